/*
 * An abstract fragment that loads a subclass-supplied URL in a WebView. It keeps http and https
 * links inside the view, hands other schemes to the system as a view intent, shows a progress bar
 * while a page loads and sends Back to the web history. Subclasses implement getUrl, and may
 * override onPageLoaded and getLayoutId, whose layout must contain the browser and progress_bar
 * views. loadState records whether the last WebView event was a page start or an intercepted link.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res.color.LayoutRes;
import app.res.color.ViewIds;
import app.settings.App;
import app.util.CommonUtils;

@Deprecated
public abstract class WebViewFragment extends Fragment {
    static final int LOAD_STARTED = 1;
    static final int LOAD_WEBVIEW = 2;
    public boolean cacheEnabled;
    public PageStartListener listener;
    /**
     * Holds LOAD_STARTED or LOAD_WEBVIEW, and stays 0 until the first WebView event.
     */
    public int loadState;
    public ProgressBar progressBar;
    public WebView webView;

    public interface PageStartListener {
        void onPageStarted2(String url);
    }

    public int getLayoutId() {
        return LayoutRes.webview;
    }

    public abstract String getUrl();

    public void onPageLoaded(WebView webView, String url) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.webView = inflate.findViewById(ViewIds.browser);
        this.progressBar = inflate.findViewById(ViewIds.progress_bar);
        setHasOptionsMenu(true);
        Handler handler = new Handler();
        // The WebView is reset with cacheEnabled before the client is attached and the URL loaded,
        // so cacheEnabled must be set before the view is created.
        App.resetWebView(getActivity(), this.webView, this.cacheEnabled);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                WebViewFragment.this.loadState = WebViewFragment.LOAD_WEBVIEW;
                // startsWith http also matches https, so both stay in this WebView. Any other
                // scheme, such as mailto or tel, goes to another app.
                if (url.startsWith("http")) {
                    WebViewFragment.this.webView.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        WebViewFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        // Starting the intent can fail, for example when no app handles the
                        // scheme. The error is logged and the link is ignored.
                        CommonUtils.logThrowable(e);
                    }
                }
                // Returning true stops the WebView from loading the URL itself, since each branch
                // above has already handled it.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                WebViewFragment.this.loadState = WebViewFragment.LOAD_STARTED;
                if (WebViewFragment.this.progressBar != null) {
                    WebViewFragment.this.progressBar.setVisibility(View.VISIBLE);
                }
                if (WebViewFragment.this.listener != null) {
                    WebViewFragment.this.listener.onPageStarted2(url);
                }
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                // A finish that follows an intercepted link without a new page start is ignored,
                // so onPageLoaded runs only for pages whose start was seen.
                if (WebViewFragment.this.loadState == WebViewFragment.LOAD_STARTED) {
                    if (WebViewFragment.this.progressBar != null) {
                        WebViewFragment.this.progressBar.setVisibility(View.GONE);
                    }
                    WebViewFragment.this.onPageLoaded(webView, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The load is cancelled. The URL logged is the fragment's own getUrl, not the URL
                // of the failing request.
                sslErrorHandler.cancel();
                String url = WebViewFragment.this.getUrl();
                CommonUtils.logError("SSL error received in webview for url : " + url);
            }
        });
        String url = this.getUrl();
        this.webView.loadUrl(url);
        this.webView.setFocusableInTouchMode(true);
        this.webView.requestFocus();
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Handles only the release of the Back key, and only
                // while there is history. Otherwise the host handles Back.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK || !WebViewFragment.this.webView.canGoBack()) {
                    return false;
                }
                WebViewFragment.this.webView.goBack();
                return true;
            }
        });
        return inflate;
    }
}
