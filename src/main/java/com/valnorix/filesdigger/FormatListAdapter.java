/*
 * Lists file formats, each row a HashMap giving a name, a hint and a FORMAT_ENABLED value of
 * FORMAT_ENABLED_YES or FORMAT_ENABLED_NON, shown as a check box. toggleFormat flips that value
 * and keeps selectedOrders in step. joinSelectedOrders then turns the selection into one
 * comma-separated string.
 */
package com.valnorix.filesdigger;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FormatListAdapter extends BaseAdapter {

    private TextView nameView;
    private TextView hintView;

    CheckBox enableCheckBox;

    ArrayList<HashMap<String, String>> formats;

    ArrayList<String> selectedOrders;

    String joinSelectedOrders() {
        // Items keep the order in which they were switched on, e.g. enabling row 2 and then row 0
        // gives "3,1".
        return TextUtils.join(",", selectedOrders);
    }

    LayoutInflater inflater;
    private Context context;

    FormatListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        formats = data;
        // The caller's list is kept, not copied, and its first element is removed in place, so the
        // caller also sees the shorter list; an empty list throws here.
        formats.remove(0);
        selectedOrders = new ArrayList<String>();
        //selectedOrders holds the 1-based positions of the formats the user enabled
    }

    public void toggleFormat(int position) {
        if (formats.get(position).get("FORMAT_ENABLED").equals("FORMAT_ENABLED_YES")) {
            formats.get(position).put("FORMAT_ENABLED", "FORMAT_ENABLED_NON");
            // Removal is by string value through the Object overload, not by index, and the string
            // is position+1 to match the 1-based entries that were added.
            selectedOrders.remove(Integer.toString(position+1));
        }
        else
        {
            formats.get(position).put("FORMAT_ENABLED", "FORMAT_ENABLED_YES");
            selectedOrders.add(Integer.toString(position+1));
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() { return formats.size(); }

    @Override
    public Object getItem(int position) {
        return formats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the row's FORMAT_ORDER string, which must parse as a long or this
        // throws NumberFormatException.
        return Long.parseLong(formats.get(position).get("FORMAT_ORDER"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null) {
            convertView = inflater.inflate(R.layout.format_item, parent, false);
        }

        nameView = convertView.findViewById(R.id.format_name);
        hintView = convertView.findViewById(R.id.format_hint);
        enableCheckBox = convertView.findViewById(R.id.enable_check_box);

        String ext_name = formats.get(position).get("FORMAT_EXTENTION_NAME");
        // The match ignores case and can fall anywhere in the name, so "mov" is also shown as MP4.
        if (ext_name.toUpperCase().contains("MOV")) {
            ext_name = "MP4"; //MOV formats are displayed as MP4
        }

        String ext_hint = formats.get(position).get("FORMAT_EXTENTION_HINT");
        String ext_enabled = formats.get(position).get("FORMAT_ENABLED");

        nameView.setText(ext_name);
        hintView.setText(ext_hint);

        // Both branches set the box on every bind, since a recycled view may still show the
        // previous row's state.
        if (ext_enabled.equals("FORMAT_ENABLED_YES")) {
            enableCheckBox.setChecked(true);
        }
        else {
            enableCheckBox.setChecked(false);
        }

        return convertView;
    }
}
