package com.drarotor.pasaj.util;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that answers favicon requests with an empty response instead of loading them.
 */
public class NoFavIconWebViewClient extends WebViewClient
{
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        String path = request.getUrl().getPath();
        if (path != null && path.toLowerCase().endsWith("/favicon.ico"))
            return new WebResourceResponse("image/png", null, null);
        return super.shouldInterceptRequest(view, request);
    }
}
