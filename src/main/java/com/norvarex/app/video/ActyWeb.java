/*
 * Opens a full-screen page with a back title bar and loads the subtitle tutorial link from the
 * shared config into its WebView. With an empty or missing link the WebView stays blank.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.norvarex.app.value.GIntance;

/**
 * Shows the subtitle tutorial page from the config.
 */
public class ActyWeb extends ActyBase {

    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_web);
        // Binding has to come after setContentView so that wb, used below, is filled from the
        // inflated layout.
        ButterKnife.bind(this);
        initTitleBack(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wb.getSettings().setJavaScriptEnabled(true);
        wb.setWebViewClient(new WebViewClient());
        String link = GIntance.getInstance().getCObj(this).getsSubTutorial();
        if (!TextUtils.isEmpty(link)) {
            wb.loadUrl(link);
        }
    }
}
