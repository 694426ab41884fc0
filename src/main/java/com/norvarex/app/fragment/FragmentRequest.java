/*
 * Lets the user type a request and send it to the service's report endpoint. Tapping OK captures
 * the text and calls getRequest, which shows a blocking progress dialog during the call. On a
 * success code the OK button is hidden and a confirmation toast is shown. It uses the base class
 * only for the title bar and the progress dialog, not the paged list.
 */
package com.norvarex.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarex.app.obj.ResultObj;
import com.norvarex.app.services.SvConst;
import com.norvarex.app.sv.ParamObj;
import com.norvarex.app.sv.SComplete;
import com.norvarex.app.sv.SLoader;
import com.norvarex.app.utils.Debug;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.value.ConstVL;
import com.norvarex.app.value.GIntance;
import com.norvarex.app.video.R;

public class FragmentRequest extends FragmentBase {

    private EditText edt;
    private TextView tvOK;
    private ImageView imgX;
    /**
     * Holds the text captured when OK is tapped; getRequest sends this value, not the live field
     * contents.
     */
    private String valueSearch = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.fragment_request, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        initTitleBack(v, getString(R.string.request), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        tvOK = v.findViewById(R.id.fragment_request_tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueSearch = edt.getText().toString();
                // Empty text does nothing and leaves the keyboard open.
                if (!TextUtils.isEmpty(valueSearch)) {
                    Utils.keyBoardForceHide(getContext());
                    getRequest();
                }
            }
        });
        imgX = (ImageView) v.findViewById(R.id.i_search_img_x);
        // The handler reads edt when tapped, so it can be wired before edt is looked up below.
        imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt.setText("");
            }
        });

        edt = (EditText) v.findViewById(R.id.i_search_edt);
        edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text; INVISIBLE keeps its space.
                if (edt.getText().toString().length() > 0) {
                    imgX.setVisibility(View.VISIBLE);
                } else {
                    imgX.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void getRequest() {
        if (!TextUtils.isEmpty(valueSearch)) {
            showProgressDialog();
            // GET_REPORT_PARAM is filled with the package name, three empty strings, the number 1
            // and the typed text.
            String param = String.format(SvConst.GET_REPORT_PARAM, ConstVL.PACKAGE_APP, "", "", "",
                    1, valueSearch);
            SLoader.getData(new ParamObj(SvConst.GET_REPORT_TYPE, param, GIntance.getInstance().getuid()),
                    new SComplete() {

                        @Override
                        public void onSuccess(String mess) {
                            // If the fragment is detached by the time the reply comes, nothing
                            // here runs, including hiding the dialog.
                            if (isAdded()) {
                                hideProgressDialog();
                                ResultObj resultObj = Utils.getResultObj(mess);
                                if (resultObj != null) {
                                    if (resultObj.r == SvConst.CODE_SUCCESS) {
                                        // Once hidden, OK stays gone for the life of this view, so
                                        // no further request can be sent from it.
                                        tvOK.setVisibility(View.GONE);
                                        Debug.toast(getContext(),
                                                getString(R.string.wewillupdateyourrequest));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Errors only dismiss the dialog; no message is shown.
                            hideProgressDialog();
                        }
                    });
        }

    }

}
