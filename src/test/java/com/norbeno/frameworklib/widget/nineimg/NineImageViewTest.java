/*
 * Gives a NineImageView two locally written image paths and checks three things: its RecyclerView
 * lays out two ImageViews, Glide fills both, and clicking the second reports its path to the
 * listener.
 */
package com.norbeno.frameworklib.widget.nineimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.util.BitmapUtil;

import com.bumptech.glide.Glide;
import com.norbeno.nglreand.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The nine-image grid shows its images and hands on the clicked one. */
@RunWith(RobolectricTestRunner.class)
public class NineImageViewTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void theGridShowsItsImagesAndReportsTheClickedOne() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> paths = new ArrayList<>();
        // The image files are blank 60×40 bitmaps saved in the cache dir.
        for (String name : Arrays.asList("a.png", "b.png")) {
            String path = new File(activity.getCacheDir(), name).getPath();
            BitmapUtil.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), path, 100);
            paths.add(path);
        }
        NineImageView nine = new NineImageView(activity);
        activity.setContentView(nine);
        nine.setData(paths);
        final List<String> clicked = new ArrayList<>();
        // The listener receives the clicked image's path, and the method reference appends it to
        // clicked.
        nine.setListener(clicked::add);

        RecyclerView grid = nine.findViewById(R.id.iv_nine_recycle_view);
        ImageView second = null;
        // Each round idles the looper for the RecyclerView layout and Glide's posted results, then
        // reads the second child again. It stops once that child exists and has a drawable, or
        // after 100 rounds.
        for (int i = 0; i < 100 && (second == null || second.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            second = grid.getChildCount() == 2 ? (ImageView) grid.getChildAt(1) : null;
        }
        // Exactly two children are expected, one for each path.
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        assertNotNull(second.getDrawable());

        // The same 310 ms pause as in NewsActivityTest comes before the click.
        Thread.sleep(310);
        second.performClick();
        // Only the second path is reported, exactly once.
        assertEquals(Arrays.asList(paths.get(1)), clicked);
    }
}
