/*
 * Shows a short, centred toast with the alternate layout, through a single enum instance. Each
 * call to show cancels the earlier toast and builds a new one, so only the most recent message
 * stays visible.
 */
package com.torvivo.distribution.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvivo.distribution.R;

public enum CenterToastAlt {
    INSTANCE;

    private Toast toast;
    private TextView messageView;

    public void show(Context context, String text) {
        cancel();
        if (toast == null) {
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            // 获得view
            View view = LayoutInflater.from(context).inflate(R.layout.toast_center_alt, null);
            messageView = view.findViewById(R.id.tv_message);
            toast.setView(view);
        }
        // messageView is assigned together with the toast just above, so it is set whenever this
        // line runs.
        messageView.setText(text);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
            messageView = null;
        }
    }
}
