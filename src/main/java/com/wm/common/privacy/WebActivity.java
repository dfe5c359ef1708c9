/*
 * Shows a web page, such as the privacy policy, and falls back to a bundled asset file when the
 * page fails or is slow. onCreate reads the URL, title and fallback name from the intent, then
 * initView and loadInfo set up the views and start loading. The WebViewClient shows a loading
 * dialog on the first page start and arms a 3-second timer. Full progress cancels the timer, while
 * the timer firing, a load error or a main-frame HTTP error switch to the asset file. All flags
 * are touched only on the UI thread.
 */
package com.wm.common.privacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.AntiHijackingUtil;
import com.wm.common.util.LoadingUtil;

public class WebActivity extends AppCompatActivity {
    public WebView webView;
    public String webUrl;
    public String localFileName;
    public String title;
    public TextView tvTitle;
    public ImageView ivBack;
    /**
     * isShow marks the loading dialog as shown and isFinish that a page reached full progress.
     * timeout means the first page is still awaited, and hasLoad that the asset fallback was
     * already requested.
     */
    public boolean isShow = false;
    public boolean isFinish = false;
    public boolean timeout = true;
    public boolean hasLoad;

    /**
     * Stops the slow load and switches to the asset file. It is skipped once progress has reached
     * 100.
     */
    public Runnable timeOutRun = new Runnable() {
        @Override
        public void run() {
            if (timeout) {
                webView.stopLoading();
                loadLocalFile(webView);
            }
        }
    };

    /**
     * Created during activity construction on the main thread, so timeOutRun runs on the UI
     * thread, where the WebView may be used.
     */
    public Handler timeOutHandler = new Handler(Looper.myLooper());

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        webView = findViewById(R.id.rl_info);

        tvTitle.setText(title);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });
    }

    private void loadInfo() {
        //取消滚动到顶部和底部的边界阴影效果，即滑动后没有蓝光
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setWebViewClient(mWebViewClient);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress ends the wait: the loading dialog is hidden and the pending timer
                // is cancelled. isFinish then keeps later page starts from showing the dialog
                // again.
                if (newProgress == 100) {
                    timeout = false;
                    isFinish = true;
                    isShow = false;
                    LoadingUtil.dismissLoading();
                    timeOutHandler.removeCallbacks(timeOutRun);
                }
            }
        });

        // JavaScript is enabled, and pages are laid out to the viewport width and zoomed out to
        // fit the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // With no URL the asset file loads at once. If the asset name is empty too, nothing loads
        // at all.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        } else {
            loadLocalFile(webView);
        }

    }

    /**
     * These extra keys match the ones onCreate reads.
     */
    public static void toWeb(Activity activity, String url, String title, String localFileName) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("localFileName", localFileName);
        activity.startActivity(intent);
    }

    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Tracker.onPageStarted(this, view, url, favicon);

            //展示一次
            if (!isShow && !isFinish) {
                // Marked before showing, so redirects or further page starts do not stack dialogs
                // or timers.
                isShow = true;
                //展示loading框
                LoadingUtil.showLoading(WebActivity.this, getString(R.string.wm_loading));
                //使用handler延迟3秒执行，如果3秒执行到时加载没有正常完成，直接走本地
                timeOutHandler.postDelayed(timeOutRun, 3000);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String
                failingUrl) {
            // Any load error drops the remote page for the asset file. isShow is reset, so the
            // asset page's own start shows the dialog and arms the timer again.
            super.onReceivedError(view, errorCode, description, failingUrl);
            LoadingUtil.dismissLoading();
            isShow = false;
            timeOutHandler.removeCallbacks(timeOutRun);
            loadLocalFile(view);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            // This also fires for sub-resources; only an HTTP error of the page itself switches to
            // the local file.
            super.onReceivedHttpError(view, request, errorResponse);
            if (!request.isForMainFrame()) {
                return;
            }
            LoadingUtil.dismissLoading();
            isShow = false;
            timeOutHandler.removeCallbacks(timeOutRun);
            loadLocalFile(view);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Tracker.onPageFinished(this, view, url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书无效时不继续加载，超时后走本地文件
            handler.cancel();
        }

        // Returns the default, so no request is intercepted.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    /**
     * Loads the asset at most once per activity. Later calls do nothing, including a timeout or
     * error that happens while the asset page itself loads.
     */
    private void loadLocalFile(WebView view) {
        if (!TextUtils.isEmpty(localFileName) && !hasLoad) {
            view.loadUrl("file:///android_asset/" + localFileName);
            hasLoad = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_activity_web);

        if (getIntent() != null) {
            webUrl = getIntent().getStringExtra("webUrl");
            // the shell's pages (Dream, Disclaimer, DreamActivity) pass the address as "data" or "url"
            if (webUrl == null) {
                webUrl = getIntent().hasExtra("data") ? getIntent().getStringExtra("data") : getIntent().getStringExtra("url");
            }
            // Title and asset name may be missing; a null asset name means no fallback.
            title = getIntent().getStringExtra("title");
            localFileName = getIntent().getStringExtra("localFileName");
        }

        // initView must run first because loadInfo uses the webView it finds.
        initView();
        loadInfo();
    }

    @Override
    public void onPause() {
        // Forwarding pause and resume lets the WebView suspend and restart its own work along with
        // the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs AntiHijackingUtil.check with the shared context each time the activity stops.
        AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
    }

    @Override
    public void onDestroy() {
        // Removing the timer before destroy keeps timeOutRun from calling a destroyed WebView.
        timeOutHandler.removeCallbacks(timeOutRun);
        webView.destroy();
        super.onDestroy();
    }
}
