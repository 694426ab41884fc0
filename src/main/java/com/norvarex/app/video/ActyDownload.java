package com.norvarex.app.video;

import android.webkit.WebView;
import android.widget.ImageView;

/**
 * Only ActyDownload_ViewBinding names this screen; nothing starts it.
 */
public class ActyDownload extends ActyBase {
    WebView wb;
    ImageView img;
}
