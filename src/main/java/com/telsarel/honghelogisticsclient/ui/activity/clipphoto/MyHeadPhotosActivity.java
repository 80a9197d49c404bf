/*
 * Replaces the account avatar. setCreateView shows the current avatar and at once opens the photo
 * picker in single-select mode, with the camera offered. onActivityResult previews the chosen file
 * and uploads it through FileUploadManager while a progress dialog is shown. On success it stores
 * the returned url on the saved user and closes; a cancel or an empty pick closes without changes.
 */
package com.telsarel.honghelogisticsclient.ui.activity.clipphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.UserEntity;
import com.telsarel.honghelogisticsclient.data.entity.UserService;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.ui.activity.BaseActivity;
import com.telsarel.honghelogisticsclient.utils.FileUploadManager;
import com.telsarel.honghelogisticsclient.utils.GlideUtils;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换头像: picks one photo, uploads it as the avatar and keeps its url with the saved account.
 */
public class MyHeadPhotosActivity extends BaseActivity {

    /**
     * This request code is matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_PICK_CODE = 30;
    private ImageView iv_head_photo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_head_photos;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("更换头像");
        iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);
        GlideUtils.setCenterImageView(UserService.getUser().getAvatar(), iv_head_photo);
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        startActivityForResult(intent, REQUEST_PICK_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can deliver no Intent, so data is checked before the selected paths
        // are read.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("select_result");
        // One check covers a different request code, a cancel and an empty selection. Each of
        // these closes the screen with the stored avatar unchanged.
        if (requestCode != REQUEST_PICK_CODE || resultCode != Activity.RESULT_OK || StringUtils.isEmpty(paths)) {
            finish();
            return;
        }
        // The first path is previewed at once. In single-select mode it is the only one, and the
        // whole list is handed to the upload.
        GlideUtils.setCenterImageView(paths.get(0), iv_head_photo);
        showPgDialog();
        FileUploadManager.upHead(paths, new FileUploadManager.OnImageEndItem() {
            @Override
            public void setImageUrl(final List<String> imageUrl) {
                // The callbacks touch the dialog, the views and the Activity, so they are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserEntity user = UserService.getUser();
                        // The first returned url becomes the avatar, matching the single uploaded
                        // photo.
                        user.setAvatar(imageUrl.get(0));
                        UserService.addUser(user);
                        dissMissDialog();
                        ToastUtils.showToast("头像上传成功!");
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen stays open with the new preview, but the stored
                        // avatar keeps its old url.
                        dissMissDialog();
                        ToastUtils.showToast("图片上传失败,请稍后重试!");
                    }
                });
            }
        });
    }
}
