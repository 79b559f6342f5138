package com.torvivo.distribution.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.amap.api.navi.R;
import com.bumptech.glide.g_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.p.f_2;
import com.zhihu.matisse.d.a;

import static com.bumptech.glide.b.d;

/**
 * Use Glide to load and show images
 */
public class MatisseImageEngine implements a {

    /**
     * Requests the uri as a Bitmap; resize is passed as both arguments of one option call,
     * alongside the placeholder and the f_c_13 colour.
     */
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        f_2 requestOptions = new f_2()
                .b()
                .a(placeholder)
                .a(R.color.f_c_13)
                .a(resize, resize);
        i_2<Bitmap> thumbnailRequest =
                d(context).b();
        thumbnailRequest.a(uri);

        thumbnailRequest
                .a(requestOptions)
                .a(imageView);
    }

    /**
     * Builds exactly the same request as the method above.
     */
    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        f_2 requestOptions = new f_2()
                .b()
                .a(placeholder)
                .a(R.color.f_c_13)
                .a(resize, resize);
        i_2<Bitmap> thumbnailRequest =  com.bumptech.glide.b
                .d(context)
                .b();
        thumbnailRequest.a(uri);

        thumbnailRequest
                .a(requestOptions)
                .a(imageView);
    }

    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        f_2 requestOptions = new f_2()
                .b()
                .a(resizeX, resizeY)
                .a(g_2.HIGH);
        i_2<GifDrawable> gifRequest = d(context)
                .d();
        gifRequest.a(uri);

        gifRequest
                .a(requestOptions)
                .a(imageView);
    }

    /**
     * Same options as above, but through d(context).a(uri) rather than the GifDrawable request.
     */
    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        f_2 requestOptions = new f_2()
                .b()
                .a(resizeX, resizeY)
                .a(g_2.HIGH);
        d(context).a(uri)
                .a(requestOptions)
                .a(imageView);
    }

}
