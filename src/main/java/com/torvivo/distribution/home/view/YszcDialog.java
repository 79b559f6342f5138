/*
 * Shows a modal consent dialog that cannot be cancelled, whose body text contains two tappable
 * links: one opens the user agreement and the other the privacy policy, each in BaseWebActivity.
 * The constructor inflates the layout and builds the text straight away, so the dialog is complete
 * before show is called. The cancel button and the agree button each notify an optional Listener
 * and then dismiss the dialog. Callbacks only fire if setListener was called before the user taps.
 */
package com.torvivo.distribution.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseWebActivity;

public class YszcDialog extends Dialog {
    private Listener listener;
    /**
     * Held so the link spans can start BaseWebActivity from the hosting Activity rather than from
     * the dialog.
     */
    private Activity activity;

    @BindView(R.id.tv_content)
    TextView tvContent;

    public YszcDialog(Activity context) {
        super(context, R.style.MyDialog);
        this.activity = context;
        initContent();
    }

    /**
     * Both buttons share this handler. The listener is null-checked, so the dialog still closes
     * when no listener was set, and dismiss runs on either path.
     */
    @OnClick({R.id.cancel_button, R.id.tvOpera2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tvOpera2:
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
                break;
        }
    }

    void initContent() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_yszc, null);
        setContentView(dialogView);
        // Binding has to follow the inflate, because ButterKnife looks up tv_content and both
        // buttons inside dialogView; tvContent stays null until this call.
        ButterKnife.bind(this, dialogView);

        // The back key and outside taps do not close the dialog, so it only ends through one of
        // the two buttons.
        setCancelable(false);

        String userAgreeMent = "《用户协议》";
        SpannableStringBuilder ssbUserAgreement = new SpannableStringBuilder(userAgreeMent);
        // Both the link span and the color span cover the whole label, from 0 to its length.
        // EXCLUSIVE_EXCLUSIVE keeps text appended next to the label from joining the link.
        ssbUserAgreement.setSpan(new UserAgreementSpan(), 0, userAgreeMent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbUserAgreement.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7610")), 0, userAgreeMent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privacyPolicy = "《隐私政策》";
        SpannableStringBuilder ssbPrivacyPolicy = new SpannableStringBuilder(privacyPolicy);
        ssbPrivacyPolicy.setSpan(new PrivacyPolicySpan(), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssbPrivacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7610")), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The plain text is set first and the span builders are appended after it, so only the two
        // bracketed titles become clickable.
        tvContent.setText("请您务必审慎阅读，充分理解 “用户协议”和“隐私政策“各条款。\n\n您可以阅读");
        tvContent.append(ssbUserAgreement);
        tvContent.append("和");
        tvContent.append(ssbPrivacyPolicy);
        tvContent.append("了解详细信息。\n\n如您同意，请点击“同意按钮”开始接受我们的服务");
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick,
        // and the links would do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Kept as a non-static inner class so onClick can reach the enclosing dialog's activity field.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            // The page address goes in the "url" extra and the screen title in the "header" extra.
            activity.startActivity(new Intent(activity, BaseWebActivity.class).putExtra("url", "http://agreement.example")
                    .putExtra("header", "用户协议"));
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            activity.startActivity(new Intent(activity, BaseWebActivity.class).putExtra("url", "http://privacy.example")
                    .putExtra("header", "隐私政策"));
        }
    }

    public interface Listener {
        void onCancel();

        void onAgree();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
