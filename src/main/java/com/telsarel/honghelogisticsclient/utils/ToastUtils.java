/*
 * Shows short toasts through one shared Toast built lazily from the app context, so a new message
 * replaces the text of the one on screen instead of queueing another.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.widget.Toast;

import com.telsarel.honghelogisticsclient.R;

public class ToastUtils {
    /**
     * 当前只支持显示单一信息,轻量级设计
     */
    private static Toast toast;

    public static void showToast(String contnt) {
        if (toast == null) {

            toast = Toast.makeText(UIUtils.getContext(), contnt, Toast.LENGTH_SHORT);

        }
        toast.setText(contnt);
        toast.show();


    }


    /**
     * Takes a string resource id, which the Toast resolves itself.
     */
    public static void showToast(int StringID) {
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), StringID, Toast.LENGTH_SHORT);
        }
        toast.setText(StringID);
        toast.show();
    }

    public static void showNetError() {
        showToast(UIUtils.getString(R.string.net_error));
    }
}
