/*
 * Picks an images folder on external storage when that storage is mounted; otherwise it uses the
 * external cache directory, or the internal one when that is null. mkdirs is called only in the
 * cache branch, so the images path is returned without being created.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.core.AppHolder;

import java.io.File;

/**
 * 图片存放路径工具
 * 外部存储可用时使用其根目录下的 images 目录，否则使用缓存目录
 */
public class ImagePathUtil {

    /**
     * 获取存放图片的目录路径
     */
    public static String getImageDir() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            // SD卡根目录
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getPath() + File.separator + "images";
        } else {
            Context context = AppHolder.getApplication();
            String path = context.getCacheDir().getAbsolutePath();
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cache path is kept in that case.
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getAbsolutePath();
            }
            File file = new File(path);
            // The result of mkdirs is ignored; it returns false even when the directory already
            // exists.
            file.mkdirs();
            return path;
        }

    }
}
