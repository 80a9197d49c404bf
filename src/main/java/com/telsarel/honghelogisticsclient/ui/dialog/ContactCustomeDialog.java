/*
 * Fetches the customer-service contact through ApiManager.dataDictionary. When the contact
 * arrives, it shows an AlertDialog titled with its name and showing its value, with a button that
 * opens the dialer on that value. Nothing is shown until the response comes back, and failures
 * produce only a toast.
 */
package com.telsarel.honghelogisticsclient.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.DataDictionary;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;

/**
 * 联系客服: shows the service contact from the data dictionary and dials it on request.
 */
public class ContactCustomeDialog {

    private final Activity activity;
    private final ApiManager apiManager;

    public ContactCustomeDialog(Activity activity, ApiManager apiManager) {
        this.activity = activity;
        this.apiManager = apiManager;
    }

    public void showDialog() {
        // The request body is an empty JSON object.
        apiManager.dataDictionary("{}", new SimpleCallback<ReturnVo<DataDictionary>>() {
            @Override
            public void onNext(ReturnVo<DataDictionary> returnVo) {
                final DataDictionary contact = returnVo.getData();
                // This check comes before anything else. The response may arrive after the
                // activity has started finishing, and building a dialog on it then can fail, so
                // the result is dropped without any toast.
                if (activity.isFinishing()) {
                    return;
                }
                // A non-success result or a missing entry is reported as a network error.
                if (!GlobalConstants.SUCCESS.equals(returnVo.getResult()) || contact == null) {
                    ToastUtils.showNetError();
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(contact.getName())
                        .setMessage(contact.getValue())
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // ACTION_DIAL only fills the dialer with "tel:" plus the value;
                                // the user still has to place the call.
                                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getValue())));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showNetError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
