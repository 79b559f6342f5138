/*
 * Tests the real-name check that follows registration: picking both ID photos through the gallery,
 * confirming the recognised details, and the success and failure screens. `pick` answers the
 * gallery intent with a file the test writes, and `upload` grants the needed permissions before
 * the upload screen starts. Because Robolectric does not launch started activities, each next
 * screen is built by hand, sometimes from the intent just captured.
 */
package com.torvivo.distribution.login;

import static com.torvivo.distribution.login.LoginTest.click;
import static com.torvivo.distribution.login.LoginTest.next;
import static com.torvivo.distribution.login.LoginTest.text;
import static com.torvivo.distribution.login.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.torvivo.distribution.AppTest;
import com.torvivo.distribution.R;
import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.user.userinfo.activity.IdCardMessageActivity;
import com.torvivo.distribution.user.userinfo.activity.RealNameFailActivity;
import com.torvivo.distribution.user.userinfo.activity.RealNameSuccessActivity;
import com.torvivo.distribution.user.userinfo.activity.UpIDCardActivity;
import com.torvivo.distribution.user.userinfo.bean.IdCardBackBean;
import com.torvivo.distribution.user.userinfo.bean.IdCardFontBean;
import com.torvivo.distribution.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Installs the image shadow for every test in this class, since both of them show picked photos.
 */
@Config(shadows = RealNameTest.ShadowFileImageView.class)
public class RealNameTest extends AppTest {

    /** Robolectric's legacy graphics can't decode a file Uri at SDK 35 (ImageDecoder); show it through BitmapFactory. */
    @Implements(ImageView.class)
    public static class ShadowFileImageView extends ShadowView {
        @Implementation
        protected void setImageURI(Uri uri) {
            ((ImageView) realView).setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    /** Taps a side, then plays the gallery: answers the picker's intent with a file the test writes (empty: the server refuses it). */
    static void pick(UpIDCardActivity idUpload, int side, String content) throws IOException {
        // The file is written before the tap, so it is ready by the time the picker result
        // arrives.
        File photo = File.createTempFile("idcard", ".png", idUpload.getCacheDir());
        Files.write(photo.toPath(), content.getBytes());
        click(idUpload, side);
        waitUntil(() -> shadowOf(idUpload).peekNextStartedActivity() != null);
        Intent picker = shadowOf(idUpload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers the gallery result straight to the activity, as if the user had chosen the
        // file.
        shadowOf(idUpload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static UpIDCardActivity upload() {
        // Granting these before the activity is built keeps the screen from asking for permission,
        // which would block the gallery step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(UpIDCardActivity.class).setup().get();
    }

    @Test
    public void idPhotosAreUploadedConfirmedAndSubmitted() throws IOException {
        // Registers first, so the session id belongs to a real user whose name the confirmation
        // screen must show.
        LoginTest.register("13912340002", "钱实名");
        UpIDCardActivity idUpload = upload();
        // Submit checks the front photo, then the back, raising one error at a time.
        click(idUpload, R.id.tv_submit);
        toast("请上传身份证正面");
        pick(idUpload, R.id.fl_front, "front");
        click(idUpload, R.id.tv_submit);
        toast("请上传身份证背面");
        pick(idUpload, R.id.fl_back, "back");
        click(idUpload, R.id.tv_submit);
        waitUntil(() -> shadowOf(idUpload).peekNextStartedActivity() != null);
        // The confirmation screen is built from the intent the upload screen started, so it gets
        // the recognised details passed as extras.
        IdCardMessageActivity confirmation = Robolectric.buildActivity(IdCardMessageActivity.class,
                shadowOf(idUpload).getNextStartedActivity()).setup().get();
        assertEquals("钱实名", text(confirmation, R.id.tv_name));
        assertEquals("杭州市公安局", text(confirmation, R.id.tv_qfjg));
        assertTrue(text(confirmation, R.id.tv_idcard).startsWith("330102"));
        click(confirmation, R.id.tv_submit);
        assertEquals(RealNameSuccessActivity.class.getName(), next(confirmation));

        RealNameSuccessActivity success = Robolectric.buildActivity(RealNameSuccessActivity.class).setup().get();
        // Back on the success screen returns to login and finishes the success screen.
        success.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), next(success));
        assertTrue(success.isFinishing());
    }

    @Test
    public void refusedUploadAndRefusedSubmitOfferARetry() throws IOException {
        UpIDCardActivity idUpload = upload();
        // Empty files are refused when uploaded, so submit reports the front photo as missing
        // again.
        pick(idUpload, R.id.fl_front, "");
        pick(idUpload, R.id.fl_back, "");
        click(idUpload, R.id.tv_submit);
        toast("添加失败，请重新上传身份证正面");

        // The id 999 points at no user, which makes the later submit fail.
        UserSession.setId("999");
        // The lenient Gson parser accepts single quotes and unquoted names; the back details are
        // left empty.
        Intent confirm = new Intent(RuntimeEnvironment.getApplication(), IdCardMessageActivity.class)
                .putExtra("fontBean", new Gson().fromJson("{name:'某',idcard:'1'}", IdCardFontBean.class))
                .putExtra("backBean", new Gson().fromJson("{}", IdCardBackBean.class));
        IdCardMessageActivity confirmation = Robolectric.buildActivity(IdCardMessageActivity.class, confirm).setup().get();
        click(confirmation, R.id.tv_submit);
        assertEquals(RealNameFailActivity.class.getName(), next(confirmation));
        RealNameFailActivity failure = Robolectric.buildActivity(RealNameFailActivity.class).setup().get();
        // Retrying from the failure screen opens the upload screen again and finishes the failure
        // screen.
        click(failure, R.id.tv_submit);
        assertEquals(UpIDCardActivity.class.getName(), next(failure));
        assertTrue(failure.isFinishing());
    }
}
