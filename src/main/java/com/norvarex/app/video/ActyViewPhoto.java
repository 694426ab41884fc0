/*
 * Shows one chapter inside a WebView. onCreate binds the views, has the base class prepare the
 * WebView, and then reads the item, list and chapter index from the Intent and requests that
 * chapter at once. When the base class answers in getQuaListOK, the derived link is loaded into
 * the WebView and getAV(-1) is called. onViewDownload sends any download link it receives to the
 * browser.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvarex.app.ecr.Ecr;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.MoreObj;
import com.norvarex.app.utils.Utils;

import io.fabric.sdk.android.Fabric;

public class ActyViewPhoto extends ActyBaseBackup {

    private String tag = "ActyDownload";
    String linkPlay = "";
    private MoreObj Data;
    private IObj iObj;
    public int chapIndex = 0;

    @BindView(R.id.acty_view_photo_wb)
    WebView wb;
    @BindView(R.id.acty_view_photo_img_back)
    ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        this.setStatusBarTranslucent(true);
        setContentView(R.layout.acty_view_photo);
        ButterKnife.bind(this);

        initView(wb);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getDataChapter();

    }

    public void getDataChapter() {
        chapIndex = getIntent().getIntExtra("EXTRA_INDEX_CHAP", 0);
        Data = (MoreObj) getIntent().getSerializableExtra(MoreObj.class.getName());
        iObj = (IObj) getIntent().getSerializableExtra(IObj.class.getName());
        // Unlike ActyViewBackup, the request starts as soon as the extras are read. If the item or
        // list extra is absent, this line throws during onCreate.
        clickChapIndex(iObj.id, Data.e.get(chapIndex));
    }


    @Override
    public void getQuaListOK() {
        linkPlay = Ecr.getNoParam2(getOoTo());
        // An empty link leaves the WebView unloaded, but getAV(-1) below still runs.
        if (!TextUtils.isEmpty(linkPlay)) {
            wb.loadUrl(linkPlay);
        }

        getAV(-1);
    }


    @Override
    public void onViewDownload(String url) {
        Utils.openBrowser(this, url);
    }
}
