// Stand-in for Google Mobile Ads (ad services are not rebuilt): the listener AdMob calls back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
