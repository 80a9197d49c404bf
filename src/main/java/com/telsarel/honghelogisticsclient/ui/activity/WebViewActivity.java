/*
 * Displays a server page in a WebView. Callers build the launch intent with newIntent, and
 * setCreateView reads the title and path back from the same extras.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;

import javax.inject.Inject;

/**
 * Shows a page of the server under a title; the url is the page's path on the server.
 */
public class WebViewActivity extends BaseActivity {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    @Inject
    ApiManager apiService;

    /**
     * Callers use this rather than needing the private extras keys.
     */
    public static Intent newIntent(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText(getIntent().getStringExtra(KEY_TITLE));
        WebView webView = (WebView) findViewById(R.id.wv_content);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Plain concatenation adds no separator: a path "help.html" is appended directly to
        // SERVER_URL, so any needed slash must come from one side. A missing url extra appends the
        // text "null".
        webView.loadUrl(GlobalConstants.SERVER_URL + getIntent().getStringExtra(KEY_URL));
    }
}
