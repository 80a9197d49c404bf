/*
 * Wraps an AlertDialog with fixed 确定/取消 buttons whose clicks and dismissal are forwarded to the
 * DualogLinetener given at construction. showDialogStyle builds and shows a new dialog on each
 * call.
 */
package com.telsarel.honghelogisticsclient.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A confirm dialog whose buttons and dismissal go to a DualogLinetener.
 */
public class DialogUtils {

    private final Activity activity;
    private final String title;
    private final String message;
    /**
     * This must be non-null, because each of the three callbacks calls it without a check.
     */
    private final DualogLinetener linetener;

    public DialogUtils(Activity activity, String title, String message, DualogLinetener linetener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.linetener = linetener;
    }

    public void showDialogStyle() {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        linetener.setPositiveButton(dialogInterface, i);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        linetener.setNegativeButton(dialogInterface, i);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        linetener.setOnDismissListener(dialogInterface);
                    }
                })
                .show();
    }

    /**
     * The method names echo the builder calls, but each is a callback; the int is the button id
     * that AlertDialog passes on a click.
     */
    public interface DualogLinetener {
        void setPositiveButton(DialogInterface dialogInterface, int i);

        void setNegativeButton(DialogInterface dialogInterface, int i);

        void setOnDismissListener(DialogInterface dialogInterface);
    }
}
