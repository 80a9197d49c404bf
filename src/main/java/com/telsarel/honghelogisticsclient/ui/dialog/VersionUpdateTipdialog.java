/*
 * Shows one AlertDialog describing an available update from the four strings given to the
 * constructor. The download button hands filePath to whatever app handles it, and the other button
 * only closes the dialog.
 */
package com.telsarel.honghelogisticsclient.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新提示: the new version, its date and platform; 下载 opens its download link.
 */
public class VersionUpdateTipdialog {

    private final Activity activity;
    private final String versionName;
    private final String updateDate;
    private final String platform;
    private final String filePath;

    public VersionUpdateTipdialog(Activity activity, String versionName, String updateDate, String platform, String filePath) {
        this.activity = activity;
        this.versionName = versionName;
        this.updateDate = updateDate;
        this.platform = platform;
        this.filePath = filePath;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("版本: " + versionName + "\n更新日期: " + updateDate + "\n平台: " + platform)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_VIEW lets the system pick an app for the link. If no app can
                        // handle it, startActivity throws ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filePath)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
