/*
 * Shows the configured privacy-policy page in a WebView under a title bar that goes back through
 * the host activity when tapped.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

/**
 * Privacy policy page from the config, pushed by FragmentU.
 */
public class FragmentUPolicy extends FragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_u_policy, container, false);
        initTitleBack(v, getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        WebView wb = (WebView) v.findViewById(R.id.fragment_u_policy_wb);
        // With a plain WebViewClient set, links tapped on the page load inside this WebView
        // instead of being handed to another app.
        wb.setWebViewClient(new WebViewClient());
        String link = GIntance.getInstance().getCObj(getContext()).getsLinkPrivatePolicy();
        // getCObj never returns null, so only the link needs checking; with no link the WebView
        // stays blank.
        if (!TextUtils.isEmpty(link)) {
            wb.loadUrl(link);
        }
        return v;
    }
}
