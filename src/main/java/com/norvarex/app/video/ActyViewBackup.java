/*
 * Shows a screen of playback choices for one chapter of an item that arrives through the launching
 * Intent, and shows ads when the user comes back to it. onCreate binds the views, prepares both ad
 * kinds, wires the click handlers and then reads the Intent extras. The quick-play and download
 * buttons set typeLoad and start a chapter request with clickChapIndex. The base class answers in
 * getQuaListOK, which reads typeLoad to choose between getDash and getDL. The flags isReward,
 * isFull and isPlayLocal are set by clicks and results and are consumed in onPause and onResume,
 * so an ad appears only after the user returns from another screen, the file chooser or the
 * browser.
 */
package com.norvarex.app.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvarex.app.ecr.Ecr;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.MoreObj;
import com.norvarex.app.sub.ActionCallback;
import com.norvarex.app.sub.SSUtils;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.PathUtils;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

public class ActyViewBackup extends ActyBase {

    /**
     * Used as the log tag in getDL.
     */
    private String tag = "ActyDownload";
    private MoreObj Data;
    private IObj iObj;
    public int chapIndex = 0;
    /**
     * getQuaListOK routes a value equal to typeDash (2) to getDash. Any other value, including the
     * 0 set by the download button, goes to getDL.
     */
    private int typeLoad = 0;//0-down, typeDash-dash
    private int typeDash = 2;
    /**
     * Set by the download click, or by onPause after a local file was played. onResume clears it
     * and tries a rewarded ad first, falling back to an interstitial when addRewardedVideoShow
     * returns false.
     */
    boolean isReward = false;
    /**
     * Set by both play buttons. onResume clears it and prefers the interstitial, with the rewarded
     * ad as fallback.
     */
    boolean isFull = false;
    /**
     * True only between handing a picked file to the player and the next onPause, which turns it
     * into isReward.
     */
    boolean isPlayLocal = false;

    @BindView(R.id.acty_view_backup_tv_play_in_app)
    TextView tvPlayInApp;
    @BindView(R.id.acty_view_backup_tv_play_quick)
    TextView tvPlayQuick;
    @BindView(R.id.acty_view_backup_tv_download)
    TextView tvDownload;
    @BindView(R.id.acty_view_backup_tv_load_to_play)
    TextView tvLoadToPlay;
    @BindView(R.id.acty_tutorials_img_face)
    ImageView imgFace;
    @BindView(R.id.acty_tutorials_img_insta)
    ImageView imgInsta;
    @BindView(R.id.acty_more_tv_getv)
    TextView tvGetV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        this.setStatusBarTranslucent(true);
        setContentView(R.layout.acty_view_backup);
        ButterKnife.bind(this);

        initTitleBack(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both ad kinds are prepared here, before any click can set isReward or isFull for
        // onResume to act on.
        addRewardInit();
        addInstertitialInit();

        tvPlayQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanPlay()) {
                    isFull = true;
                    typeLoad = typeDash;
                    showProgressDialog();
                    // typeLoad is assigned before the request starts so that getQuaListOK sees
                    // typeDash and goes to getDash. The chapter comes from Data.e at the index
                    // read in getDataChapter.
                    clickChapIndex(iObj.id, Data.e.get(chapIndex));
                }
            }
        });

        tvPlayInApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanPlay()) {
                    isFull = true;
                    Utils.showActyViewPhoto(ActyViewBackup.this, iObj, Data, chapIndex);
                }
            }
        });

        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the play buttons, download skips isCanPlay, so it still works when the
                // view count is zero.
                isReward = true;
                typeLoad = 0;
                showProgressDialog();
                clickChapIndex(iObj.id, Data.e.get(chapIndex));
            }
        });

        tvLoadToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With && short-circuiting, checkPermissions is not even called when no views are
                // left.
                if (isCanPlay() && checkPermissions())
                    showFileChooser();
            }
        });

        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openPage(ActyViewBackup.this);
            }
        });

        imgInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.openInstagram(ActyViewBackup.this);
            }
        });

        tvGetV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showActyGift(ActyViewBackup.this);
            }
        });

        // The click handlers read iObj, Data and chapIndex only when tapped, so filling them last
        // in onCreate is early enough. An absent extra leaves its field null, and the first click
        // that reads it throws.
        getDataChapter();
    }


    /**
     * A count of 0 or less shows a toast and blocks playback. Any positive count allows it, and
     * nothing here decrements it.
     */
    private boolean isCanPlay() {
        if (GIntance.getInstance().getVU() > 0) {
            return true;
        } else {
            Debug.toast(this, getString(R.string.get_more_view));
            return false;
        }
    }

    /**
     * Lets the user pick openable content of any MIME type. The pick comes back to
     * onActivityResult under CODE_ACTIVITY_CHOOSER, and if no app can handle the Intent, a toast
     * is shown instead.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File"),
                    CODE_ACTIVITY_CHOOSER);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private final int CODE_ACTIVITY_CHOOSER = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_ACTIVITY_CHOOSER:
                // A cancelled pick does nothing. A null data Intent throws inside the try and ends
                // in the exception toast.
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // A null or empty path from PathUtils means the content Uri could not
                            // be mapped to a file, so the player is not opened.
                            String pathFile = PathUtils.getPath(this, uri);
                            Log.d("", "File Path: " + pathFile);
                            if (!TextUtils.isEmpty(pathFile)) {
                                Utils.showActyView(this, iObj, Data, chapIndex, pathFile);
                                // The player opens with the picked file as its source. Setting the
                                // flag makes the following onPause arm isReward, so an ad shows
                                // when the user comes back.
                                isPlayLocal = true;
                            } else {
                                Debug.toast(this, "Can't get path of file");
                            }
                        }
                    } catch (Exception ex) {
                        Debug.toast(this, "Exception : Can't get path of file ");
                    }
                }
                break;

        }
        // Always called, so request codes other than CODE_ACTIVITY_CHOOSER still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void getDataChapter() {
        // Defaults to 0 when the Intent has no index.
        chapIndex = getIntent().getIntExtra("EXTRA_INDEX_CHAP", 0);
        Data = (MoreObj) getIntent().getSerializableExtra(MoreObj.class.getName());
        iObj = (IObj) getIntent().getSerializableExtra(IObj.class.getName());
    }

    @Override
    public void getQuaListOK() {
        // The same link feeds both routes. Only typeLoad decides whether it is parsed as a stream
        // or as a download page.
        String url = Ecr.getNoParam2(getOoTo());
        if (typeLoad == typeDash) {
            getDash(url);
        } else {
            getDL(url);
        }
    }


    /**
     * The progress dialog is shown again here, even though the click already showed it. It is
     * hidden once in the callback. A non-empty stream result opens the player with that result,
     * while an empty one falls back to the web-view screen for the same chapter.
     */
    private void getDash(String url) {
        showProgressDialog();
        SSUtils.parseDash(this, url, new ActionCallback<String>() {
            @Override
            public void onComplete(String dash) {
                hideProgressDialog();
                if (!TextUtils.isEmpty(dash)) {
                    Utils.showActyView(ActyViewBackup.this, iObj, Data, chapIndex, dash);
                } else {
                    Utils.showActyViewPhoto(ActyViewBackup.this, iObj, Data, chapIndex);
                }
            }
        });
    }


    @Override
    public void onPause() {
        // Converts a finished local playback into a pending reward ad for the next onResume.
        if (isPlayLocal) {
            isReward = true;
            isPlayLocal = false;
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared before its ad is tried, so one return to the screen shows at most
        // one attempt per flag.
        if (isReward) {
            isReward = false;
            if (!addRewardedVideoShow()) {
                addInstertitialShow();
            }
        }

        if (isFull) {
            isFull = false;
            if (!addInstertitialShow()) {
                addRewardedVideoShow();
            }
        }

        // The label is refreshed on every resume because the count can change while another
        // screen, such as the gift screen, is open.
        tvGetV.setText(getString(R.string.getview) + " (" + GIntance.getInstance().getVU() + ")");
    }


    /**
     * Logs the parsed link, closes the dialog and sends the user to the browser. isReward, already
     * set by the download click, then brings an ad on return.
     */
    public void getDL(String url) {
        SSUtils.parsePT(this, url, new ActionCallback<String>() {
            @Override
            public void onComplete(String href) {
                Debug.logErr(tag, href);
                hideProgressDialog();
                Debug.toast(ActyViewBackup.this, "Wait more than 2 minute");
                Utils.openBrowser(ActyViewBackup.this, href);
            }
        });
    }
}
