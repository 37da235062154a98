/*
 * Opens links in whatever app handles them, with openPlay turning a package name into the store's
 * details page URL.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages and links.
 */
public class ApplicationHelper {
    public static void openPlay(Activity activity, String packageName) {
        openUrl(activity, "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openUrl(Activity activity, String url) {
        // startActivity throws if no installed app can view the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
