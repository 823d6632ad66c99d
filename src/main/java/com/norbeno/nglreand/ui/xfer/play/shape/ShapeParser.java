/*
 * Parses spec strings into integer lists and builds closed polygon Paths from point lists. Each
 * parse method removes spaces, splits pieces on '&' and fields on '#', and reads one field: 0 for
 * points, 1 for offsets, 2 for alternate offsets.
 */
package com.norbeno.nglreand.ui.xfer.play.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeParser {
    /**
     * Reads x,y pairs scaled by unit. For example, [0,0,4,0,4,4,0,4] at unit 10 gives a square
     * from (0,0) to (40,40). Null or fewer than six values (three points) returns null, and an odd
     * count throws at get(n + 1).
     */
    public static Path toPath(int unit, List<Integer> coordinate) {
        if (coordinate == null) {
            return null;
        }

        int size = coordinate.size();
        if (size < 6) {
            return null;
        }

        Path path = new Path();
        path.moveTo(coordinate.get(0) * unit, coordinate.get(1) * unit);
        for (int n = 2; n < size; n += 2) {
            path.lineTo(coordinate.get(n) * unit, coordinate.get(n + 1) * unit);
        }
        path.close();

        return path;
    }

    public static List<Integer>  parseOffsets(String shapeSpec) {
        List<Integer> offsets = new ArrayList<>();
        // Integer.valueOf rejects spaces, so removing them lets text like "0 , 0# 12 ,3" parse.
        shapeSpec = shapeSpec.replace(" ", "");
        // split drops trailing empty strings, so a trailing '&' adds no piece.
        String shapes[] = shapeSpec.split("&");
        for (String shape : shapes) {
            // A piece without this '#' field throws ArrayIndexOutOfBoundsException, and a
            // non-numeric value throws NumberFormatException.
            String values[] = shape.split("#");
            values = values[1].split(",");
            for (String value : values) {
                offsets.add(Integer.valueOf(value));
            }
        }
        return offsets;
    }

    /**
     * Returns one list per piece, in the same order as the offset pairs that PieceShape pairs with
     * each path.
     */
    public static List<List<Integer>> parseCoordinates(String shapeSpec) {
        List<List<Integer>> pathCoordinates = new ArrayList<>();
        shapeSpec = shapeSpec.replace(" ", "");
        String shapes[] = shapeSpec.split("&");
        for (String shape : shapes) {
            String values[] = shape.split("#");
            values = values[0].split(",");
            List<Integer> points = new ArrayList<>();
            for (String value : values) {
                points.add(Integer.valueOf(value));
            }
            pathCoordinates.add(points);
        }
        return pathCoordinates;
    }

    public static List<Integer>  parseTransforms(String shapeSpec) {
        List<Integer> transforms = new ArrayList<>();
        shapeSpec = shapeSpec.replace(" ", "");
        String shapes[] = shapeSpec.split("&");
        for (String shape : shapes) {
            String values[] = shape.split("#");
            values = values[2].split(",");
            for (String value : values) {
                transforms.add(Integer.valueOf(value));
            }
        }
        return transforms;
    }
}
