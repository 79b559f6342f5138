/*
 * Adapts Glide to the Matisse picker's image engine interface. Thumbnails are decoded as still
 * bitmaps fitted inside a square of the requested size, with the caller's placeholder and a color
 * resource shown on error. Full images and GIFs are fitted to the given width and height at high
 * priority, and GIFs are loaded as animated drawables. supportAnimatedGif reports that GIF
 * animation is supported.
 */
package com.torvivo.distribution.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.torvivo.distribution.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

import static com.bumptech.glide.Glide.with;

/**
 * Use Glide to load and show images
 */
public class MatisseImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // override(resize, resize) bounds both sides and fitCenter keeps the aspect ratio, so a
        // 400x200 image with resize 100 comes out 100x50.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(placeholder)
                .error(R.color.f_c_13)
                .override(resize, resize);
        RequestBuilder<Bitmap> thumbnailRequest =
                with(context).asBitmap();
        thumbnailRequest.load(uri);

        thumbnailRequest
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .placeholder(placeholder)
                .error(R.color.f_c_13)
                .override(resize, resize);
        // asBitmap decodes a single still frame, so GIF thumbnails do not animate.
        RequestBuilder<Bitmap> thumbnailRequest =  com.bumptech.glide.Glide
                .with(context)
                .asBitmap();
        thumbnailRequest.load(uri);

        thumbnailRequest
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        // asGif decodes an animated GifDrawable, and HIGH priority puts this request ahead of
        // normal-priority loads.
        RequestBuilder<GifDrawable> gifRequest = with(context)
                .asGif();
        gifRequest.load(uri);

        gifRequest
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same options as above, but through with(context).load(uri) rather than the GifDrawable request.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH);
        with(context).load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
