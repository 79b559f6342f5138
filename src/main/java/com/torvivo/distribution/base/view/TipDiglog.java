/*
 * Builds a centred tip dialog with a title, content and one or two action buttons. The constructor
 * inflates and binds the views at once, so the chained setters can be called right after
 * construction and before show. Each button wraps the caller's listener so the dialog is dismissed
 * after the listener runs. The second button and its divider keep the layout's own visibility
 * until setSecondaryButton makes them visible.
 */
package com.torvivo.distribution.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvivo.distribution.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 提示对话框：标题、内容与一到两个操作按钮
 */
public class TipDiglog extends Dialog {

    private Activity activity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_opera)
    TextView tvOpera;
    @BindView(R.id.tv_opera2)
    TextView tvOpera2;
    @BindView(R.id.line)
    View line;

    public TipDiglog(@NonNull Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        initView();
    }

    void initView() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        setContentView(mView);
        // Binding fills the @BindView fields from mView. Every setter below reads those fields, so
        // this must run in the constructor before any setter is called.
        ButterKnife.bind(this, mView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 270/375 of the screen width for the activity. For example, 1080 gives 777 after
        // integer division. The height wraps the content.
        lp.width = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(activity) * 270 / 375;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Cancelable lets the back key or an outside touch, depending on the style, close the
        // dialog without calling either button listener.
        setCancelable(true);
    }

    public TipDiglog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public TipDiglog setSecondaryButton(String text, int wordColor, View.OnClickListener listener) {
        // The divider is shown only along with the second button, so a dialog with one button has
        // no stray line.
        line.setVisibility(View.VISIBLE);
        tvOpera2.setVisibility(View.VISIBLE);
        tvOpera2.setTextColor(wordColor);
        tvOpera2.setText(text);
        tvOpera2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, so the dialog is still showing while
                // the listener executes.
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public TipDiglog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public TipDiglog setPrimaryButton(String text, int wordColor, View.OnClickListener listener) {
        tvOpera.setText(text);
        tvOpera.setTextColor(wordColor);
        tvOpera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }
}
