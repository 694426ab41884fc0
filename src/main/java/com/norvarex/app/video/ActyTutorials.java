/*
 * Acts as the start-up screen: it loads the app configuration, then the user record, and then
 * opens the main screen and closes itself. getConfig caches the raw config JSON and passes the
 * parsed data to handleResultKeyParam. That method stores the data in the GIntance singleton,
 * shows or hides the splash message, and either stops at the update branch or calls getUserInfo.
 * getUserInfo saves the user record, stores it globally and calls openMain. Failures go to the
 * base class's handleErrorCode or showIconError; onDisconnect restarts from getConfig, and the
 * ActyTutorialsRetry listener restarts from getUserInfo.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.norvarex.app.obj.KeyData;
import com.norvarex.app.obj.Udata;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

public class ActyTutorials extends ActyBase {
    private String tg = "ActyTutorials";

    TextView tvInfo;

    ImageView imgFace;
    ImageView imgInsta;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_tutorials);
        hideNavigationBar();
        ButterKnife.bind(this);
        Utils.setUp(this);
        initViewLoad();
        getConfig();
        TextView tvVs = (TextView) findViewById(R.id.acty_tutorials_tv_vs);
        tvVs.setText("Version : " + Utils.getVersionCode(this));
        if (ConstVL.SHOW_FLOW == true){
            Debug.toast(this, "Hello. How are you ?");
        }
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPage(ActyTutorials.this);
            }
        });
        imgInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openInstagram(ActyTutorials.this);
            }
        });
    }

    private void getConfig() {
        showIconProgress();
        String param = String.format(SvConst.GET_CONFIG_PARAM, ConstVL.PACKAGE_APP);
        // The third ParamObj argument is empty here, whereas report requests pass the current user
        // id.
        ParamObj paramObj = new ParamObj(SvConst.GET_CONFIG_TYPE, param, "");
        SLoader.getData(paramObj, new SComplete() {
            @Override
            public void onSuccess(String json) {
                // Four outcomes: an empty reply toasts and shows the error icon; parsed data with
                // the success code is cached under SAVE_JSON_CONFIG and applied; other parsed data
                // passes its code and message to handleErrorCode; an unparsable reply shows the
                // error icon.
                if (TextUtils.isEmpty(json) == false) {
                    KeyData keyData = Utils.getKeyData(json);
                    if (keyData != null && keyData.d != null && keyData.r == SvConst.CODE_SUCCESS) {
                        Utils.saveString("SAVE_JSON_CONFIG", json, ActyTutorials.this);
                        handleResultKeyParam(keyData);
                    } else if (keyData != null) {
                        handleErrorCode(keyData.r, keyData.m);
                    } else {
                        showIconError();
                    }
                } else {
                    Debug.toast(ActyTutorials.this, "Error get Config");
                    showIconError();
                }
            }

            @Override
            public void onError(String error) {
                showIconError();
            }
        });
    }

    final void getUserInfo() {
        showIconProgress();
        // Sends the package, the device id, the platform string and the version code, with no user
        // id.
        String param = String.format(SvConst.GET_USER_INFO_PARAM, ConstVL.PACKAGE_APP, ConstVL.DV_ID, Utils.getFlatform(this), ConstVL.VERSION_CODE);
        ParamObj paramObj = new ParamObj(SvConst.GET_USER_INFO_TYPE, param, "");
        SLoader.getData(paramObj, new SComplete() {
            @Override
            public void onSuccess(String json) {
                // Kept in the udata field rather than a local because onClickCancelUpdateError
                // reads it later to let the user continue.
                udata = Utils.getUdata(json);
                if (udata != null && udata.d != null && udata.r == SvConst.CODE_SUCCESS) {
                    // Saved as Gson's re-serialization of the parsed Udata, so the stored JSON
                    // holds only the fields Udata keeps, not the raw reply.
                    Utils.saveString("SAVE_JSON_USER", new Gson().toJson(udata), ActyTutorials.this);
                    GIntance.getInstance().setuObj(udata.d);
                    openMain();
                } else if (udata != null) {
                    handleErrorCode(udata.r, udata.m);
                } else {
                    showIconError();
                }
            }

            @Override
            public void onError(String error) {
                showIconError();
            }
        });
    }

    Udata udata;

    private void handleResultKeyParam(KeyData keyData) {
        try {
            if ((keyData != null)
                    && (keyData.d != null)) {
                // The config must be stored before getCObj is read below, so those reads see the
                // new values.
                GIntance.getInstance().updateValueCObj(keyData.d);
                GIntance.getInstance().dcmaAddList();
               // When isLer is false the server's splash message is shown; otherwise the info text
               // is hidden but keeps its space in the layout.
               if (GIntance.getInstance().getCObj(this).isLer() == false) {
                    String sMsg = GIntance.getInstance().getCObj(this).getMsg_splash_screen();
                    tvInfo.setText(sMsg);
                } else {
                    tvInfo.setVisibility(View.INVISIBLE);
                }
                // When an update is flagged the chain stops on this branch and getUserInfo is not
                // called; the user record is fetched only when no update is flagged.
                if (GIntance.getInstance().getCObj(this).isUpdateApp() == true) {
                    if (GIntance.getInstance().getCObj(this).isCloseApp() == false)
                        updateApp();
                } else {
                    getUserInfo();
                }
            }
        } catch (Exception ex) {
        }
    }

    final void openLinkApp() {
        Utils.openGoogleApp(this, GIntance.getInstance().getCObj(this).getsLinkUpdateApp());
    }

    private void updateApp() {
    }

    @Override
    public void onDisconnect() {
        // Shows the progress view when it exists, then starts again from the config request.
        if (viewLoad != null)
            viewLoad.showProgress();
        getConfig();
    }

    @Override
    public void onClickCancelUpdateError() {
        // Only a user reply whose code is 13 lets cancel continue to the main screen with that
        // record; any other code, or no reply yet, keeps the user on this screen.
        if (udata!= null && udata.r == 13) {
            Utils.saveString("SAVE_JSON_USER", new Gson().toJson(udata), this);
            GIntance.getInstance().setuObj(udata.d);
            openMain();
        }
    }

    private void openMain() {
        // Total and tick are both 1000 ms, so onFinish runs once after one second; finish then
        // removes this screen so back does not return to it.
        CountDownTimer contdown = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Utils.showActyMain(ActyTutorials.this);
                finish();
            }
        };
        contdown.start();
    }
}
