/*
 * Holds the promo server's home-ad data as two lists: the home screen's circle promos and the
 * full-screen ad entries. Every field is private and has only a getter, so values get in only
 * through whatever fills the fields directly. A field missing from the source stays null.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.rest.model;

import java.util.List;

/**
 * The promo server's home-ad data: the circle promos of the home screen and the full-screen ads.
 */
public class HomeAdsData {
    private List<CircleAdsData> advDetailCircleAds;
    private List<FullAdsSubData> fullAdsSubList;

    public List<CircleAdsData> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    public List<FullAdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public static class CircleAdsData {
        private String appName;
        /**
         * The icon is a path, not a full URL; the screens that display it prefix it with the CDN
         * host.
         */
        private String appIcon;
        private String appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    public static class FullAdsSubData {
        private String appName;
        private String appIcon;
        private String appDescription;
        private String appDownload;
        /**
         * The rating is kept as text and shown as given, with no number parsing.
         */
        private String appRating;
        private String appBanner;
        /**
         * This package name is what the ad screens pass to open the store page.
         */
        private String appPackage;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public String getAppRating() {
            return appRating;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
