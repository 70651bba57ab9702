/*
 * Backs a grid of folders with a File array that setFiles replaces as a whole. Each cell shows the
 * last path segment of its entry's absolute path. A cell's view is inflated only when no
 * convertView is passed in, and reused otherwise.
 */
package com.valnorix.filesdigger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderGridAdapter extends BaseAdapter {

    File[] files;
    private Context context;
    LayoutInflater inflater;

    TextView folderNameView;
    ImageView iconView;

    /**
     * The data argument is not stored; files arrive only through setFiles, so the grid stays empty
     * until that is called.
     */
    FolderGridAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setFiles(File[] filesList) {
        files = filesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array reports zero items, so the grid can be attached before any search has
        // produced files.
        if (files != null)
        return files.length;
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, -1, so ids cannot tell items apart.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null) {
            convertView = inflater.inflate(R.layout.grid_folder_item, parent, false);
        }

        iconView = convertView.findViewById(R.id.enable_check_box);
        folderNameView = convertView.findViewById(R.id.folder_name);
        String filePath = files[position].getAbsolutePath();
        // The slash is kept in the label, e.g. /sdcard/Pictures is shown as /Pictures.
        folderNameView.setText(filePath.substring(filePath.lastIndexOf("/")));

        return convertView;
    }

}
