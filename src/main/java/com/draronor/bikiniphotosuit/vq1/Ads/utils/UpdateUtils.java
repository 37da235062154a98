/*
 * Keeps the promo data of the current run in static fields shared by the ad screens, and checks
 * the server for a newer app version. The version check is asynchronous: its result becomes
 * visible only later, through the AdsConfig fields, after the server answers.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.utils;

import android.content.Context;

import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.receiver.ConnectivityChangeReceiver;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.ApiClient;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.ApiInterface;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.HomeAdsData;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.VersionData;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The promo data of this run, and the check for a newer version of the app.
 */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    /**
     * The full-ad screens and the apps hub index into this list directly, so it must be filled
     * before they open.
     */
    public static List<HomeAdsData.FullAdsSubData> fullAdData;

    /** Asks the promo server for the store's version; a newer one than installed sets AdsConfig's update flag. */
    public static void checkUpdate(final Context context) {
        // With no network, no request is made and the update flag is left as it is.
        if (!ConnectivityChangeReceiver.isConnected()) {
            return;
        }
        ApiClient.getClient().create(ApiInterface.class).getVersionData(context.getPackageName()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for unsuccessful responses, so an error status ends
                // the check without changes.
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body can be read only once; its JSON is mapped onto VersionData's
                    // versionCode field.
                    VersionData versionData = new Gson().fromJson(response.body().string(), VersionData.class);
                    int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    // Only a strictly newer version counts: server 12 over installed 10 sets
                    // versioncode to 12 and raises the flag, while an equal version does nothing.
                    if (versionData != null && versionData.getVersionCode() > installed) {
                        AdsConfig.versioncode = versionData.getVersionCode();
                        AdsConfig.isUpdateAvailable = true;
                    }
                } catch (Exception e) {
                    // A parse or package lookup failure is logged and swallowed, leaving the flags
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
