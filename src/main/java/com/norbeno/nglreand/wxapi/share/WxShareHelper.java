/*
 * Builds WeChat share requests and sends them through a single IWXAPI, which regToWx must create
 * first. There are link cards, images and emoji. A thumbnail or image comes from a local file,
 * from a URL loaded asynchronously with Glide, or from a drawable resource, checked in that order
 * where more than one is possible. Thumbnails are turned into bytes with compressBitmapToData,
 * which recycles the bitmap it gets; callers pass a copy when the bitmap belongs to the image
 * loader. Every request uses the current millisecond time as its transaction.
 */
package com.norbeno.nglreand.wxapi.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage.IMediaObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WxShareHelper{
    private static WxShareHelper instance;
    /**
     * Set by regToWx; every send uses it, so a share before registration has no API to send
     * through.
     */
    private IWXAPI api;
    /**
     * Thumbnail width in pixels; the height follows the aspect ratio, so 600×400 becomes 150×100.
     */
    private static final int THUMB_SIZE = 150;

    public static WxShareHelper getInstance() {
        if (instance == null) {
            instance = new WxShareHelper();
        }
        return instance;
    }


    /**
     * Each call creates and registers a new API object, replacing the previous one.
     */
    public void regToWx(Context context, String appid) {
        api = WXAPIFactory.createWXAPI(context, appid, true);
        api.registerApp(appid);
    }

    /**
     * A non-empty thumbUrl is loaded asynchronously, and the card is sent only once it arrives.
     * Otherwise the thumbnail is decoded from thumbImgId at once. Both paths wrap linkUrl in a web
     * page object.
     */
    public void shareWXUrl(final Context context, final String title, final String summary, final String linkUrl, final int scene, final String thumbUrl, final int thumbImgId) {
        if (!TextUtils.isEmpty(thumbUrl)) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = linkUrl;
            shareWX(context, webPage, title, thumbUrl, summary, scene);
        } else {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = linkUrl;
            Bitmap thumbImg = getThumbImage(context, thumbImgId);
            shareWX(webPage, title, thumbImg, summary, scene);
        }
    }

    /**
     * A null result, when the resource cannot be decoded, leaves the card without a thumbnail in
     * the synchronous shareWX.
     */
    private Bitmap getThumbImage(Context context, int resId) {
        Resources res = context.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * The request is sent from onResourceReady, so when the load fails nothing is sent.
     */
    private void shareWX(final Context context, final IMediaObject mediaObject, final String title, final String thumbUrl, final String description, final int scene) {
        Glide.with(context)
                .asBitmap()
                .load(thumbUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition transition) {
                        int h = bitmap.getHeight();
                        int w = bitmap.getWidth();
                        // Only images larger than 100 px on both sides are shrunk, to a square
                        // 100×100, ignoring aspect ratio; a smaller one is copied, since
                        // compressBitmapToData recycles it and the loader owns this bitmap.
                        if (h > 100 && w > 100) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        } else {
                            bitmap = bitmap.copy(bitmap.getConfig(), false);
                        }
                        WXMediaMessage msg = new WXMediaMessage(mediaObject);
                        if (title != null) {
                            msg.title = title;
                        }
                        if (description != null) {
                            msg.description = description;
                        }

                        if (thumbUrl != null) {
                            msg.thumbData = compressBitmapToData(bitmap);
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = scene;
                        api.sendReq(req);
                    }
                });
    }

    /**
     * Thumbnails default to a limit of 60 KB.
     */
    private static byte[] compressBitmapToData(Bitmap image) {
        int maxSize = 60;
        return compressBitmapToData(image, maxSize);
    }

    /**
     * Compresses to JPEG, lowering quality until the size in whole KB is no more than maxSize.
     * Qualities tried are 100, then 100 again, 90, 80 … 10, then 1, after which the result is kept
     * even if still too large. The KB count uses integer division, so 61,439 bytes counts as 60 KB
     * and passes a limit of 60. The image is recycled on success; an exception returns null and
     * leaves it unrecycled.
     */
    private static byte[] compressBitmapToData(Bitmap image, int maxSize) {
        byte[] imgByte = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int options = 100;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while ((baos.toByteArray().length / 1024) > maxSize) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                if (options == 1) {
                    break;
                }
                options -= 10;
                if (options <= 0) {
                    options = 1;
                }
            }
            imgByte = baos.toByteArray();
            image.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imgByte;
    }

    /**
     * Synchronous link-card send. A null bitmap leaves the message without thumbData; the result
     * of sendReq is returned.
     */
    private boolean shareWX(final IMediaObject mediaObject, final String title, final Bitmap bitmap, final String description, final int scene) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }
        if (description != null) {
            msg.description = description;
        }

        if (bitmap != null) {
            msg.thumbData = compressBitmapToData(bitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        return api.sendReq(req);
    }

    /**
     * Sends an emoji to a WeChat chat, always scene 0. A path ending in gif or GIF, in exactly
     * those cases, is sent by path. Any other file is decoded, scaled to 540 px wide and
     * compressed to at most 150 KB.
     */
    public void shareEmojiImg(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        WXEmojiObject emoji;

        if (filePath.endsWith("gif") || filePath.endsWith("GIF")) {
            emoji = new WXEmojiObject(filePath);
        } else {
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            // A missing or undecodable file has nothing to share.
            if (bmp == null) return;
            emoji = new WXEmojiObject(getImageByte(bmp, 540));
        }
        WXMediaMessage msg = new WXMediaMessage(emoji);

        // The file is decoded again for the thumbnail, because getImageByte recycled the first
        // bitmap; 1080×1920 gives a 150×266 thumbnail, since 1920 / 1080 × 150 = 266.67, which
        // truncates to 266.
        Bitmap img = BitmapFactory.decodeFile(filePath);
        if (img != null) {
            int tempImgWidth = img.getWidth();
            int tempImgHeigh = img.getHeight();
            Bitmap thumb = Bitmap.createScaledBitmap(img, THUMB_SIZE, (int) ((float) tempImgHeigh / tempImgWidth * THUMB_SIZE), true);
            img.recycle();
            msg.thumbData = bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * Scales to the given width, keeping the aspect ratio, then recycles the source; 1080×720 at
     * width 540 becomes 540×360.
     */
    private byte[] getImageByte(Bitmap image, int width) {
        int tempImageWidth = image.getWidth();
        int tempImageHeight = image.getHeight();
        int height = (int) ((float) tempImageHeight / tempImageWidth * width);
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        image.recycle();
        return compressBitmapToData(scaled, 150);
    }

    /**
     * Lossless PNG with no size limit; the bitmap is recycled only when needRecycle is true.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param localImgPath 本地图片路径，若传入此参数，表示分享本地图片
     * @param thumbUrl     图片分享链接或者描述文字分享时的图片链接
     * @param thumbResId   描述文字分享时的默认图
     * @param scene        分享场景 SendMessageToWX.Req.WXSceneSession表示发送到会话 WXSceneTimeline表示发送到朋友圈 WXSceneFavorite表示添加到微信收藏
     */
    public void shareImg(final Context context, final String localImgPath, final String thumbUrl, final int thumbResId, final int scene) {
        // A local file wins over thumbUrl, which wins over thumbResId. A local path ending in
        // lowercase gif goes to shareEmojiImg, which always sends to a chat whatever the scene.
        if (!TextUtils.isEmpty(localImgPath)) {
            if (localImgPath.endsWith("gif")) {
                shareEmojiImg(localImgPath);
                return;
            }
            // A file that cannot be decoded ends the share with nothing sent.
            Bitmap bmp = BitmapFactory.decodeFile(localImgPath);
            if (bmp == null) {
                return;
            }

            WXMediaMessage msg = new WXMediaMessage();

            if (bmp != null) {
                WXImageObject imgObj = new WXImageObject();
                // The image is passed by path, so the WeChat app reads the file itself; the
                // decoded bitmap only provides the thumbnail.
                imgObj.imagePath = localImgPath;
                msg.mediaObject = imgObj;

                int tempImgWidth = bmp.getWidth();
                int tempImgHeigh = bmp.getHeight();
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, (int) ((float) tempImgHeigh / tempImgWidth * THUMB_SIZE), true);
                bmp.recycle();
                msg.thumbData = bmpToByteArray(thumb, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(context)
                    .asBitmap()
                    .load(thumbUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition transition) {
                            // The full loaded bitmap goes into the image object, and a copy
                            // becomes the thumbnail.
                            WXImageObject imgObj = new WXImageObject(bitmap);
                            WXMediaMessage msg = new WXMediaMessage(imgObj);
                            // compressBitmapToData recycles what it is given, so it gets a copy:
                            // the loaded bitmap belongs to the image loader.
                            msg.thumbData = compressBitmapToData(bitmap.copy(bitmap.getConfig(), false));
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = scene;
                            api.sendReq(req);
                        }
                    });
        } else {
            // The resource bitmap must go into the image object before compressBitmapToData
            // recycles it, so these two steps keep this order.
            Bitmap bmp = getThumbImage(context, thumbResId);
            WXImageObject imgObj = new WXImageObject(bmp);

            WXMediaMessage msg = new WXMediaMessage(imgObj);

            if (bmp != null) {
                msg.thumbData = compressBitmapToData(bmp);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }
}
