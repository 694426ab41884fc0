/*
 * Sets up a WebView for the screens built on this class. JavaScript is turned on and links stay
 * inside the view. Every download the page starts is passed to onViewDownload with only its URL;
 * the user agent, content type and length are dropped.
 */
package com.norvarex.app.video;

import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the screens that show a chapter's page in a WebView; a download from it goes to
 * onViewDownload.
 */
public class ActyBaseBackup extends ActyBase {

    public void initView(WebView wb) {
        wb.getSettings().setJavaScriptEnabled(true);
        wb.setWebViewClient(new WebViewClient());
        wb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                onViewDownload(url);
            }
        });
    }

    /**
     * The body is empty, so a download does nothing unless a subclass overrides this.
     */
    public void onViewDownload(String url) {
    }
}
