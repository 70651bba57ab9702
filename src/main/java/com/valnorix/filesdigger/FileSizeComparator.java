/*
 * Orders files by their byte length, smallest first, for sorting; compare never reads the stored
 * activity.
 */
package com.valnorix.filesdigger;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator implements Comparator<File> {

    final SearchingImagesActivity activity;
    FileSizeComparator(SearchingImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(File o1, File o2) {
        return Long.compare(o1.length(), o2.length());
    }
}
