package com.draronor.bikiniphotosuit.vq1.Ads.rest.model;

/**
 * The promo server's answer to the version check: the newest version code in the store.
 */
public class VersionData {
    /** Set once the home screen has shown the update dialog in this process. */
    public static boolean isShownUpdateDialog = false;

    /**
     * Gson fills this from the server's JSON. It is 0 when the key is missing, so no update is
     * flagged.
     */
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
