// Stand-in for Facebook Audience Network (ad services are not rebuilt): banner sizes.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
