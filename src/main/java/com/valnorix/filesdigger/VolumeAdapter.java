/*
 * Lists storage volumes in a list view. Each volume is a map with the keys ORDER, DISK_LOCATION
 * and DISK_SIZE, and the constructor keeps the caller's list by reference. Each row shows the
 * volume's location and size. Locations naming an mmcblk0 or mmcblk1 device are renamed by their
 * order and get a memory-type suffix and icon.
 */
package com.valnorix.filesdigger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class VolumeAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> volumes;
    private ImageView iconView;
    private TextView nameView;
    private TextView hintView;

    VolumeAdapter(Context context, ArrayList<HashMap<String, String>> volumes) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.volumes = volumes;
    }

    @Override
    public int getCount() {
        return volumes.size();
    }

    @Override
    public Object getItem(int position) {
        return volumes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // ORDER must hold a decimal string. Long.parseLong throws NumberFormatException on other
        // text, or on null when the key is missing.
        return Long.parseLong(volumes.get(position).get("ORDER"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.volume_item, parent, false);
        }

        // GET THE UI ITEMS
        iconView = convertView.findViewById(R.id.partition_icon);
        nameView = convertView.findViewById(R.id.partition_name);
        hintView = convertView.findViewById(R.id.partition_hint);

        // The hint starts as the size text and may gain a suffix below. A map without
        // DISK_LOCATION makes the contains checks throw.
        String diskLocation = volumes.get(position).get("DISK_LOCATION");
        String hintText = volumes.get(position).get("DISK_SIZE");
        nameView.setText(volumes.get(position).get("DISK_LOCATION"));
        // These are substring matches: "/dev/block/mmcblk0p1" with size "16 GB" and ORDER "1"
        // becomes "Storage Disk : 1", with hint "16 GB - " plus the internal-memory string. The
        // two checks are independent. Other locations keep the raw location as the name and the
        // plain size as the hint.
        if (diskLocation.contains("mmcblk0")) {
            hintText += " - " + context.getString(R.string.hint_internal_memory);
            iconView.setBackgroundResource(R.drawable.partition_icon);
            nameView.setText("Storage Disk : " + volumes.get(position).get("ORDER"));
        }
        if (diskLocation.contains("mmcblk1")) {
            hintText += " - " + context.getString(R.string.hint_memory_card);
            iconView.setBackgroundResource(R.drawable.card_icon);
            nameView.setText("Storage Disk : " + volumes.get(position).get("ORDER"));
        }
        hintView.setText(hintText);
        return convertView;
    }
}
