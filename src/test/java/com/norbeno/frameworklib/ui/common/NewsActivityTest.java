/*
 * Starts NewsActivity with an intent carrying an image file path, a title and a content text. It
 * checks that the title and content views show them, that Glide eventually loads the image, and
 * that the back button finishes the screen.
 */
package com.norbeno.frameworklib.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.core.util.BitmapUtil;

import com.bumptech.glide.Glide;
import com.norbeno.nglreand.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The news page shows the item it is started with. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, so tearing it down after each test keeps its caches
        // and threads out of the next test.
        Glide.tearDown();
    }

    @Test
    public void theNewsPageShowsItsImageTitleAndText() throws InterruptedException {
        String image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "news.png").getPath();
        // A blank 60×40 ARGB bitmap is written to the cache dir, so the image loads from a local
        // file.
        BitmapUtil.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), image, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("url", image).putExtra("title", "春游").putExtra("content", "小朋友们去公园");
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();

        assertEquals("春游", ((TextView) news.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("小朋友们去公园", ((TextView) news.findViewById(R.id.tv_news_content)).getText().toString());
        ImageView imageView = news.findViewById(R.id.iv_news_img);
        // Glide decodes off the main thread and posts the result back. The loop alternates idling
        // the looper with short sleeps, for at most 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(imageView.getDrawable());

        // 310 ms of real time pass before the back button is clicked; the click must then finish
        // the activity.
        Thread.sleep(310);
        news.findViewById(R.id.iv_back).performClick();
        assertTrue(news.isFinishing());
    }
}
