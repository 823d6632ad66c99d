/*
 * Loads a locally written bitmap file into an ImageView through GlideImages.loadImage and
 * ImageLoader.loadInto. It checks that the drawable appears only after Glide's background decode,
 * and that loadInto shows its placeholder first. awaitDrawableOtherThan polls until the view's
 * drawable changes from the one it had.
 */
package com.norbeno.frameworklib.utils.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.core.util.BitmapUtil;
import app.image.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.norbeno.nglreand.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Images loaded through Glide into an ImageView of a screen. */
@RunWith(RobolectricTestRunner.class)
public class GlideImagesTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own set-up activity
     * and view.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final ImageView view = new ImageView(activity);

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private String imageFile() {
        String path = new File(activity.getCacheDir(), "image.png").getPath();
        BitmapUtil.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), path, 100);
        // Laying the view out at 100×100 gives Glide a target size; without one, the request would
        // wait for layout.
        view.layout(0, 0, 100, 100);
        return path;
    }

    /** Idles the main looper until the drawable is no longer the given one, Glide decoding off it. */
    private Drawable awaitDrawableOtherThan(Drawable before) throws InterruptedException {
        // After 100 rounds of about 20 ms it gives up, and the caller's assertion then fails on
        // the unchanged drawable.
        for (int i = 0; i < 100 && view.getDrawable() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return view.getDrawable();
    }

    @Test
    public void loadImageShowsTheFile() throws InterruptedException {
        GlideImages.loadImage(activity, view, imageFile());
        // Right after the call the load is still running, so the view has no drawable and polling
        // starts from null.
        assertNull(view.getDrawable());
        assertNotNull(awaitDrawableOtherThan(null));
    }

    @Test
    public void loadIntoShowsThePlaceholderThenTheFile() throws InterruptedException {
        ImageLoader.loadInto(imageFile(), view, R.mipmap.ic_logo);
        // The placeholder mipmap is set during the call, before any looper idle, so it can be
        // captured here and compared with the loaded drawable.
        Drawable placeholder = view.getDrawable();
        assertNotNull(placeholder);
        Drawable loaded = awaitDrawableOtherThan(placeholder);
        assertNotNull(loaded);
        assertNotSame(placeholder, loaded);
    }
}
