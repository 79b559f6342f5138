/*
 * Loads an image URL into an ImageView with Glide, center-cropped, and shows the same color
 * resource while loading and when the load fails.
 */
package com.torvivo.distribution.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.torvivo.distribution.R;

import static com.bumptech.glide.Glide.with;

public class ImageLoader {

    public static void loadImage(Context context,String url,ImageView imageView){
        RequestOptions options=new RequestOptions().centerCrop();
        options.placeholder(R.color.bg_f5);
        options.error(R.color.bg_f5);
        with(context).load(url).apply(options).into(imageView);

    }
}
