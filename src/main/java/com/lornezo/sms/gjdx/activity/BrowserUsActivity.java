/*
 * Shows a web page in a WebView, under a title bar, with a loading bar. The address defaults to a
 * built-in policy page but is replaced by the "URL" intent extra when that extra is non-empty. The
 * "name" extra, when present, sets the title. Links tapped inside the page load in the same view,
 * the bar tracks loading progress and hides at 100, and the back key steps back through the view's
 * history before the page closes.
 */
package com.lornezo.sms.gjdx.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sms.gjdx.R;

public class BrowserUsActivity extends BaseActivity{

    ImageView bReturn;
    TextView bTitleTv;
    RelativeLayout bTitle;
    ProgressBar bProgressBarLoading;
    WebView bWebView;
    /**
     * Default address, kept unless a non-empty "URL" extra arrives.
     */
    private String URL = "https://cdn.policy-host.example/zy/zyldwjfdx/privacy_policy.html";

    @Override
    protected int getContentId() {
        return R.layout.activity_up_browser;
    }

    @Override
    protected void initView() {
        bReturn = (ImageView) findViewById(R.id.b_return);
        bTitleTv = (TextView) findViewById(R.id.b_title_tv);
        bTitle = (RelativeLayout) findViewById(R.id.b_title);
        bProgressBarLoading = (ProgressBar) findViewById(R.id.b_progressBarLoading);
        bWebView = (WebView) findViewById(R.id.b_webView);

        try {
            String url = getIntent().getStringExtra("URL");
            if (!TextUtils.isEmpty(url)) URL = url;
            String name = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(name)) bTitleTv.setText(name);

        } catch (Exception e) {
            // Any exception while reading the extras clears the address instead of keeping the
            // default.
            URL = "";
        }
        // Runs after the address is settled, because this call starts loading URL.
        setProgressBar();
        bReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

				finish();

            }
        });


    }

    @Override
    protected void loadData() {

    }

    private void setProgressBar() {
        // WebView reports progress from 0 to 100, so this maximum lets the value be passed
        // straight through.
        bProgressBarLoading.setMax(100);
        bWebView.getSettings().setUseWideViewPort(true);
        bWebView.getSettings().setJavaScriptEnabled(true);
        bWebView.getSettings().setSupportZoom(true);
        bWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        bWebView.loadUrl(URL);
        bWebView.setWebChromeClient(new WebChromeClientProgress());
        bWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this view. A
                // new progress client is attached for each followed link.
                view.loadUrl(url);
                view.setWebChromeClient(new WebChromeClientProgress());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    @Override
    protected void bindListener() {

    }

    private class WebChromeClientProgress extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Guarded because the bar field could be null.
            if (bProgressBarLoading != null) {
                bProgressBarLoading.setProgress(newProgress);
                if (newProgress == 100) {
                    bProgressBarLoading.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first; only when there is nothing to go back to does
		// the default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && bWebView.canGoBack()) {
			bWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
