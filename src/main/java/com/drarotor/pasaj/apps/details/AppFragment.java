/*
 * Base fragment for detail screens that host a web page in a WebView. Subclasses supply the
 * layout, and onCreateView binds the shared buttons, icon and progress views, then places the
 * WebView behind them in the main container. The WebView is built once per fragment instance and
 * kept in a field. When the view is recreated, the same WebView is detached from its old parent
 * and reused, and mWebViewReloaded records that its page is already loaded. If building the
 * WebView throws, mWebViewAvailable becomes false so callers skip any page work, and onDestroy
 * detaches and destroys the WebView.
 */
package com.drarotor.pasaj.apps.details;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.NoFavIconWebViewClient;

import java.util.Locale;

public abstract class AppFragment<Listener extends AppFragment.AppListener> extends BaseFragment<Listener> implements AppInterface.Listener {
    protected RelativeLayout mMainContainer;
    protected ImageView mAppIcon;
    protected ImageView mAppIconPlaceholder;
    protected CircularProgressBar mProgressBar;
    protected RelativeLayout mProgressLayout;
    protected FrameLayout mProgressContainer;
    protected ImageButton mLikeButton;
    protected ImageButton mShareButton;
    /**
     * Null until the first onCreateView and again after onDestroy; it outlives single fragment
     * views, so it is created in code rather than found in the layout.
     */
    @Nullable protected WebView mWebView;

    /**
     * Set false only when WebView construction throws; nothing in this class sets it back, and
     * while false the WebView is never added to the layout.
     */
    protected boolean mWebViewAvailable = true;
    /**
     * True once a view recreation reuses an existing WebView; subclasses read it so they do not
     * load the page a second time.
     */
    protected boolean mWebViewReloaded = false;

    @LayoutRes
    public abstract int getLayoutResId();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        mShareButton = view.findViewById(R.id.share_button);
        mLikeButton = view.findViewById(R.id.like_button);
        mMainContainer = view.findViewById(R.id.main_container);
        mProgressLayout = view.findViewById(R.id.progress_layout);
        mProgressContainer = view.findViewById(R.id.progress_container);
        mAppIconPlaceholder = view.findViewById(R.id.icon_placeholder);
        mAppIcon = view.findViewById(R.id.icon);
        mProgressBar = view.findViewById(R.id.progress_bar);

        // A fragment instance keeps its WebView across view recreation, so only the first call
        // builds and configures one.
        if (mWebView == null) {
            try {
                // Uses the application context, so the WebView is not tied to one activity and can
                // be reattached after the view is recreated.
                mWebView = new WebView(MainApplication.getAppContext());
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        // Only ERROR-level console messages go to the server logger, formatted in
                        // English with the line number, source and message text.
                        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR)
                            Logger.logExceptionWithServer(true, "AppWebViewConsoleMessage", String.format(Locale.ENGLISH, "An error occurred on line %1$d of %2$s: %3$s", consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message()));
                        return super.onConsoleMessage(consoleMessage);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // Below 100 the bar shows determinate progress, for example 40 sets the
                        // bar to 40; at 100 the whole progress overlay is hidden.
                        if (newProgress < 100) {
                            mProgressBar.setIndeterminate(false);
                            mProgressBar.setProgress(newProgress);
                            mProgressLayout.setVisibility(View.VISIBLE);
                        } else
                            mProgressLayout.setVisibility(View.GONE);
                    }
                });
                mWebView.setWebViewClient(new NoFavIconWebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The handler is left unanswered, so the insecure load does not proceed.
                    }
                });
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(false);
                settings.setDomStorageEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setHorizontalScrollBarEnabled(false);
                // Compatibility mode lets some HTTP subresources such as images load on HTTPS
                // pages, while stricter content stays blocked.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } catch (Exception e) {
                Logger.sLog(true, AppFragment.class, "An error occurred while initializing WebView: ", e);
                mWebViewAvailable = false;
            }
        } else {
            ((RelativeLayout) mWebView.getParent()).removeView(mWebView);
            // The WebView was removed from the previous view's container above, since a View can
            // have only one parent. This flag then tells subclasses that the page survived.
            mWebViewReloaded = true;
        }
        // Index 0 puts the WebView beneath the other children, so the buttons and progress overlay
        // draw on top of the page.
        if (mWebViewAvailable)
            mMainContainer.addView(mWebView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached before destroy, and the field is cleared so a later onCreateView
        // on the same instance would build a fresh one.
        if (mWebView != null) {
            ((RelativeLayout) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Empty base for the fragment's listener; subclasses extend it with their own callbacks.
     */
    public interface AppListener {
    }
}
