/*
 * Caches the decoded box-game bitmaps in static fields and hands them out to the drawing code.
 * Each getter decodes its drawable on first use. It decodes it again whenever the cached bitmap is
 * null or has been recycled, so recycleAll can free memory and the next getter call simply
 * reloads. loadAll decodes some of the images up front from the Resources passed in, while the
 * getters use the application's resources.
 */
package com.norbeno.nglreand.ui.box;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.AppHolder;

import com.norbeno.nglreand.R;

public class BoxBitmaps {

    /**
     * Each field is null until first decoded. After recycleAll it still holds the recycled object,
     * which the isRecycled checks catch.
     */
    private static Bitmap  boxBitmap          = null;
    private static Bitmap  manLeftBitmap      = null;
    private static Bitmap  manTopBitmap       = null;
    private static Bitmap  manRightBitmap     = null;
    private static Bitmap  manBottomBitmap    = null;
    private static Bitmap  wallBitmap         = null;
    private static Bitmap  wallNothingBitmap  = null;
    private static Bitmap  flagBitmap         = null;

    public static Bitmap getBoxBitmap() {
        // A recycled bitmap can no longer be drawn, so it is decoded again rather than returned.
        if (boxBitmap == null || boxBitmap.isRecycled()) {
            boxBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box);
        }
        return boxBitmap;
    }

    /**
     * dir 0 is left, 1 is top and 2 is right; any other value, including 3, falls to the
     * bottom-facing image. Each direction has its own cached bitmap.
     */
    public static Bitmap getManBitmap(int dir) {
        Bitmap manBitmap = null;
        if (dir == 0) {
            if (manLeftBitmap == null || manLeftBitmap.isRecycled()) {
                manLeftBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_people_l);
            }
            manBitmap = manLeftBitmap;
        } else if (dir == 1) {
            if (manTopBitmap == null || manTopBitmap.isRecycled()) {
                manTopBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_people_t);
            }
            manBitmap = manTopBitmap;
        } else if (dir == 2) {
            if (manRightBitmap == null || manRightBitmap.isRecycled()) {
                manRightBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_people_r);
            }
            manBitmap = manRightBitmap;
        } else {
            if (manBottomBitmap == null || manBottomBitmap.isRecycled()) {
                manBottomBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_people_b);
            }
            manBitmap = manBottomBitmap;
        }
        return manBitmap;
    }

    /**
     * Preloads the box, left-facing man, flag, wall and wall-nothing images. The top, right and
     * bottom man images stay lazy and are decoded on the first getManBitmap call for that
     * direction.
     */
    public static void loadAll(Resources resources) {

        if (boxBitmap == null || boxBitmap.isRecycled()) {
            boxBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_box);
        }

        if (manLeftBitmap == null || manLeftBitmap.isRecycled()) {
            manLeftBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_box_people_l);
        }

        if (flagBitmap == null || flagBitmap.isRecycled()) {
            flagBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_box_flag);
        }
        if (wallBitmap == null || wallBitmap.isRecycled()) {
            wallBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_box_wall);
        }
        if (wallNothingBitmap == null || wallNothingBitmap.isRecycled()) {
            wallNothingBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_box_wall_nothing);
        }

    }

    /**
     * Null-safe because fields not yet decoded are still null when recycleAll runs.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static Bitmap getFlagBitmap() {
        if (flagBitmap == null || flagBitmap.isRecycled()) {
            flagBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_flag);
        }
        return flagBitmap;
    }

    public static Bitmap getWallNothingBitmap() {
        if (wallNothingBitmap == null || wallNothingBitmap.isRecycled()) {
            wallNothingBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_wall_nothing);
        }
        return wallNothingBitmap;
    }

    public static Bitmap getWallBitmap() {
        if (wallBitmap == null || wallBitmap.isRecycled()) {
            wallBitmap = BitmapFactory.decodeResource(AppHolder.getApplication().getResources(), R.drawable.ic_box_wall);
        }
        return wallBitmap;
    }

    /**
     * Fields are not set to null here. Bitmaps handed out earlier become unusable for drawing, so
     * callers must fetch them again through the getters.
     */
    public static void recycleAll() {
        recycleBitmap(boxBitmap);
        recycleBitmap(wallBitmap);
        recycleBitmap(flagBitmap);
        recycleBitmap(wallNothingBitmap);
        recycleBitmap(manLeftBitmap);
        recycleBitmap(manTopBitmap);
        recycleBitmap(manRightBitmap);
        recycleBitmap(manBottomBitmap);
    }

}
