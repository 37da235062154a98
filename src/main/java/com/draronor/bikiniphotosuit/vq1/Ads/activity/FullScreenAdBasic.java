/*
 * Fills a full-screen ad from one entry of UpdateUtils.fullAdData: name, description, rating, a
 * banner and an icon loaded from the CDN. Install opens the entry's store page, and Close finishes
 * with the caller's "resultCode" extra as the result. After the views are set up, onCreate calls
 * decorate, which subclasses override to change the look of the root and the card.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.HomeAdsData;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.RequestUtils;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.R;

/**
 * The in-house full-screen ad of one full-ad entry, plain look. Close returns the caller's
 * "resultCode" extra as the result.
 */
public class FullScreenAdBasic extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        // AdsConfig.fullAdDataIndex is taken modulo the list size, so it wraps around: with index
        // 5 and 3 entries, entry 2 is shown. The list must be non-null and non-empty when this
        // runs.
        final HomeAdsData.FullAdsSubData ad = UpdateUtils.fullAdData.get(AdsConfig.fullAdDataIndex % UpdateUtils.fullAdData.size());
        ((TextView) findViewById(R.id.fullAdName)).setText(ad.getAppName());
        ((TextView) findViewById(R.id.fullAdDescription)).setText(ad.getAppDescription());
        ((TextView) findViewById(R.id.fullAdRating)).setText(ad.getAppRating());
        Glide.with(this).load("http://ads-cdn.example/" + ad.getAppBanner()).into((ImageView) findViewById(R.id.fullAdBanner));
        Glide.with(this).load("http://ads-cdn.example/" + ad.getAppIcon()).into((ImageView) findViewById(R.id.fullAdIcon));
        findViewById(R.id.fullAdInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.selectRateUs(FullScreenAdBasic.this, ad.getAppPackage());
            }
        });
        findViewById(R.id.fullAdClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the caller set no "resultCode" extra, the result is RESULT_OK.
                setResult(getIntent().getIntExtra("resultCode", RESULT_OK));
                finish();
            }
        });
        // This is the last step of onCreate, so an override can restyle views that are already
        // filled in.
        decorate(findViewById(R.id.fullAdRoot), findViewById(R.id.fullAdCard));
    }

    /** The look of this ad. */
    protected void decorate(View root, View card) {
        // The basic look only whitens the root and leaves the card as the layout defines it.
        root.setBackgroundColor(Color.WHITE);
    }
}
