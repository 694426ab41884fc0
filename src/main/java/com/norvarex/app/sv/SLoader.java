/*
 * Sends a form POST to a fixed server through Retrofit and reports the body text or an error
 * through SComplete. getData builds the field map from a ParamObj, leaving out empty values and
 * passing p through Ecr.getParam2, then enqueues the call so the callback runs asynchronously.
 */
package com.norvarex.app.sv;

import android.text.TextUtils;

import com.norvarex.app.ecr.Ecr;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SLoader {
    private static Retrofit fit;

    public static void getData(ParamObj obj, final SComplete callback) {
        // A new client and Retrofit instance are built on every request.
        SFace face = getFit("http://subserver.example").create(SFace.class);
        HashMap<String, String> map = new HashMap<>();
        // With a null obj no request is sent and the callback is never invoked.
        if (obj != null) {
            if (!TextUtils.isEmpty(obj.t)) map.put("t", obj.t);
            if (!TextUtils.isEmpty(obj.p)) map.put("p", Ecr.getParam2(obj.p));
            if (!TextUtils.isEmpty(obj.uid)) map.put("uid", obj.uid);
            face.getData(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    String errMsg = "error";
                    if (t != null) errMsg = t.getLocalizedMessage();
                    callback.onError(errMsg);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // For a non-2xx reply Retrofit gives a null body, so that case and
                        // unreadable bodies both end in the catch with an empty error string.
                        String resp = response.body().string();
                        callback.onSuccess(resp);
                    } catch (Exception e) {
                        callback.onError("");
                    }
                }
            });
        }
    }

    /**
     * Each call overwrites the static field, so fit holds the instance built last.
     */
    public static Retrofit getFit(String url) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        fit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .build();
        return fit;
    }
}
