/*
 * A dialog whose theme and layout come from resource ids and which ignores touches outside its
 * window.
 */
package com.torvivo.distribution.ui;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId, int contentViewId) {
        super(context, themeResId);
        setContentView(contentViewId);
        setCanceledOnTouchOutside(false);
    }
}
