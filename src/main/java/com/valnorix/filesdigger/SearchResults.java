/*
 * Holds search results in static fields shared across the whole process; selectedIndex starts at
 * -1, which is not a valid list index.
 */
package com.valnorix.filesdigger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchResults {
    public static ArrayList<File> foundFiles = new ArrayList<>();
    public static HashMap<String, ArrayList<File>> filesByFolder = new HashMap<>();
    public static ArrayList<String> folderNames = new ArrayList<>();
    public static int selectedIndex = -1;
}
