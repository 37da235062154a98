/*
 * Creates and loads interstitial, banner and native ads from AdMob, Facebook Audience Network and
 * StartApp, handing results back through the caller's listeners. It also holds the static counters
 * and flags that other screens read and change to decide which ad or promo to show next. Banner
 * helpers return the view right away while it loads, so callers add it to a layout themselves.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.adsconfig;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.draronor.bikiniphotosuit.vq1.Creation.AppController;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Loads the ads of the three networks and keeps the counters the save flows rotate on.
 */
public class AdsConfig {
    /** Set by the update check when the promo server names a newer version. */
    public static boolean isUpdateAvailable = false;
    /**
     * Holds the newer store version code that UpdateUtils.checkUpdate found; it stays 0 until a
     * newer one is seen.
     */
    public static int versioncode = 0;
    /** Which ad the editors' save shows: 0 AdMob, 1 in-house full-screen ad, 2 StartApp. */
    public static int saveAdCount = 0;
    /** Which in-house full-screen ad comes next: 1 basic, 2 gradient, 3 round rect. */
    public static int fullAdCount = 1;
    /** Index of the next full-ad entry that the exit dialog shows. */
    public static int fullAdDataIndex = 0;

    /**
     * The interstitial is built on the application context and shown as soon as it loads. Only
     * close and load failure reach the caller's listener, so callers should continue from either
     * of those two callbacks.
     */
    public static void setAdmobInterstitial(final AdListener adListener) {
        final InterstitialAd interstitialAd = new InterstitialAd(AppController.getInstance());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A new StartAppAd is made for each call and shown at once in the given mode.
     */
    public static void setStartAppInterstitialAds(Activity activity, StartAppAd.AdMode adMode, AdDisplayListener adDisplayListener) {
        new StartAppAd(activity).showAd(adMode, adDisplayListener);
    }

    /**
     * The NativeAd is not returned, so the caller reaches the loaded ad only through the
     * listener's callbacks.
     */
    public static void setFbNative(Activity activity, RelativeLayout adContainer, NativeAdListener nativeAdListener) {
        NativeAd nativeAd = new NativeAd(activity, "native");
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

    /**
     * The view is returned before loading finishes; the listener reports the outcome.
     */
    public static View setFbBanner(Activity activity, com.facebook.ads.AdListener adListener) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, "banner", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(adListener);
        adView.loadAd();
        return adView;
    }

    public static View setAdmobBanner(Activity activity, AdListener adListener) {
        return admobBanner(activity, AdSize.BANNER, adListener);
    }

    public static View setAdmobBanner_Medium_Rectangle(Activity activity, AdListener adListener) {
        return admobBanner(activity, AdSize.MEDIUM_RECTANGLE, adListener);
    }

    /**
     * Shared by both AdMob banner helpers, which differ only in ad size.
     */
    private static View admobBanner(Activity activity, AdSize adSize, AdListener adListener) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public static View setStartAppBanner(Activity activity) {
        return new Banner(activity);
    }
}
