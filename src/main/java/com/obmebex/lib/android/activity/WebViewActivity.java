/*
 * Shows a page with a title bar and a WebView. The title and URL come from the launching Intent's
 * extras under EXTRA_TITLE and EXTRA_URL. A back button in the layout triggers onBackPressed.
 */
package com.obmebex.lib.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.androidutil.R;

import common.base.android.app.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_URL = "url";

    private ImageView backButton;

    private TextView titleView;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls, since they look up views in this layout and
        // would return null without it.
        setContentView(R.layout.activity_web_view);

        // 实例化
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.title_protocol);
        webView = (WebView) findViewById(R.id.protocol_webview);

        // Intent参数
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Both extras are read once, when the activity is created; a missing extra yields null.
        String url = getIntent().getStringExtra(EXTRA_URL);

        // 点击事件
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through onBackPressed, so the button behaves like the system back
                        // key.
                        onBackPressed();
                    }
                });

        // 界面元素相关
        titleView.setText(title);
        // The URL is loaded only after the view setup and the click listener are in place.
        webView.loadUrl(url);
    }
}
