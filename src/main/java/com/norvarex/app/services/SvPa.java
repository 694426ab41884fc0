/*
 * Starts an asynchronous YouTube video search by building SvInter on the googleapis YouTube base
 * URL, and hands the response to the caller's callback.
 */
package com.norvarex.app.services;

import com.norvarex.app.ytbhelper.ytbSearchData;

import retrofit2.Callback;

public class SvPa {

    public static void getYTBData(String query, Callback<ytbSearchData> callback) {
        SvClient.getClient("https://www.googleapis.com/youtube/").create(SvInter.class)
                .getYTBData(query).enqueue(callback);
    }

}
