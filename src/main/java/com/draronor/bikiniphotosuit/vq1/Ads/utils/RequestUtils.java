package com.draronor.bikiniphotosuit.vq1.Ads.utils;

import android.app.Activity;

import com.draronor.bikiniphotosuit.vq1.exitdailog.ApplicationHelper;

public class RequestUtils {
    /** Opens the store page of the app with this package name. */
    public static void selectRateUs(Activity activity, String packageName) {
        // The store page opened is the one named by packageName, not necessarily this app's.
        ApplicationHelper.openPlay(activity, packageName);
    }
}
