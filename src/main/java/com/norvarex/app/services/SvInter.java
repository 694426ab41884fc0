/*
 * Retrofit interface for the YouTube Data API search endpoint, which asks for up to 20 video
 * snippets matching query q.
 */
package com.norvarex.app.services;

import com.norvarex.app.ytbhelper.ytbSearchData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SvInter {
    @GET("v3/search?part=snippet&type=video&maxResults=20&key=YOUR_API_KEY")
    Call<ytbSearchData> getYTBData(@Query("q") String q);
}
