package com.torvivo.distribution.util;

import android.content.Context;
import android.widget.ImageView;

import com.amap.api.navi.R;
import com.bumptech.glide.p.f_2;

import static com.bumptech.glide.b.d;

public class ImageLoader {

    /**
     * Fresh options each call; the bg_f5 colour resource goes to both option setters.
     */
    public static void loadImage(Context context,String url,ImageView imageView){
        f_2 options=new f_2().c();
        options.b(R.color.bg_f5);
        options.a(R.color.bg_f5);
        d(context).a(url).a(options).a(imageView);

    }
}
