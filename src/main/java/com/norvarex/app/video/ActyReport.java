/*
 * Collects three kinds of report about one item on a single screen: free-text feedback, movie
 * playback problems ticked in checkboxes, and subtitle problems. Each is sent to the server
 * separately. The item arrives as a serializable IObj extra. Each send button runs a check method
 * that builds the report text into a field, and only a non-empty text reaches the matching send
 * method. The send methods format the item id, a kind number and "sid-text" into
 * SvConst.GET_REPORT_PARAM and show a progress dialog. On a success code they hide that button, so
 * the same report cannot be sent again.
 */
package com.norvarex.app.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvarex.app.obj.IObj;
import com.norvarex.app.obj.ResultObj;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;

import io.fabric.sdk.android.Fabric;

public class ActyReport extends ActyBase {
    /**
     * Bound by ActyReport_ViewBinding, which is why these view fields are package-private; they
     * are null before ButterKnife.bind runs and after unbind.
     */
    EditText edtFeedback;
    TextView tvSendFeedback;

    CheckBox cbMvError;
    CheckBox cbMvWrong;
    CheckBox cbMvNoHD;
    CheckBox cbMvNoSound;
    CheckBox cbMvNoTrailer;
    TextView tvSendError;

    CheckBox cbSubLoadError;
    CheckBox cbSubNotSynce;
    CheckBox cbSubWrongSub;
    CheckBox cbSubNoSub;
    TextView tvSendSub;

    /**
     * The reported item, read once in onCreate; when the extra is missing it stays null and each
     * send method returns without any dialog, request or message.
     */
    private IObj iObj;
    private String tg = "ActyReport";

    /**
     * Last built text of each report kind, kept in fields so the check method and the send method
     * it calls share it; each check method rewrites its field before sending.
     */
    private String sFeedback = "";
    private String sError = "";
    private String sSuberror = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setStatusBarTranslucent(true);
        setContentView(R.layout.acty_report);
        // Must follow setContentView, since binding searches the inflated layout and throws if a
        // required view is missing.
        ButterKnife.bind(this);
        iObj = (IObj) getIntent().getSerializableExtra(IObj.class.getName());
        initTitleBack(getString(R.string.report), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFeedback();
            }
        });
        tvSendError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getError();
            }
        });
        tvSendSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSubError();
            }
        });

        addBannerInit();
    }

    private void checkFeedback() {
        sFeedback = edtFeedback.getText().toString();
        // An empty box shows a prompt toast instead of sending; text of only spaces is not empty
        // to TextUtils.isEmpty and is sent.
        if (TextUtils.isEmpty(sFeedback) == false)
            sendFeedBack();
        else
            Debug.toast(this, getString(R.string.describetheissue));
    }

    private void getError() {
        // Reset first so ticks from an earlier tap do not pile up; each ticked box then adds its
        // tag in a fixed order, so error plus no-sound gives "_Error_NoSound", and nothing ticked
        // leaves it empty and only shows a toast.
        sError = "";
        if (cbMvError.isChecked()) {
            sError += "_Error";
        }
        if (cbMvWrong.isChecked()) {
            sError += "_WrongMV";
        }
        if (cbMvNoHD.isChecked()) {
            sError += "_NoHD";
        }
        if (cbMvNoSound.isChecked()) {
            sError += "_NoSound";
        }
        if (cbMvNoTrailer.isChecked()) {
            sError += "_NoTrailer";
        }
        if (TextUtils.isEmpty(sError) == false)
            sendError();
        else
            Debug.toast(this, "Please check Error");
    }

    private void getSubError() {
        // Same scheme as getError for the subtitle boxes: ticking not-sync and no-sub gives
        // "_NotSync_NoSub".
        sSuberror = "";
        if (cbSubLoadError.isChecked()) {
            sSuberror += "_LoadSubError";
        }
        if (cbSubNotSynce.isChecked()) {
            sSuberror += "_NotSync";
        }
        if (cbSubWrongSub.isChecked()) {
            sSuberror += "_WrongSub";
        }
        if (cbSubNoSub.isChecked()) {
            sSuberror += "_NoSub";
        }
        if (TextUtils.isEmpty(sSuberror) == false)
            sendSubError();
        else
            Debug.toast(this, "Please check sub error");
    }

    private void sendError() {
        if (iObj != null) {
            showProgressDialog();
            // The text follows the item's sid and a hyphen, so sid 7 with "_Error" sends
            // "7-_Error"; movie errors pass kind 2, subtitles 3 and feedback 4, with the two empty
            // strings in the same slots each time.
            String param = String.format(SvConst.GET_REPORT_PARAM, ConstVL.PACKAGE_APP, iObj.id, "", "", 2,
                    iObj.sid + "-" + sError);
            // The current user id from the GIntance singleton goes with each report.
            ParamObj paramObj = new ParamObj(SvConst.GET_REPORT_TYPE, param, GIntance.getInstance().getuid());
            SLoader.getData(paramObj, new SComplete() {
                @Override
                public void onSuccess(String json) {
                    hideProgressDialog();
                    ResultObj resultObj = Utils.getResultObj(json);
                    // Only a parsed result with the success code thanks the user and hides the
                    // button; an unparsable reply or another code just closes the dialog and
                    // leaves the button usable for another try.
                    if (resultObj != null && resultObj.r == SvConst.CODE_SUCCESS) {
                        Debug.toast(ActyReport.this, getString(R.string.thankyou));
                        tvSendError.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(String error) {
                    // A network failure only closes the dialog, with no message to the user.
                    hideProgressDialog();
                }
            });
        }
    }

    private void sendFeedBack() {
        if (iObj != null) {
            showProgressDialog();
            // Only the feedback path hides the soft keyboard, as it is the only report typed into
            // a text field.
            Utils.keyBoardForceHide(this);
            String param = String.format(SvConst.GET_REPORT_PARAM, ConstVL.PACKAGE_APP, iObj.id, "", "", 4,
                    iObj.sid + "-" + sFeedback);
            ParamObj paramObj = new ParamObj(SvConst.GET_REPORT_TYPE, param, GIntance.getInstance().getuid());
            SLoader.getData(paramObj, new SComplete() {
                @Override
                public void onSuccess(String json) {
                    hideProgressDialog();
                    ResultObj resultObj = Utils.getResultObj(json);
                    if (resultObj != null && resultObj.r == SvConst.CODE_SUCCESS) {
                        Debug.toast(ActyReport.this, getString(R.string.thankyou));
                        tvSendFeedback.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                }
            });
        }
    }


    private void sendSubError() {
        if (iObj != null) {
            showProgressDialog();
            String param = String.format(SvConst.GET_REPORT_PARAM, ConstVL.PACKAGE_APP, iObj.id, "", "", 3,
                    iObj.sid + "-" + sSuberror);
            ParamObj paramObj = new ParamObj(SvConst.GET_REPORT_TYPE, param, GIntance.getInstance().getuid());
            SLoader.getData(paramObj, new SComplete() {
                @Override
                public void onSuccess(String json) {
                    hideProgressDialog();
                    ResultObj resultObj = Utils.getResultObj(json);
                    if (resultObj != null && resultObj.r == SvConst.CODE_SUCCESS) {
                        Debug.toast(ActyReport.this, getString(R.string.thankyou));
                        tvSendSub.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onError(String error) {
                    hideProgressDialog();
                }
            });
        }
    }

}
