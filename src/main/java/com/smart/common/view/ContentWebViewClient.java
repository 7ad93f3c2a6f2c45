/*
 * Handles navigation and page events for a WebViewUtil and reads that view's package-private
 * handler and htmlContent fields. Image-tap URLs become handler messages, and each finished page
 * gets the stored HTML injected and its wide images scaled down.
 */
package com.smart.common.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.util.Logger;
import com.smart.util.StringUtil;

import org.json.JSONObject;

class ContentWebViewClient extends WebViewClient {
    /**
     * The owning view; its handler and htmlContent can change after construction and are read
     * again on each callback.
     */
    final WebViewUtil webView;

    ContentWebViewClient(WebViewUtil webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only this scheme is intercepted. Every other URL returns false so the WebView loads it
        // itself, and so does this one when no handler was set.
        if (url.startsWith("myun:///showImg:")) {
            if (this.webView.handler != null) {
                String imgSrc = url.replace("myun:///showImg:", "");
                // The image source left after removing the prefix goes out as what 101 on the
                // owner's handler.
                Message msg = Message.obtain();
                msg.obj = imgSrc;
                msg.what = 101;
                this.webView.handler.sendMessage(msg);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书无效时终止加载
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.debug("zsl", "WebVeiw------onLoadResource--url------->"+url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skipped when no content was stored, so plain pages load untouched.
        if (!StringUtil.isBlank(webView.htmlContent)){
            // The script fills the element with id divcontent, then narrows any image wider than
            // the body width minus 15 and keeps its ratio. A 360 body gives 345, so a 690×400
            // image becomes 345×200; an image still reporting width 0 is set to 345 as well.
            view.loadUrl("javascript:(function(){" +
                    "document.getElementById('divcontent').innerHTML = " + JSONObject.quote(webView.htmlContent) + ";" +
                    "var screenWidth = document.body.clientWidth-15; " +
                    "for(var i=0; i < document.images.length; i=i+1){" +
                    "if(document.images[i].width > screenWidth) { "
                    + "var srcwidth = document.images[i].width;"
                    + "var srcheight = document.images[i].height;"
                    + "document.images[i].width = screenWidth;"
                    + "document.images[i].height = srcheight*screenWidth/srcwidth;"
                    + "}else if(document.images[i].width == 0) {"
                    + "document.images[i].width = screenWidth;}}"
                    + "})()");
            view.requestFocusFromTouch();
        }
    }
}
