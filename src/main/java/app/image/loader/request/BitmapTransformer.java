/*
 * Redraws a bitmap as a rounded rectangle or an oval with an optional stroke border, taking each
 * new bitmap from a Glide BitmapPool. transform first brings the input to ARGB_8888 (or keeps
 * RGBA_F16), then paints it through a shader into a fresh pooled bitmap. For rectangles, the two
 * corner helpers then square off each corner whose CornerFlags entry is false. An intermediate
 * copy goes back to the pool; the input bitmap and the result are left to the caller.
 */
package app.image.loader.request;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * @Description: 对图片进行转换
 */
public class BitmapTransformer {

    /**
     * 选取格式：RGBA_F16 保持不变，其余使用 ARGB_8888
     */
    private static Bitmap.Config getSafeConfig(Bitmap target) {
        // ARGB_8888 is the choice for every other config, including a null config from getConfig.
        Bitmap.Config safeConfig = Bitmap.Config.ARGB_8888;
        // RGBA_F16 exists only from API 26, so older devices always get ARGB_8888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Bitmap.Config.RGBA_F16.equals(target.getConfig())) {
                safeConfig = Bitmap.Config.RGBA_F16;
            }
        }

        return safeConfig;
    }

    /**
     * 格式不一致时（例如 RGB_565），从复用池取位图并重绘为安全格式
     */
    private static Bitmap convertToSafeBitmap(BitmapPool pool, Bitmap target) {
        Bitmap.Config config = getSafeConfig(target);
        // When the config already matches, the input itself is returned and no pooled bitmap is
        // taken; transform relies on this identity to decide what to put back.
        if (config.equals(target.getConfig())) {
            return target;
        }

        // The copy comes from the pool at the same size; the caller owns it and must return it, as
        // transform does after drawing.
        Bitmap result = pool.get(target.getWidth(), target.getHeight(), config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(target, 0, 0, null);
        return result;
    }

    /**
     * 通过canvas绘制圆角或圆形图片，并绘制边框
     *
     * @param pool         对象复用池
     * @param target       对原始Bitmap进行转化
     * @param corner       圆角
     * @param isCircle     圆形
     * @param borderWidth  边宽
     * @param borderColor  边色
     * @param cornerFlags  四角设置
     * @return             返回位图
     */
    public static Bitmap transform(BitmapPool pool, Bitmap target, float corner, boolean isCircle, float borderWidth,
                                   int borderColor, CornerFlags cornerFlags) {

        Bitmap.Config safeConfig = getSafeConfig(target);
        Bitmap safeBitmap = convertToSafeBitmap(pool, target);
        // The result keeps the safe size and config, and setHasAlpha makes the cleared area
        // outside the shape count as transparent.
        Bitmap result = pool.get(safeBitmap.getWidth(), safeBitmap.getHeight(), safeConfig);
        result.setHasAlpha(true);
        // 着色器
        Shader shader = new BitmapShader(safeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        RectF rect = new RectF(0, 0, result.getWidth(), result.getHeight());
        // Insetting by half the stroke keeps the centred border inside the bitmap: for 100x100
        // with borderWidth 4 the rect is (2,2,98,98), and the stroke spans 0 to 4 at the left
        // edge.
        rect.inset(borderWidth / 2, borderWidth / 2);

        Paint border = new Paint();
        border.setStyle(Paint.Style.STROKE);
        border.setAntiAlias(true);
        border.setColor(borderColor);
        border.setStrokeWidth(borderWidth);

        Canvas canvas = new Canvas(result);
        // Wipes whatever the pooled bitmap held, so pixels outside the shape end up transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (isCircle) {
            // 椭圆形绘制
            canvas.drawOval(rect, paint);
            // The stroke goes after the fill so the border covers the image's edge.
            canvas.drawOval(rect, border);
        } else {
            // 圆角矩形绘制
            canvas.drawRoundRect(rect, corner, corner, paint);
            canvas.drawRoundRect(rect, corner, corner, border);
            // Order matters: square patches drawn after the rounded border cover its arc at
            // unrounded corners, and the straight border lines are then drawn over those patches.
            fillSquareCorners(canvas, rect, paint, corner, cornerFlags);
            drawBorderCorners(canvas, rect, border, corner, cornerFlags, borderWidth);
        }

        // 重置Bitmap.
        canvas.setBitmap(null);
        // 记录可回收对象, 放入复用池
        if (!safeBitmap.equals(target)) {
            // Only a converted copy goes back to the pool; the caller's target is not pooled here.
            pool.put(safeBitmap);
        }

        return result;
    }

    private static void fillSquareCorners(Canvas canvas, RectF rect, Paint paint,
                                          float corner, CornerFlags cornerFlags) {
        // If all corners are rounded or the radius is zero, there is nothing to square off.
        if ( cornerFlags.all()) {
            return;
        }

        if (corner == 0) {
            return;
        }

        float left = rect.left;
        float top = rect.top;
        // right and bottom equal rect.right and rect.bottom, which are the inset edges.
        float right = left + rect.width();
        float bottom = top + rect.height();

        RectF tempRect = new RectF();

        //左上角
        if (!cornerFlags.topLeft) {
            // Each unrounded corner gets a corner-by-corner square painted with the image shader:
            // with rect (2,2,98,98) and corner 10, the top-left square is (2,2,12,12), which
            // covers the rounded cutout.
            tempRect.set(left, top, left + corner, top + corner);
            canvas.drawRect(tempRect, paint);
        }

        //右上角
        if (!cornerFlags.topRight) {
            tempRect.set(right - corner, top, right, top + corner);
            canvas.drawRect(tempRect, paint);
        }

        //右下角
        if (!cornerFlags.bottomRight) {
            tempRect.set(right - corner, bottom - corner, right, bottom);
            canvas.drawRect(tempRect, paint);
        }

        //左下角
        if (!cornerFlags.bottomLeft) {
            tempRect.set(left, bottom - corner, left + corner, bottom);
            canvas.drawRect(tempRect, paint);
        }
    }

    private static void drawBorderCorners(Canvas canvas, RectF rect, Paint paint,
                                          float corner, CornerFlags cornerFlags, float borderWidth) {
        if ( cornerFlags.all()) {
            return;
        }

        if (corner == 0) {
            return;
        }

        float left = rect.left;
        float top = rect.top;
        float right = left + rect.width();
        float bottom = top + rect.height();
        // Lines run along the inset edges for the corner length. Those that start at left - half
        // or top - half, and the bottom-right horizontal one that ends at right + half, reach the
        // outer edge of the stroke, so that square corner has no notch.
        float half = borderWidth / 2f;
        //左上角
        if (!cornerFlags.topLeft) {
            //横
            canvas.drawLine(left - half, top, left + corner, top, paint);
            //竖
            canvas.drawLine(left, top - half, left, top + corner, paint);
        }

        //右上角
        if (!cornerFlags.topRight) {
            //横
            canvas.drawLine(right - corner - half, top, right, top, paint);
            //竖
            canvas.drawLine(right, top - half, right, top + corner, paint);
        }

        //右下角
        if (!cornerFlags.bottomRight) {
            //横
            canvas.drawLine(right - corner - half, bottom, right + half, bottom, paint);
            //竖
            canvas.drawLine(right, bottom - corner, right, bottom, paint);
        }

        //左下角
        if (!cornerFlags.bottomLeft) {
            //横
            canvas.drawLine(left - half, bottom, left + corner, bottom, paint);
            //竖
            canvas.drawLine(left, bottom - corner, left, bottom, paint);
        }
    }

}
