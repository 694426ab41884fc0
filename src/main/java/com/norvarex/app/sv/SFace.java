/*
 * Declares the Retrofit call that posts a form-encoded field map to the /get path and returns the
 * raw body.
 */
package com.norvarex.app.sv;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SFace {
    @FormUrlEncoded
    @POST("/get")
    Call<ResponseBody> getData(@FieldMap HashMap<String, String> map);
}
