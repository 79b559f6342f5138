/*
 * A dialog that shows a title and a QR code made from the given content string, with a cancel icon
 * that closes it. The constructor only stores the values. The views are built in onCreate, which
 * runs when the dialog is first created or shown.
 */
package com.torvivo.distribution.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvivo.distribution.R;
import com.torvivo.distribution.util.QrCodeUtils;

public class TitledImageDialog extends Dialog {
    Context context;
    private String qrContent;
    private String title;

    public TitledImageDialog(@NonNull Context context, String content, String title) {
        super(context, R.style.CustomDialog);
        this.context = context;
        qrContent = content;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_qr_code, null);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // The cancel icon dismisses without any callback to the code that opened the dialog.
        view.findViewById(R.id.iv_cancel).setOnClickListener(item -> dismiss());
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        // The QR bitmap is generated from qrContent inside onCreate, so a new dialog instance is
        // needed to show different content.
        ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(qrContent));
    }
}
