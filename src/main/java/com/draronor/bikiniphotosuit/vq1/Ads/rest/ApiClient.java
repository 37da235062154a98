package com.draronor.bikiniphotosuit.vq1.Ads.rest;

import retrofit2.Retrofit;

/**
 * Retrofit for the promo server. Its address is the setting "promo.base.url" (a system property),
 * by default the promo host that the app names.
 */
public class ApiClient {
    public static final String BASE_URL_SETTING = "promo.base.url";
    private static final String DEFAULT_BASE_URL = "http://promo.example/";

    /**
     * Builds a new Retrofit on each call and reads the setting at that moment. The base URL must
     * end in "/" or the builder throws. With no converter added, calls can return only
     * ResponseBody.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .build();
    }
}
