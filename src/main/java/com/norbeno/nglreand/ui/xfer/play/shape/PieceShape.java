/*
 * Turns one table spec into a list of scaled polygon Paths and moves them as a group. The
 * constructor parses the points, shifts each path by its spec offset and keeps the resulting
 * bounds as a reference. resetOffsets puts every path back at its own top-left origin. After that,
 * reposition reapplies the spec offsets and centres the group on a board, while rebuild applies
 * the spec's alternate offsets instead.
 */
package com.norbeno.nglreand.ui.xfer.play.shape;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PieceShape {
    protected ArrayList<Path> paths = new ArrayList<>();
    protected int scale;
    private String spec;
    private ArrayList<RectF> bounds;

    /**
     * The order matters: bounds are taken after applyOffsets, so the stored reference describes
     * the offset layout, not the raw polygons.
     */
    public PieceShape(int shapeUnit, String spec) {
        this.scale = shapeUnit;
        this.spec = spec;

        buildPaths();
        applyOffsets();
        bounds = computeBounds();
    }

    /**
     * Reads two values per path, x then y, in path order, and multiplies them by scale. For
     * example, the pair (2,0) at scale 10 moves a path 20 to the right. Fewer than two values per
     * path throws IndexOutOfBoundsException.
     */
    private void offsetPaths(List<Integer> offsets) {
        int index = 0;
        for (Path path : paths) {
            path.offset(offsets.get(index++) * scale, offsets.get(index++) * scale);
        }
    }

    /**
     * The union uses the bounds stored at construction, not the current paths. Example: a union of
     * 0..60 by 0..40 at scale 10 gives w 6 and h 4. With 16 board units, marginX = 10/2*10 = 50
     * and marginY = 12/2*10 = 60. Integer division rounds an odd leftover down.
     */
    private void centerPaths(int boardUnits) {
        RectF rectF = null;
        for (RectF bound : bounds) {
            if (rectF == null) {
                rectF = new RectF(bound.left, bound.top, bound.right, bound.bottom);
                continue;
            }

            if (rectF.left > bound.left)
                rectF.left = bound.left;
            if (rectF.right < bound.right)
                rectF.right = bound.right;
            if (rectF.top > bound.top)
                rectF.top = bound.top;
            if (rectF.bottom < bound.bottom)
                rectF.bottom = bound.bottom;
        }

        int w = (int) (rectF.width() / scale);
        int h = (int) (rectF.height() / scale);
        int marginX = (boardUnits - w) / 2 * scale;
        int marginY = (boardUnits - h) / 2 * scale;

        for (Path path : paths) {
            path.offset(marginX, marginY);
        }
    }

    private void buildPaths() {
        List<List<Integer>> coordinates = ShapeParser.parseCoordinates(spec);
        for (List<Integer> coordinate : coordinates) {
            Path path = ShapeParser.toPath(scale, coordinate);
            paths.add(path);
        }
    }

    private void applyOffsets() {
        List<Integer> offsets = ShapeParser.parseOffsets(spec);
        offsetPaths(offsets);
    }

    /**
     * Shifts each path so its own bounds start at (0,0), undoing earlier offsets and centring.
     * This relies on computeBounds returning bounds in path order.
     */
    private void resetOffsets() {
        int index = 0;
        for (RectF bound : computeBounds()) {
            paths.get(index++).offset(-bound.left, -bound.top);
        }
    }

    private void applyExtraOffsets() {
        List<Integer> offsets = ShapeParser.parseTransforms(spec);
        offsetPaths(offsets);
    }

    public ArrayList<Path> getPaths() {
        return paths;
    }

    public void reposition(int boardUnit) {
        resetOffsets();
        applyOffsets();
        centerPaths(boardUnit);
    }

    public ArrayList<RectF> computeBounds() {
        ArrayList<RectF> bounds = new ArrayList<>();
        for (Path path : paths) {
            RectF rectF = new RectF();
            path.computeBounds(rectF, true);
            bounds.add(rectF);
        }
        return bounds;
    }

    public ArrayList<RectF> getBounds() {
        return bounds;
    }

    // True when the current path bounds, taken relative to their top-left corner,
    // match the bounds stored at construction one to one.
    public boolean matchesBounds() {
        // Each stored bound needs its own current bound, because a matched one is removed. The
        // break right after the removal keeps the loop from iterating the changed list. Stored
        // bounds are compared unshifted, and an empty path list throws at get(0).
        ArrayList<RectF> currBounds = computeBounds();
        float minleft = currBounds.get(0).left;
        float mintop = currBounds.get(0).top;
        for (RectF bound : currBounds) {
            if(bound.left < minleft) {
                minleft = bound.left;
            }
            if (bound.top < mintop) {
                mintop = bound.top;
            }
        }

        for (RectF bound : bounds) {
            boolean hasMatch = false;
            for (RectF currBound : currBounds) {
                if (bound.left == (currBound.left - minleft) &&
                    bound.top == (currBound.top - mintop) &&
                    bound.right == (currBound.right - minleft) &&
                    bound.bottom == (currBound.bottom - mintop)) {
                    hasMatch = true;
                    currBounds.remove(currBound);
                    break;
                }
            }

            if (!hasMatch) {
                return false;
            }
        }
        return true;
    }

    public void rebuild() {
        resetOffsets();
        applyExtraOffsets();
    }
}
