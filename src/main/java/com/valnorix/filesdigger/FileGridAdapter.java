/*
 * Supplies grid cells for an array of files. Each cell shows the file name, a checkbox whose state
 * comes from a list of selected positions, and an icon that Glide loads from the file itself.
 * Callers set the array with setFiles and change the selection through the add, remove, select-all
 * and clear methods. Positions are kept as decimal strings, so lookups compare text such as "3",
 * not integers. setFiles leaves the selection as it is, so after the array is swapped the stored
 * indexes point at whatever files now sit there.
 */
package com.valnorix.filesdigger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileGridAdapter extends BaseAdapter {

    private Context context;
    LayoutInflater inflater;
    File[] files;
    /**
     * Views of the most recently bound cell. getView overwrites them on every call, so they point
     * at whichever row was drawn last.
     */
    TextView folderNameView;
    ImageView iconView;
    CheckBox selectBox;
    /**
     * Selected indexes as strings, for example "0" and "4". selectAll skips indexes already held,
     * but addSelected appends without checking.
     */
    ArrayList<String> selectedPositions;
    /**
     * When true, getView hides the checkbox of each cell it binds.
     */
    boolean checkBoxHidden = false;

    FileGridAdapter(Context context, ArrayList<HashMap<String, String>> files) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedPositions = new ArrayList<>();
    }

    public ArrayList<String> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Unlike clearSelected and selectAll, this does not call notifyDataSetChanged, so the grid is
     * not asked to redraw.
     */
    public void addSelected(String pos) {
        selectedPositions.add(pos);
    }

    void setCheckBoxHidden(boolean val) {
        this.checkBoxHidden = val;
    }

    /**
     * notifyDataSetChanged makes the grid ask for the new count and rebind its cells.
     */
    public void setFiles(File[] files) {
        this.files = files;
        notifyDataSetChanged();
    }

    /**
     * Adds every index not already selected, so one removal unselects any file.
     */
    public void selectAll() {
        // setFiles must have run first, because a null array makes files.length throw.
        for (int i = 0; i < files.length; i++) {
            if (!selectedPositions.contains(Integer.toString(i)))
                selectedPositions.add(Integer.toString(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the position; no position is held twice, so the file is then unselected.
     */
    public void removeSelected(String pos) {
        selectedPositions.remove(pos);
    }

    public void clearSelected() {
        selectedPositions.clear();
        this.notifyDataSetChanged();
    }

    boolean hasSelection() {
        return !selectedPositions.isEmpty();
    }

    @Override
    public int getCount() {
        // A null array, as before setFiles, reads as an empty grid.
        return files != null ? files.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when the grid offers no recycled one; a recycled cell is
        // rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_image_item, parent, false);
        }
        // GET THE UI ITEMS
        folderNameView = convertView.findViewById(R.id.folder_name);
        iconView = convertView.findViewById(R.id.mfileicon);
        selectBox = convertView.findViewById(R.id.select_check_box);
        if (checkBoxHidden) {
            selectBox.setVisibility(View.GONE);
        }
        String path = files[position].getAbsolutePath();
        // The name is the text after the last slash, and the extension is the upper-cased text
        // after the last dot: "/sdcard/DCIM/trip.v2.jpg" gives "trip.v2.jpg" and "JPG". With no
        // dot, lastIndexOf returns -1, so a whole name such as "README" becomes the extension and
        // lands in the default case.
        String name = path.substring(path.lastIndexOf("/") + 1);
        String extension = name.substring(name.lastIndexOf(".") + 1).toUpperCase().trim();
        int extID;
        folderNameView.setText(name);
        // The box is set in both branches because a recycled cell may still carry another row's
        // check state.
        if (selectedPositions.contains(Integer.toString(position)))
            selectBox.setChecked(true);
        else selectBox.setChecked(false);
        // Maps the extension to a code: 0 to 2 for images, 3 to 7 for video, 8 to 10 for audio and
        // -1 for anything else. Only the group matters below.
        switch (extension) {
            case "JPG": {
                extID = 0;
                break;
            }
            case "JPEG": {
                extID = 1;
                break;
            }
            case "PNG": {
                extID = 2;
                break;
            }
            case "MP4": {
                extID = 3;
                break;
            }
            case "MOV": {
                extID = 4;
                break;
            }
            case "3GP": {
                extID = 5;
                break;
            }
            case "FLV": {
                extID = 6;
                break;
            }
            case "MKV": {
                extID = 7;
                break;
            }
            case "MP3": {
                extID = 8;
                break;
            }
            case "WAV": {
                extID = 9;
                break;
            }
            case "AMR": {
                extID = 10;
                break;
            }
            default: {
                extID = -1;
                break;
            }
        }
        RequestOptions options;
        // Every group shows the same placeholder while loading. The group picks only the error
        // drawable, so a music file Glide cannot load shows the music holder.
        switch (extID) {
            case 0:
            case 1:
            case 2: {
                options = new RequestOptions()
                        .placeholder(R.drawable.file_holder_rect)
                        .error(R.drawable.image_holder_rect);
                break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {
                options = new RequestOptions()
                        .placeholder(R.drawable.file_holder_rect)
                        .error(R.drawable.video_holder_rect);
                break;
            }
            case 8:
            case 9:
            case 10: {
                options = new RequestOptions()
                        .placeholder(R.drawable.file_holder_rect)
                        .error(R.drawable.music_holder_rect);
                break;
            }
            default: {
                options = new RequestOptions()
                        .placeholder(R.drawable.file_holder_rect)
                        .error(R.drawable.file_holder_rect);
                break;
            }
        }
        // Glide loads from the File and targets iconView, so a new request on a recycled cell
        // replaces the one started for its previous row.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(files[position]);
        requestBuilder.apply(options);
        requestBuilder.into(iconView);
        return convertView;
    }
}
