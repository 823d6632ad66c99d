/*
 * Renders a view into a new bitmap and writes a bitmap to a file. captureView can first measure
 * and lay out a view that has no size yet, then draws it onto a canvas backed by a fresh bitmap.
 * saveBitmap picks PNG or JPEG from the path's suffix and compresses into a file stream, returning
 * whether that worked.
 */
package app.base.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取 View 为位图，并保存到文件
 */
public class BitmapUtil {

    /**
     * @param backgroundColor 先画的底色，0 表示不画
     * @param layout          View 还没有尺寸时，先按它想要的大小测量并布局
     */
    public static Bitmap captureView(View view, int backgroundColor, Bitmap.Config config, boolean layout) {
        // An unattached view still reports a width or height of 0, and Bitmap.createBitmap rejects
        // a zero size.
        if (layout && (view.getWidth() == 0 || view.getHeight() == 0)) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        // A colour of 0 is fully transparent, so it stands for no background and leaves the fresh
        // bitmap as created.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以 quality 压缩保存；路径以 .png 结尾时存 PNG（忽略 quality），否则存 JPEG
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        // The path needs a directory part; that directory is created here if it does not exist.
        file.getParentFile().mkdirs();
        // Only the lowercase ".png" suffix selects PNG, so "a.PNG" or "a.webp" is written as JPEG.
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
