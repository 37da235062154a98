/*
 * Builds an exit confirmation dialog whose custom area shows either a rate-this-app panel or an
 * auto-scrolling card for one promoted app. The constructor does all the setup in order: the
 * dialog and its button callbacks, then the choice between rating and promotion driven by two
 * stored preferences, then picking the next entry from UpdateUtils.fullAdData before loadData
 * fills the pager. Confirming exit closes the task's activities and ends the process, while
 * cancelling only dismisses the dialog. show() displays the prepared dialog.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.HomeAdsData;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.R;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
    public MaterialDialog dialog;
    public List<SuggestedAppModel> listApp;
    private View rlReviewApp;
    private AutoScrollViewPager mViewPager;
    private Activity mActivity;
    private SuggestedAppAdapter suggestedAppAdapter;
    private HomeAdsData.FullAdsSubData fullSubAdData;

    public ExitAppDialog(final Activity activity) {

        mActivity = activity;

        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.red_popup)
                .neutralColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.md_material_blue_600)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // finishAffinity needs API 16, so on older versions only System.exit
                            // ends the app.
                            activity.finishAffinity();
                        }
                        System.exit(0);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }
                })
                .build();


        View view = dialog.getCustomView();
        rlReviewApp = view.findViewById(R.id.rlReviewApp);
        mViewPager = view.findViewById(R.id.view_pager);

        rlReviewApp.setVisibility(View.GONE);
        // A positive stored count goes up by one each time the dialog is built and keeps the
        // rating panel hidden. At the default of 0, the panel replaces the promotion pager unless
        // the user has already rated.
        int pref = PreferenceHelper.getInt(mActivity, "open_exit_app_rating", 0);
        if (pref > 0) {
            PreferenceHelper.saveInt(mActivity, "open_exit_app_rating", ++pref);
        } else if (!PreferenceHelper.getBoolean(mActivity, "rated_app", false)) {

            mViewPager.setVisibility(View.GONE);
            rlReviewApp.setVisibility(View.VISIBLE);

            TextView txtTiptitle = view.findViewById(R.id.tvHelpRateAppTip);
            txtTiptitle.setText(mActivity.getString(R.string.app_name) + "!");

            view.findViewById(R.id.playstore)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The app is marked as rated before leaving, so the rating branch is
                            // skipped on later builds.
                            PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                            Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            mActivity.finish();
                        }
                    });

            RatingBar ratingBar = view.findViewById(R.id.ratingBar);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Any rating change counts as rated, but only ratings above 3 open the store
                    // page and close the activity; lower ones leave the dialog open.
                    PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                    if (rating> 3) {
                        Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                        ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                        mActivity.finish();
                    }
                }
            });
        }
        listApp = new ArrayList<>();
        // Picks entries round-robin: the current index is used, then advanced and wrapped, so with
        // 3 entries the indexes run 0, 1, 2, 0. The list must be non-empty and the index in range,
        // or get throws.
        fullSubAdData= UpdateUtils.fullAdData.get(AdsConfig.fullAdDataIndex);
        AdsConfig.fullAdDataIndex=AdsConfig.fullAdDataIndex+1;
        if(AdsConfig.fullAdDataIndex>UpdateUtils.fullAdData.size()-1){
            AdsConfig.fullAdDataIndex=0;
        }
        loadData();
    }

    private void loadData() {
        SuggestedAppModel app;

        // The list ends up with at most one entry, the promoted app chosen in the constructor.
        listApp = new ArrayList<>();
        //loading App model in List
        app = new SuggestedAppModel();
        // The icon and banner values are appended to the ad host prefix, and the store link is
        // built from the package id.
        app.appName = fullSubAdData.getAppName();
        app.icon = "http://ads-cdn.example/"+fullSubAdData.getAppIcon();
        app.description = fullSubAdData.getAppDescription();
        app.installs = fullSubAdData.getAppDownload();
        app.rating = fullSubAdData.getAppRating();
        app.promotionPhoto = "http://ads-cdn.example/"+fullSubAdData.getAppBanner();
        app.promotionLink = "https://play.google.com/store/apps/details?id="+fullSubAdData.getAppPackage();
        app.packageName = fullSubAdData.getAppPackage();
        // An entry for this very app is not suggested.
        if (app.packageName == null || !app.packageName.contains(mActivity.getPackageName())) {
            listApp.add(app);
        }

        // Adapter setup is posted to the pager's message queue, so it runs on the UI thread after
        // the current work; the carousel then cycles every 2000 ms.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
                mViewPager.setAdapter(suggestedAppAdapter);
                mViewPager.startAutoScroll();
                mViewPager.setCycle(true);
                mViewPager.setInterval(2000);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
