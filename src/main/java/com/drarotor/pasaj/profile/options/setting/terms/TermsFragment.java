/*
 * Base for the terms pages. A subclass supplies getUrl, and onCreateView loads it in a WebView
 * with the user's locale sent both as a lang parameter and as an Accept-Language header. Dark mode
 * is sent as a theme parameter. A progress strip tracks the load, and the WebView is destroyed in
 * onDestroyView, so each new view builds and loads a fresh one.
 */
package com.drarotor.pasaj.profile.options.setting.terms;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.NoFavIconWebViewClient;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.HashMap;

public abstract class TermsFragment<Listener> extends BaseFragment<Listener>
{
    private WebView mWebView;

    @Nullable
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);

        FrameLayout progressLayout = view.findViewById(R.id.toolbar_progress);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        mWebView = view.findViewById(R.id.web_view);

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)progressBar.getLayoutParams();
                // Progress falls into three bands. At 0 or below the bar is indeterminate and 8dp
                // tall. From 1 to 99 it is determinate at 5.5dp and shows the value. At 100 the
                // strip is hidden. Example: 40 sets progress 40 with a 5.5dp bar.
                if (progress <= 0)
                {
                    progressBar.setIndeterminate(true);
                    lp.height = Config.convertDpToPx(getContext(), 8f);
                    // requestLayout is needed because lp.height is changed on the existing layout
                    // params object, which alone does not trigger a new layout pass.
                    progressBar.requestLayout();
                    progressLayout.setVisibility(View.VISIBLE);
                }
                else if (progress < 100)
                {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                    lp.height = Config.convertDpToPx(5.5f);
                    progressBar.requestLayout();
                    progressLayout.setVisibility(View.VISIBLE);
                }
                else
                    progressLayout.setVisibility(View.GONE);
            }
        });

        mWebView.setWebViewClient(new NoFavIconWebViewClient()
        {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // The request is not proceeded, so the page does not load on certificate errors
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE bypasses the WebView cache and loads the page from the network on every
        // open.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setBackgroundColor(Config.getColor(getContext(), R.color.colorBackground));
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        HashMap<String, String> extraHeaders = new HashMap<>();
        SharedPreference.UserBasedDefault settings = SharedPreference.UserBasedDefault.getInstance();
        // The header uses the locale with country, while the lang parameter below uses getLocale
        // from the same settings.
        extraHeaders.put("Accept-Language", settings.getLocaleWithCountry());
        // The URL from getUrl gets lang and theme appended, with theme 1 in dark mode and 0
        // otherwise; appendQueryParameter encodes the values.
        mWebView.loadUrl(
                Uri.parse(getUrl())
                        .buildUpon()
                        .appendQueryParameter("lang", settings.getLocale())
                        .appendQueryParameter("theme", Config.isOnDarkMode(getContext()) ? "1" : "0")
                        .build()
                        .toString(),
                extraHeaders
        );

        return view;
    }

    /**
     * Called once per onCreateView; the result must be a URL that Uri.parse can handle.
     */
    public abstract String getUrl();

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility()
    {
        return false;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the field after destroy keeps a second onDestroyView from destroying the same
        // WebView again and drops the reference to it.
        if (mWebView != null)
        {
            mWebView.destroy();
            mWebView = null;
        }
    }

    public interface TermsListener { }
}
