/*
 * Shows a web page described by the routed BrowserInfo params in a ProgressWebView, with a toolbar
 * title, back navigation through page history, a retry view on load errors and optional Umeng
 * sharing. initData first checks for a url and a token, then wires the page clients and settings.
 * It registers the hswk bridge, through which the page can turn sharing on and replace params with
 * its share details, and loads the url with the presenter's extra headers. onShareClick reads the
 * current params to pick screenshot or link sharing. onDestroy tears the WebView down and clears
 * cookies and caches. Each load or dialog show is also reported to the VdsAgent analytics agent
 * when its isRightClass signature check passes.
 */
package com.calratec.hshc.sales.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviActivity;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.utils.AppLogger;
import com.selvenor.widgets.ProgressWebView;
import com.selvenor.widgets.ShareDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.CallPhonePresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 描述: webview页面, 是一种公共的实现
 */

@Route(path = "/hswk/browser_activity")
public class BrowserActivity extends BaseNaviActivity {


    /**
     * Share types compared with params.getShareType() in onShareClick: 0 shares a screenshot of
     * the WebView, 1 shares a link with title, description and icon.
     */
    public static final int SHARE_TYPE_IMAGE = 0;
    public static final int SHARE_TYPE_WEB = 1;
    /**
     * Injected by ARouter from the route extras; the bridge listener later replaces it with a new
     * BrowserInfo that keeps only the original url and takes every other field from the page's
     * share info.
     */
    @Autowired
    BrowserInfo params;
    @BindView(R.id.wv_browser)
    ProgressWebView mWebView;
    /**
     * Built anew on each share click that matches a share type and dismissed in
     * shareListener.onStart; it stays null until the first such click.
     */
    private ShareDialog shareDialog;
    /**
     * Created in initData; supplies the token check and the extra HTTP headers sent with the first
     * load and with each retry.
     */
    private CallPhonePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    //	    友盟分享后的回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng SDK so it can complete its share flow and call
        // back into shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new CallPhonePresenter(this);
        // Leaves at once when there is no url or no token; the return keeps the rest of setup from
        // running on a finishing activity.
        if (TextUtils.isEmpty(params.getUrl()) || !presenter.isTokenExist()) {
            finish();
            return;
        }

        //设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            // Decides where each navigation goes: the listed app schemes open outside through
            // ACTION_VIEW, http and https load in this same view without the extra headers, and
            // any other url is dropped because true is returned for all of them.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;

                try {
                    if (url.startsWith("weixin://") ||
                            url.startsWith("alipays://") ||
                            url.startsWith("mailto:") ||
                            url.startsWith("tel:") ||
                            url.startsWith("dianping://") ||
                            url.startsWith("youku://")
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                    // 会导致crash)
                    return true;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    // GrowingIO埋点
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                            "android/webkit/WebView")) {
                        // Reports the same in-page load to the analytics agent only when the
                        // signature check for the platform WebView passes.
                        VdsAgent.loadUrl((View) view, url);
                    }
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Pairs with the pre-KitKat branch at 224: images are held back while the page
                // loads and switched on once it finishes, so a later finish finds the flag already
                // true and does nothing.
                if (mWebView != null && !mWebView.getSettings()
                        .getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Any load error swaps in the retry view; its click handler set in initWidget
                // reloads params.getUrl() with the headers.
                if (contentStateView != null) {
                    contentStateView.showRetry();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on every SSL error instead of proceeding, so a page with a
                // certificate problem is never shown.
                handler.cancel();
            }
        });
        //设置WebChromeClient
        WebChromeClient chromeClient = new WebChromeClient() {

            @Override
            @SuppressLint("WrongConstant")
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebView != null && mWebView.progressBar != null) {
                    // At 100 the bar hides; any lower value shows it again, so a new navigation
                    // brings the bar back, e.g. a jump from 100 to 10 makes it visible and sets
                    // 10.
                    if (newProgress == 100) {
                        mWebView.progressBar.setVisibility(View.GONE);
                    } else {
                        if (mWebView.progressBar.getVisibility() == View.GONE) {
                            mWebView.progressBar.setVisibility(View.VISIBLE);
                        }
                        mWebView.progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title in params wins over the page's own title, which is used only when params
                // has none; after the bridge rebuilds params, its share title is the one checked
                // here.
                if (TextUtils.isEmpty(params.getTitle())) {
                    setToolBarTitle(title);
                } else {
                    setToolBarTitle(params.getTitle());
                }
            }
        };
        mWebView.setWebChromeClient(chromeClient);
        // GrowingIO埋点
        if (VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "setWebChromeClient",
                "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient((WebView) mWebView, chromeClient);
        }

        WebSettings webSetting = mWebView.getSettings();

        // JavaScript must be on for page scripts to reach the hswk bridge added below.
        webSetting.setJavaScriptEnabled(true);
        // 开启DOM storage功能
        webSetting.setDomStorageEnabled(true);
        //设置是否允许访问文件数据
        webSetting.setAllowFileAccess(false);
        // 关闭缓存功能
        webSetting.setAppCacheEnabled(false);
        // 设置缓存路径
        webSetting.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        // 为WebView开启混合内容模式，比如https页面中加载http图片等
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // On KitKat and later images load with the page; older versions defer them until
        // onPageFinished turns the flag back on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            webSetting.setLoadsImagesAutomatically(false);  //图片会在页面加载完成后自动加载
        }
        // 关闭数据库存储
        webSetting.setDatabaseEnabled(false);

        // With the viewport and overview settings together, the page can use its own viewport
        // width and first shows zoomed out to fit the screen.
        webSetting.setUseWideViewPort(true);

        webSetting.setLoadWithOverviewMode(true);

        if (!TextUtils.isEmpty(params.getUrl())) {
            ShareJsBridge shareJsBridge = new ShareJsBridge();

            // The page tells the bridge whether it can be shared; the right button follows that
            // flag, and params is rebuilt with the share type, title, link, description and icon
            // that onShareClick and shareWebLink read later.
            shareJsBridge.setOnShowShareIconListener(info -> {
                if (info.isNeedShare()) {
                    showRightButton();
                } else {
                    hideRightButton();
                }
                params = new BrowserInfo(params.getUrl(), info.isNeedShare(), info.getShareType()
                        , info.getTitle(), info.getLink(), info.getDesc(), info.getShareIcon());
            });
            // Exposes the bridge to page scripts under the name hswk.
            mWebView.addJavascriptInterface(shareJsBridge, "hswk");

            AppLogger.logError("BrowserActivityUrl:", params.getUrl());
            String url = params.getUrl();
            // The presenter's headers go only with this first load and with retries, not with
            // links followed inside the page.
            HashMap<String, String> headers = presenter.getAdditionHtpHeaderMap();
            mWebView.loadUrl(url, headers);
            // GrowingIO埋点
            boolean tracked = false;
            // The tracked flag lets the load be reported once even if both the Tencent and the
            // platform WebView signatures match.
            if (VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadUrl",
                    "(Ljava/lang/String;Ljava/util/Map;)V", "com/tencent/smtt/sdk/WebView")) {
                VdsAgent.loadUrl((View) mWebView, url, headers);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadUrl",
                    "(Ljava/lang/String;Ljava/util/Map;)V", "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) mWebView, url, headers);
            }
        } else {
            finish();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showQuitButton();
        // Retry reloads the routed url with fresh headers and switches back to the content view;
        // nothing happens when the WebView or params is gone.
        contentStateView.setOnRetryClickListener(() -> {
            if (mWebView != null && params != null) {
                String url = params.getUrl();
                HashMap<String, String> headers = presenter.getAdditionHtpHeaderMap();
                mWebView.loadUrl(url, headers);
                // GrowingIO埋点
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadUrl",
                        "(Ljava/lang/String;Ljava/util/Map;)V", "com/tencent/smtt/sdk/WebView")) {
                    VdsAgent.loadUrl((View) mWebView, url, headers);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadUrl",
                        "(Ljava/lang/String;Ljava/util/Map;)V", "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) mWebView, url, headers);
                }
                contentStateView.showContent();
            }
        });
        toolbar.setNavigationOnClickListener(new BrowserBackClickListener(this));
        // The first share icon follows the routed params; the bridge listener can later show or
        // hide the button.
        if (params.isNeedShare()) {
            setRightIcon(R.drawable.icon_share);
        } else {
            hideRightButton();
        }
        rightButton.setOnClickListener(new BrowserShareClickListener(this));
    }
    /**
     * Goes back one page while the WebView has history and closes the activity otherwise, matching
     * the hardware back handling in onKeyDown.
     */
    final void onBackClick(View v) {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
    /**
     * Builds a picker dialog for the current share type and sends the chosen target to shareImage
     * or shareWebLink; when neither branch matches, a dialog built by an earlier click, if any, is
     * shown again.
     */
    final void onShareClick(View v) {
        if (params.isNeedShare() && params.getShareType() == SHARE_TYPE_IMAGE) {
            setRightIcon(R.drawable.icon_share);
            shareDialog = new ShareDialog(this, type -> shareImage(type));
        } else if (params.isNeedShare() && params.getShareType() == SHARE_TYPE_WEB) {
            setRightIcon(R.drawable.icon_share);
            shareDialog = new ShareDialog(this, type -> shareWebLink(type));
        }
        if (shareDialog != null) {
            shareDialog.show();
            // GrowingIO埋点
            boolean tracked = false;
            // Reports the show under whichever of the four class signatures matches first; tracked
            // stops the later checks once one has reported.
            if (VdsAgent.isRightClass("com/selvenor/widgets/ShareDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shareDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ShareDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shareDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ShareDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shareDialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ShareDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shareDialog);
            }
        }

    }

    @Override
    public void initDataBeforeSetRoot() {
        // Locks the screen to landscape only when params exists and asks for it; params may still
        // be null here, hence the check.
        if (params != null && params.isForceLandscape()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Maps the dialog choice to a platform: 1 is WEIXIN, 2 is WEIXIN_CIRCLE, and any other value
     * falls back to WEIXIN. The media shared is a capture of the current WebView.
     */
    private void shareImage(int type) {
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        switch (type) {
            case 1:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                break;
        }
        new ShareAction(BrowserActivity.this).setPlatform(share_media).withMedia(captureWebImage
                ()).setCallback(shareListener).share();
    }

    /**
     * Builds the WebView's drawing cache and wraps a bitmap of it, using the same bitmap for the
     * main image and its thumbnail with quality compression; returns null once the view has been
     * destroyed.
     */
    private UMImage captureWebImage() {
        if (mWebView == null) {
            return null;
        }
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getDrawingCache());
        UMImage umImage = new UMImage(BrowserActivity.this, bitmap);
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;

        UMImage thumb = new UMImage(BrowserActivity.this, bitmap);
        umImage.setThumb(thumb);
        return umImage;
    }

    /**
     * Uses the same platform mapping as shareImage and shares a link built from the share fields
     * the bridge put into params. The page's icon url is the thumbnail, or the bundled brand_text
     * image when none was given.
     */
    private void shareWebLink(int type) {
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        switch (type) {
            case 1:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                break;
        }
        UMImage image;
        if (!TextUtils.isEmpty(params.getShareIcon())) {
            image = new UMImage(BrowserActivity.this, params.getShareIcon());
        } else {
            image = new UMImage(BrowserActivity.this, R.drawable.brand_text);
        }
        UMWeb web = new UMWeb(params.getShareUrlAddress());
        web.setTitle(params.getShareUrlTitle());
        web.setThumb(image);
        web.setDescription(params.getShareUrlContent());
        new ShareAction(BrowserActivity.this).setPlatform(share_media).withMedia(web)
                .setCallback(shareListener).share();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the url saved under "url" in onSaveInstanceState, but only when one was saved,
        // so an empty value never overwrites params.
        if (null != savedInstanceState && !TextUtils.isEmpty(savedInstanceState.getString("url"))) {
            params.setUrl(savedInstanceState.getString("url"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // An empty url is not saved, so restore leaves params unchanged in that case.
        if (!TextUtils.isEmpty(params.getUrl())) {
            outState.putString("url", params.getUrl());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back walks the page history first and falls through to the default handling
        // only when there is nothing left to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Resumes the WebView and its timers; resumeTimers and pauseTimers act on all WebViews in
        // the app, not just this one.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Tears the WebView down in order: clears cookies, detaches both clients so no callback
        // reaches this activity, blanks the page, and clears cache, history and form data. It then
        // deletes the WebView databases, removes the view from its parent and destroys it.
        // mWebView is nulled last so the null checks elsewhere skip their work.
        if (mWebView != null) {
            CookieSyncManager.createInstance(getBaseContext());  //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance();
            // CookieManager is shared, so this removes the cookies of every WebView in the app,
            // not only this page's.
            cookieManager.removeAllCookie();// Removes all cookies.
            CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
            mWebView.setWebChromeClient(null);
            // GrowingIO埋点
            if (VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "setWebChromeClient",
                    "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
                VdsAgent.setWebChromeClient((WebView) mWebView, null);
            }
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            // Loading an empty page stops the current content before the view is destroyed, and
            // the load is reported to the analytics agent like any other.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // GrowingIO埋点
            boolean tracked = false;
            if (VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadDataWithBaseURL",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadDataWithBaseURL((View) mWebView, null, "", "text/html", "utf-8", null);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ProgressWebView", "loadDataWithBaseURL",
                    "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                    "com/tencent/smtt/sdk/WebView")) {
                VdsAgent.loadDataWithBaseURL((View) mWebView, null, "", "text/html", "utf-8", null);
            }
            mWebView.clearHistory();
            mWebView.clearFormData();
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            getCacheDir().delete();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
