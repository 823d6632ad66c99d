/*
 * Builds WeChat share requests for images, emoji and web links, and sends them through one
 * registered API handle held by a lazily created shared instance. regToWx must run on that
 * instance before any share call, since every send goes through api. Images come from a local
 * file, a drawable resource or a remote URL. Remote images are downloaded with Glide first, so
 * those calls return before the request is built and sent in the load callback. Thumbnails are
 * scaled and encoded into byte arrays by the static helpers.
 */
package com.norbeno.frameworklib.login.share;

import android.content.Context;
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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WxShareHelper {
    /**
     * Null until regToWx runs; every share path calls sendReq on it.
     */
    private        IWXAPI         api;
    /**
     * Created by the first getInstance call and returned by every later one, so all callers share
     * the api registered on it.
     */
    private static WxShareHelper  instance;
    /**
     * Width in pixels of thumbnails built in shareImg and shareEmojiImg; their height follows the
     * source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 把Bitmap转换为byte数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // PNG is lossless, so the quality value 100 does not change the size. With needRecycle
        // set, the source bitmap is unusable after this call.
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

    private static byte[] compressBitmapToData(Bitmap bitmap) {
        return compressBitmapToData(bitmap, 60);
    }

    /**
     * Lowers JPEG quality in steps of 10 until the output fits compressSize KB or quality reaches
     * 1. The qualities tried are 100, 100, 90 and so on down to 10, then 1, so at most twelve
     * encodings run. The input bitmap is recycled on success, and any exception yields null.
     */
    private static byte[] compressBitmapToData(Bitmap bitmap, int compressSize) {
        byte data[] = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // Integer KB: with compressSize 60, an output of 61,000 bytes counts as 59 and ends
            // the loop, while 62,464 bytes counts as 61 and triggers another pass.
            while (output.toByteArray().length / 1024 > compressSize) {
                // 循环判断压缩后图片是否大于compressSize kb,大于继续压缩
                output.reset();// 重置output即清空output
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);// 按quality压缩，把压缩后的数据存放到output中
                // Once quality 1 has been used, the loop ends even if the data is still too large,
                // so the result can exceed compressSize.
                if (quality == 1) { //已经为最小
                    break;
                }
                quality -= 10;// 每次都减少10
                if (quality <= 0) {
                    quality = 1;
                }
            }

            data = output.toByteArray();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Rescales to maxWidth while keeping the aspect ratio, recycles the source, then compresses
     * toward 150 KB. For example, 1080x720 with maxWidth 540 becomes 540x360.
     */
    private byte[] getImageByte(Bitmap bitmap, int maxWidth) {
        int originWidth = bitmap.getWidth();
        int width = maxWidth;
        float height = (float) bitmap.getHeight() / originWidth * width;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, (int) height, true);
        bitmap.recycle();
        return compressBitmapToData(scaledBitmap, 150);
    }

    public static WxShareHelper getInstance() {
        if (instance == null) {
            instance = new WxShareHelper();
        }
        return instance;
    }

    private Bitmap getThumbImage(Context context, int imgId) {
        return BitmapFactory.decodeResource(context.getResources(), imgId);
    }

    /**
     * The request is built and sent only inside the load callback, so nothing is sent if the
     * download never succeeds.
     */
    private void shareWX(final Context context, final WXMediaMessage.IMediaObject mediaObject,
                         final String title,  String imgUrl,
                         final String description, final int wxScene) {

        Glide.with(context).asBitmap().
                load(imgUrl).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The thumbnail is forced to 100x100 only when both sides exceed 100, and
                        // the aspect ratio is not kept; a smaller one is copied, since Glide keeps
                        // the bitmap it hands in.
                        if (resource.getHeight() > 100 && resource.getWidth() > 100) {
                            resource = Bitmap.createScaledBitmap(resource, 100, 100, true);
                        } else {
                            resource = resource.copy(resource.getConfig(), false);
                        }
                        // The copy or 100x100 bitmap made above is the one compressBitmapToData
                        // recycles, so Glide's own bitmap is left untouched.
                        WXMediaMessage msg = new WXMediaMessage(mediaObject);
                        if (title != null) {
                            msg.title = title;
                        }
                        if (description != null) {
                            msg.description = description;
                        }
                        if (imgUrl != null) {
                            msg.thumbData = compressBitmapToData(resource);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = wxScene;
                        api.sendReq(req);
                    }
                });
    }


    /**
     * Synchronous variant for a thumbnail already in hand; it returns sendReq's result, which
     * shareWXUrl ignores. A null bitmap leaves thumbData unset, and a non-null one is recycled by
     * the compression.
     */
    private boolean shareWX(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap bitmap,
                            String description, int wxScene) {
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
        req.scene = wxScene;
        return api.sendReq(req);
    }


    /**
     * Must run before any share method; it creates the api for appId and registers that id so
     * later sendReq calls can go through.
     */
    public void regToWx(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }


    /**
     * Sends only to the chat scene, and an empty path sends nothing. A GIF is passed by file path;
     * other images are decoded and re-encoded as JPEG at 540 pixels wide.
     */
    public void shareEmojiImg(String localImgPath) {
        if (!TextUtils.isEmpty(localImgPath)) {
            WXEmojiObject emoji = null;
            // Only the all-lowercase and all-uppercase endings are matched, so a name ending in
            // "Gif" is treated as a still image.
            if ((localImgPath.endsWith("gif") || localImgPath.endsWith("GIF"))) {
                emoji = new WXEmojiObject(localImgPath);
            } else {
                Bitmap resizeBmp = BitmapFactory.decodeFile(localImgPath);
                if (resizeBmp == null) {
                    // An undecodable still image stops without sending; for a GIF, a failed decode
                    // below only drops the thumbnail.
                    return;
                }
                emoji = new WXEmojiObject(getImageByte(resizeBmp, 540));
            }
            WXMediaMessage msg = new WXMediaMessage(emoji);
            // Decoded again because getImageByte recycled the first bitmap. The thumbnail is
            // PNG-encoded with no size limit; for example, a 300x600 image gives a 150x300
            // thumbnail.
            Bitmap bmp = BitmapFactory.decodeFile(localImgPath);
            if (bmp != null) {
                int originWidth = bmp.getWidth();
                int width = THUMB_SIZE;
                float height = (float) bmp.getHeight() / originWidth * width;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width, (int) height, true);
                bmp.recycle();
                msg.thumbData = bmpToByteArray(scaledBitmap, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }


    /**
     * Order of sources: if no local path is given, the remote URL is used, and failing that the
     * drawable resource. A local path ending in lowercase "gif" goes to shareEmojiImg, which uses
     * the chat scene, so wxScene has no effect there.
     */
    public void shareImg(final Context context, String localImgPath, String shareImgUrl,
                         final int defaultShareImgRes, final int wxScene) {
        WXMediaMessage msg = null;
        WXImageObject imgObj = null;
        Bitmap bmp = null;
        //微信的http图片分享比较特殊,必须先下载下来
        if (TextUtils.isEmpty(localImgPath)) {
            if (!TextUtils.isEmpty(shareImgUrl)) {
                Glide.with(context).asBitmap().
                        load(shareImgUrl).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                WXImageObject imgObj = new WXImageObject(resource);
                                WXMediaMessage msg = new WXMediaMessage(imgObj);
                                // The thumbnail is a scaled copy, THUMB_SIZE wide; Glide keeps the
                                // bitmap it hands in.
                                msg.thumbData = compressBitmapToData(Bitmap.createScaledBitmap(resource, THUMB_SIZE,
                                        (int) ((float) resource.getHeight() / resource.getWidth() * THUMB_SIZE), true));
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = String.valueOf(System.currentTimeMillis());
                                req.message = msg;
                                req.scene = wxScene;
                                api.sendReq(req);
                            }
                        });
                // Returns at once; the request is sent from the Glide callback if the download
                // succeeds.
                return;
            } else {
                // Fallback when neither a local path nor a URL is given. The decoded resource
                // serves as both image and thumbnail, and it is recycled by the thumbnail
                // compression after the image object has been built from it.
                bmp = getThumbImage(context, defaultShareImgRes);
                imgObj = new WXImageObject(bmp);
                msg = new WXMediaMessage(imgObj);
                if (bmp != null) {
                    msg.thumbData = compressBitmapToData(bmp);
                }
            }
        } else if (localImgPath.endsWith("gif")) {
            shareEmojiImg(localImgPath);
            return;
        } else {
            //有本地图片
            bmp = BitmapFactory.decodeFile(localImgPath);
            // When the file cannot be decoded, the message is sent below with no media object and
            // no thumbnail.
            msg = new WXMediaMessage();
            if (bmp != null) {
                imgObj = new WXImageObject();
                imgObj.imagePath = localImgPath;
                msg.mediaObject = imgObj;

                int originWidth = bmp.getWidth();

                int width = THUMB_SIZE;
                // Height keeps the aspect ratio: a 1200x800 photo gives a 150x100 thumbnail.
                float height = (float) bmp.getHeight() / originWidth * width;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, width, (int) height, true);
                bmp.recycle();
                msg.thumbData = bmpToByteArray(scaledBitmap, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = wxScene;
        api.sendReq(req);
    }


    public void shareWXUrl(Context context, String title, String description,
                           String url, int wxScene, String shareImgUrl, int defaultShareImgRes) {
        // A non-empty image URL selects the Glide path, which sends later. Otherwise the drawable
        // resource is decoded now as the thumbnail and the request is sent before this returns.
        if (!TextUtils.isEmpty(shareImgUrl)) {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            shareWX(context, wxWebpageObject, title, shareImgUrl, description, wxScene);
        } else {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = url;
            shareWX(wxWebpageObject, title, getThumbImage(context, defaultShareImgRes), description, wxScene);

        }
    }

}
