/*
 * Image loader for the banner widget: an Integer path is set directly as a drawable resource, and
 * any other path object is passed to Glide to fetch into the view.
 */
package com.norbeno.frameworklib.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * banner插件使用
 */
public class BannerGlideLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(path instanceof Integer){
            imageView.setImageResource((Integer) path);
        }else {
            Glide
                    .with(context)
                    .load(path)
                    .into(imageView);
        }

    }
}
