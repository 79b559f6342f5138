/*
 * Lets the user pick a front and a back photo of an identity card, compresses both, uploads them
 * one after the other, and then opens IdCardMessageActivity with both server replies. Each picker
 * tap first asks for camera and storage permission, then opens Matisse with request code 1 for the
 * front or 2 for the back. onActivityResult uses that code to store the chosen path and show the
 * preview. Submit goes ahead only once both paths are set; compressImages then fills a two-element
 * file list in front-then-back order and hands it to uploadFrontImage. The back upload starts only
 * after the front upload returns a non-null body, and each success, failure or empty reply along
 * that chain dismisses the loading dialog.
 */
package com.torvivo.distribution.user.userinfo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.torvivo.distribution.R;
import com.torvivo.distribution.base.activity.BaseActivity;
import com.torvivo.distribution.base.network.response.JavaObserver;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.base.view.GifLoadingDialog;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.network.ApiClient;
import com.torvivo.distribution.network.logging.LogUtil;
import com.torvivo.distribution.rx.RxLifecycleTransformer;
import com.torvivo.distribution.util.ActivityManager;
import com.torvivo.distribution.util.MatisseImageEngine;
import com.torvivo.distribution.user.login.activity.LoginActivity;
import com.torvivo.distribution.user.userinfo.bean.IdCardBackBean;
import com.torvivo.distribution.user.userinfo.bean.IdCardFontBean;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class UpIDCardActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_up)
    QMUIRadiusImageView ivUp;
    /**
     * ivBack shows the back of the card and is not a navigation button; the header's back button
     * is iv_back2.
     */
    @BindView(R.id.iv_back)
    QMUIRadiusImageView ivBack;

    /**
     * Local paths of the chosen front and back images, set by onActivityResult; submit refuses to
     * start while either one is empty.
     */
    String frontImagePath;
    String backImagePath;

    /**
     * Server replies for each side; frontBean is stored by the front upload, and both are sent as
     * extras once the back upload succeeds.
     */
    IdCardFontBean frontBean;
    IdCardBackBean backBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_i_d_card;
    }

    @Override
    protected void initView() {
        tvHeaderTitle.setText("证件认证");
    }

    @Override
    protected void initData() {

    }

    /**
     * These four ids must match the listeners attached in UpIDCardActivity_ViewBinding. The
     * request codes 1 and 2 passed to the picker are what onActivityResult uses to tell front from
     * back.
     */
    @OnClick({R.id.iv_back2, R.id.fl_front, R.id.fl_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_front:
                checkPermissionAndPick(1);
                break;
            case R.id.fl_back:
                checkPermissionAndPick(2);
                break;
            case R.id.tv_submit:
                // The front is checked before the back, so with neither chosen only the front
                // prompt appears.
                if (TextUtils.isEmpty(frontImagePath)) {
                    CenterToast.INSTANCE.show(UpIDCardActivity.this, "请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(backImagePath)) {
                    CenterToast.INSTANCE.show(UpIDCardActivity.this, "请上传身份证背面");
                    return;
                }
                compressImages();
                break;
            case R.id.iv_back2:
                finish();
                break;
        }
    }

    /**
     * The picker opens only if all three permissions are granted; on denial nothing happens, and
     * the user can tap again.
     */
    void checkPermissionAndPick(int requestCode){
        PermissionRequest request = AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        request.onGranted(data -> openPicker(requestCode));
        request.onDenied(data -> {
        });
        request.start();
    }

    void openPicker(int requestCode){
        // Images only, one at a time, with a camera option; captured photos go through the
        // authority given to CaptureStrategy, which must match a FileProvider authority registered
        // for the app.
        SelectionCreator selectionBuilder = Matisse.from(this).choose(com.zhihu.matisse.MimeType.ofImage(), false);
        selectionBuilder.countable(true);
        selectionBuilder.capture(true);
        selectionBuilder.captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.torvivo.distribution.PhotoPicker"));
        selectionBuilder.maxSelectable(1);
        selectionBuilder.restrictOrientation(1);
        selectionBuilder.thumbnailScale(0.85f);
        selectionBuilder.imageEngine(new MatisseImageEngine());
        // The result comes back in onActivityResult under this same requestCode.
        selectionBuilder.forResult(requestCode);
    }

    /**
     * 压缩图片
     */
    void compressImages() {
        // The dialog stays up through compression and both uploads, and is dismissed only by the
        // upload callbacks.
        GifLoadingDialog.showCancellable(UpIDCardActivity.this, false);
        List<File> files = new ArrayList<>();
        // Index 0 is the front and index 1 the back; uploadFrontImage reads files.get(0) and
        // passes files.get(1) on, so this order must hold.
        List<String> imagePathList = new ArrayList<>();
        imagePathList.add(frontImagePath);
        imagePathList.add(backImagePath);
        for (int i = 0; i < imagePathList.size(); i++) {
            final int position = i;
            // Each image gets its own Luban run, writing into AppConfig.picturesDir; with
            // ignoreBy(100), images of 100 KB or less are left uncompressed, and the filter keeps
            // empty paths and GIFs out of compression.
            Luban.with(UpIDCardActivity.this).load(imagePathList.get(position)).ignoreBy(100).setTargetDir(AppConfig.picturesDir).filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")).setCompressListener(new top.zibin.luban.OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    LogUtil.logInfo("压缩后图片地址：" + file.getAbsolutePath());
                    // The callbacks come in either order: each file takes its path's place, and
                    // the upload chain starts once both are in.
                    files.add(Math.min(position, files.size()), file);
                    // Only the callback that brings the count to two starts the upload, so the
                    // chain runs once per submit.
                    if (files.size() == imagePathList.size()) {
                        onImagesCompressed(files);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // fall back to the original image
                    files.add(Math.min(position, files.size()), new File(imagePathList.get(position)));
                    if (files.size() == imagePathList.size()) {
                        onImagesCompressed(files);
                    }
                }
            }).launch();
        }
    }

    /**
     * Entry to the upload chain once the list is full; it expects exactly two files, front first.
     */
    void onImagesCompressed(List<File> files) {
        uploadFrontImage(files);
    }

    void uploadFrontImage(List<File> files) {
        // Both sides are sent as a multipart part named image with type image/jpg, whatever the
        // file's real format.
        RequestBody requestBody = RequestBody.create(files.get(0), MediaType.parse("image/jpg"));
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", files.get(0).getName(), requestBody);
        ApiClient.getApiService().uploadIdCardFront(imagePart)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(UpIDCardActivity.this))
                .subscribe(new JavaObserver<IdCardFontBean>() {
                    @Override
                    public void onSuccess(IdCardFontBean data) {
                        // A null body ends the chain here, so the back is never uploaded without a
                        // front result.
                        if (data != null) {
                            uploadBackImage(files.get(1));
                            // Kept for the extras that are sent when the back upload succeeds.
                            frontBean = data;
                        } else {
                            GifLoadingDialog.dismissLoading();
                            CenterToast.INSTANCE.show(UpIDCardActivity.this, "数据解析失败，请重新上传正面");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(UpIDCardActivity.this, "添加失败，请重新上传身份证正面");
                    }
                });
    }

    void uploadBackImage(File file) {
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpg"));
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        ApiClient.getApiService().uploadIdCardBack(imagePart)
                .compose(RxLifecycleTransformer.getInstance().activityTransformer(UpIDCardActivity.this))
                .subscribe(new JavaObserver<IdCardBackBean>() {
                    @Override
                    public void onSuccess(IdCardBackBean data) {
                        // Dismissed before the null check, so the dialog closes on both the
                        // non-null and the null branch.
                        GifLoadingDialog.dismissLoading();
                        if (data != null) {
                            backBean = data;
                            Intent intent = new Intent(UpIDCardActivity.this, IdCardMessageActivity.class);
                            intent.putExtra("fontBean", frontBean);
                            intent.putExtra("backBean", backBean);
                            startActivity(intent);
                            // After opening the message screen this activity finishes, and
                            // ActivityManager is asked to finish LoginActivity too.
                            finish();

                            ActivityManager.getInstance().finishActivity(LoginActivity.class);
                        } else {
                            CenterToast.INSTANCE.show(UpIDCardActivity.this, "数据解析失败，请重新上传背面");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        GifLoadingDialog.dismissLoading();
                        CenterToast.INSTANCE.show(UpIDCardActivity.this, "添加失败，请重新上传身份证背面");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or from a cancelled picker, are ignored and leave any earlier
        // choice in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            // An empty selection keeps the previous path and preview.
            if (mSelectPath.size() != 0) {
                frontImagePath = mSelectPath.get(0);
                ivUp.setImageURI(Uri.fromFile(new File(frontImagePath)));
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List<String> mSelectPath = Matisse.obtainPathResult(data);
            if (mSelectPath.size() != 0) {
                backImagePath = mSelectPath.get(0);
                ivBack.setImageURI(Uri.fromFile(new File(backImagePath)));
            }
        }
    }
}
