/*
 * Declares the promo server's two GET calls, both relative to ApiClient's base URL and both keyed
 * by package. getVersionData("p") requests "version?package=p". The raw ResponseBody is returned,
 * so callers parse it themselves.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("homeads")
    Call<ResponseBody> getHomeAdsData(@Query("package") String packageName);

    @GET("version")
    Call<ResponseBody> getVersionData(@Query("package") String packageName);
}
