/*
 * Parses a text asset into BoxLevel objects. load collects non-blank lines as rows and closes a
 * level at each blank line or at the end of the file, and toLevel pads the rows to one width.
 * levels is replaced only after the whole file has been read.
 */
package com.norbeno.nglreand.ui.box;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * All levels of the asset file, read once per process. Levels are separated by blank lines; each
 * line is one row, padded with floor to the widest row.
 */
public class LevelList {

    public static List<BoxLevel> levels = new ArrayList<BoxLevel>();

    public static void load(Resources resources, String path) throws IOException {
        List<BoxLevel> loaded = new ArrayList<BoxLevel>();
        List<String> rows = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(resources.getAssets().open(path), "UTF-8"));
        try {
            String line;
            // At end of file the null line goes to the else branch, so the last level is kept
            // without a trailing blank line. Lines of only spaces count as blank, and runs of them
            // add nothing.
            do {
                line = reader.readLine();
                if (line != null && line.trim().length() > 0) {
                    rows.add(line);
                } else if (!rows.isEmpty()) {
                    loaded.add(toLevel(rows));
                    rows.clear();
                }
            } while (line != null);
        } finally {
            reader.close();
        }
        // If reading throws, levels keeps its previous contents.
        levels = loaded;
    }

    private static BoxLevel toLevel(List<String> rows) {
        int cols = 0;
        for (String row : rows) {
            cols = Math.max(cols, row.length());
        }
        BoxLevel level = new BoxLevel(rows.size(), cols);
        for (int i = 0; i < rows.size(); i++) {
            StringBuilder row = new StringBuilder(rows.get(i));
            // For rows "ab" and "abcd", cols is 4, so the first row becomes "ab" followed by two
            // spaces.
            while (row.length() < cols) {
                row.append(' ');
            }
            level.lines[i] = row.toString();
        }
        return level;
    }
}
