/*
 * A full-screen loading dialog that plays an animated GIF from resources at 0.7 speed. One static
 * instance is kept. Each show dismisses any visible instance and builds a new one, and
 * dismissLoading closes it and drops it. The static methods are synchronized on the class, so
 * calls to show and dismiss do not interleave on the shared field.
 */
package com.torvivo.distribution.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvivo.distribution.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifImageView;

public class GifLoadingDialog extends Dialog implements DialogInterface.OnCancelListener {


    private static volatile GifLoadingDialog instance;
    pl.droidsonroids.gif.GifDrawable gifDrawable;

    private GifLoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gif_loading, null);
        GifImageView gifImageView = view.findViewById(R.id.imageView);
        try {
            gifDrawable = new pl.droidsonroids.gif.GifDrawable(context.getResources(), R.mipmap.loading);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 0.7f plays the animation at 70% of the GIF's own frame rate.
        gifDrawable.setSpeed(0.7f);
        gifImageView.setImageDrawable(gifDrawable);
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnCancelListener(this);
    }

    public static synchronized void show(Context context) {
        showCancellable(context, true);
    }

    public static synchronized void showCancellable(Context context, boolean cancellable) {
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }
        // Dialogs need an Activity's window. A null or non-Activity context returns here after the
        // old dialog has been dismissed, leaving no dialog shown.
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        instance = new GifLoadingDialog(context);
        instance.setCancelable(cancellable);
        // isFinishing keeps the dialog from being added to an activity that is closing, where
        // showing the window would fail.
        if (instance != null && !instance.isShowing() && !((Activity) context).isFinishing()) {
            instance.show();
        }
    }

    public static synchronized void dismissLoading() {
        if ((null != instance) && instance.isShowing()) {
            instance.dismiss();
        }
        if (instance != null) {
            // Clearing the reference lets the next show start fresh and releases the activity held
            // by the dialog.
            instance = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
