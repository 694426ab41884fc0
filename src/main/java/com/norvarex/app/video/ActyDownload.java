/*
 * Holds a WebView and an ImageView as package-private fields, which view binding fills.
 */
package com.norvarex.app.video;

import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Download screen: a WebView and an image, bound by ActyDownload_ViewBinding.
 */
public class ActyDownload extends ActyBase {
    WebView wb;
    ImageView img;
}
