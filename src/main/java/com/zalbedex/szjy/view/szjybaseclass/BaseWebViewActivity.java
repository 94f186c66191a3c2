/*
 * Hosts a WebView inside a pull-to-refresh layout, with a progress bar from the same layout.
 * onCreate builds the WebView in code, adds it as the refresh layout's child and configures it, so
 * the bound views must exist once super.onCreate returns. A subclass sets the address with setUrl
 * and then calls loadUrl, and pulling down reloads the current page. The back key and the home
 * button step through page history before the normal activity behaviour applies. The lifecycle
 * callbacks pause, resume and finally tear down the WebView.
 */
package com.zalbedex.szjy.view.szjybaseclass;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalbedex.szjy.R;

import app.ui.base.BaseActivity;

public abstract class BaseWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.pb_load)
    protected ProgressBar pbLoad;
    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    private String url;

    protected WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webviewbase;
    }


    public void loadUrl() {
        webView.loadUrl(url);
    }
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MATCH_PARENT on both axes lets the WebView fill the refresh layout it is added to.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        // SwipeRefreshLayout works with a single child, so the WebView becomes the view whose
        // scroll position decides when a pull starts a refresh.
        swipeRefreshLayout.addView(webView);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimary));
        configureWebSettings();
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Loads skip the cache, so a reload from onRefresh fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // An https page will not load http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is taken out of the refresh layout, blanked, stripped of both clients and
            // destroyed, and the field is then set to null.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 按返回键操作并且不会finish程序
     * @param keyCode 按键keycode
     * @param event 事件对象
     * @return 当动作已经处理过的时候，返回true，否则返回false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken only while there is history; with none, the activity handles the key as
        // usual.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like back while the page has history.
        if (item.getItemId() == android.R.id.home && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one, and resumeTimers in onResume undoes it.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

}
