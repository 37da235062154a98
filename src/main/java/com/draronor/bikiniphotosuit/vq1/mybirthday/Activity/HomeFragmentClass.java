/*
 * Runs the app's home screen: feature buttons that open the photo-editing and album screens, a
 * promo tile that rotates through remote ad entries, an ad slot, and the storage permission and
 * gallery-pick flows. onStart fetches the home-ads JSON with Retrofit, parses it with Gson into
 * the shared static UpdateUtils.homeAdsData and caches the raw text in a file; when offline or
 * when the fetch fails, checkAdsInLocal restores the cached copy instead. arrangeHomeAdsData then
 * fills UpdateUtils.fullAdData and clamps the promo index. The switchImageRunnable chain on
 * switchImageHandler redraws the promo tile every 4 seconds; onStart and onResume start it, and
 * onPause stops it. Each feature button first tries an AdMob interstitial, falls back to a
 * StartApp one, and navigates only once the ad is closed or skipped.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.AppsHubActivity;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.receiver.ConnectivityChangeReceiver;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.ApiClient;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.ApiInterface;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.HomeAdsData;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.VersionData;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.FileUtil;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.RequestUtils;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.draronor.bikiniphotosuit.vq1.Creation.ViewAlbumActivity;
import com.draronor.bikiniphotosuit.vq1.ImageSelectionActivity;
import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.exitdailog.ExitAppDialog;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;
import static com.draronor.bikiniphotosuit.vq1.Const.gotoActivity;
import static com.draronor.bikiniphotosuit.vq1.Const.imgId;

/**
 * Fragment hosting the home screen; it also acts as click listener for the promo tile through
 * onClick.
 */
public class HomeFragmentClass extends Fragment   implements View.OnClickListener {
    View view;
    AnimationDrawable animation;
    /**
     * Static, so the feature last chosen on the home screen outlives this instance and can be read
     * without a reference to it; each feature click sets it just before its selection screen is
     * started.
     */
    public static HomeFragmentClass.FragmentType fragmentType;
    /**
     * Container of the promo tile; set INVISIBLE rather than GONE when there is nothing to show,
     * so it keeps its space in the layout.
     */
    RelativeLayout rl_ads;
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * Slot that receives whichever ad loadBannerAd manages to load, or is hidden when offline.
     */
    private RelativeLayout adView;
    private AlertDialog alertDialog;

    ImageView imgPromoAd;
    RelativeLayout llPromo;
    /**
     * Index into the circle-ads list of the entry shown in the promo tile; arrangeHomeAdsData and
     * switchImageRunnable keep it below the list size.
     */
    private int switchImagePosition = 0;
    /**
     * Bound to the looper of the thread that builds the fragment, so every promo tick runs there;
     * removing its callbacks is what halts the rotation.
     */
    private final Handler switchImageHandler = new Handler();
    /**
     * Guard that stops onStart and onResume from each posting a chain of ticks; the runnable also
     * checks it before doing any work.
     */
    private boolean isSwitchImageThreadRunning = false;
    private CircleImageView promo_button_image;
    private TextView promo_button_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home layout without attaching it, since the framework attaches the returned
        // view to the container itself.
        view = inflater.inflate(R.layout.activity_main_new, container, false);
        // Hides the status bar for the whole host activity, not just this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        avLoadingIndicatorView = view.findViewById(R.id.avi);
        // The loader stays hidden until a permission or gallery flow needs it, and those flows
        // hide it again.
        avLoadingIndicatorView.hide();
        // Asks for storage access only when either the read or the write permission is missing;
        // the answer comes back with request code 500.
        if (!checkPermission()) {
            requestPermission();
        }
        // The hub opens only when online and when both the home ads and the full-ad list are
        // loaded; fullAdData is set only by arrangeHomeAdsData, and only for a non-empty list.
        RelativeLayout hub=view.findViewById(R.id.hub1);
        hub.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                if (ConnectivityChangeReceiver.isConnected()){
                    if (UpdateUtils.homeAdsData != null&&UpdateUtils.fullAdData != null) {
                        startActivity(new Intent(getActivity(), AppsHubActivity.class));
                    } else {
                        Toast.makeText(getContext(), "No Data Available !", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(getContext(),getString(R.string.no_internet_message),Toast.LENGTH_SHORT).show();
            }
        });
        // Shares a plain-text message holding the app's store page, letting the user pick the
        // target app.
        RelativeLayout ic_share1=view.findViewById(R.id.ic_share1);
        ic_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at:https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        // Each helper finds its button in the inflated view and registers its click listener; none
        // of them start ads until a click.
        photoText(view);
        fancyText(view);
        myCreation(view);
        cascade(view);
        btnBlend(view);
        ic_rateus1(view);
        // Looping animation with no frames added here; onStart starts it and onStop and onDestroy
        // stop it.
        animation = new AnimationDrawable();
        animation.setOneShot(false);
        rl_ads = view.findViewById(R.id.rl_ads);
        adView = view.findViewById(R.id.adView);
        llPromo = view.findViewById(R.id.llPromo);
        // The promo tile's clicks go to this fragment's onClick, unlike the other buttons, which
        // use their own lambdas.
        llPromo.setOnClickListener(this);
        promo_button_text = view.findViewById(R.id.promo_button_text);
        promo_button_image = view.findViewById(R.id.promo_button_image);
        imgPromoAd = view.findViewById(R.id.imgPromoAd);
        // Draws the first promo entry from data already in memory from an earlier fetch or the
        // cache; when nothing is loaded yet the promo views are hidden, and switchImageRunnable
        // shows them again once data arrives.
        if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            // The icon address is built by appending the entry's icon name to a fixed base
            // address, and Glide loads it into the round image.
            final String icon = "http://promo.example/" + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
            Glide.with(getActivity()).load(icon).into(promo_button_image);
            String appName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
            promo_button_text.setText(appName);
        } else {
            promo_button_image.setVisibility(View.GONE);
            rl_ads.setVisibility(View.INVISIBLE);
            imgPromoAd.setVisibility(View.GONE);
        }
        // Ad loading starts with the Facebook native stage; offline, the slot is removed from the
        // layout. Any exception here is swallowed so the screen still appears.
        try {
            if (ConnectivityChangeReceiver.isConnected()){
                loadBannerAd(true,false);
            }
            else{
                adView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Stops the promo rotation while the screen is not in front and clears the guard so onResume
     * can start one new chain.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
            switchImageHandler.removeCallbacks(switchImageRunnable);
            // Passing null removes every pending callback and message on this handler, not only
            // switchImageRunnable.
            switchImageHandler.removeCallbacksAndMessages(null);
            isSwitchImageThreadRunning = false;
        }
    }

    /**
     * Runs on each return to the screen, so the home ads are refetched every time the fragment
     * becomes visible.
     */
    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        super.onStart();
        if(animation != null)
            animation.start();
        if(ConnectivityChangeReceiver.isConnected()){
            // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
            // onFailure back on it on Android, so the views may be touched inside.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiInterface.getHomeAdsData("com.draronor.bikiniphotosuit.vq1");
            call.enqueue(new Callback<ResponseBody>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // The body can be read only once, so the text is kept in responseStr
                            // and reused for both parsing and caching.
                            String responseStr = response.body().string();
                            // Replaces the shared data for every screen that reads
                            // UpdateUtils.homeAdsData.
                            UpdateUtils.homeAdsData = new Gson().fromJson(responseStr, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                arrangeHomeAdsData();
                                // The promo views are not redrawn here; the first tick, 4000 ms
                                // later, shows the new data.
                                if (!isSwitchImageThreadRunning && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                                    switchImageHandler.removeCallbacks(switchImageRunnable);
                                    switchImageHandler.removeCallbacksAndMessages(null);
                                    isSwitchImageThreadRunning = true;
                                    switchImageHandler.postDelayed(switchImageRunnable, 4000);
                                }
                                // Saves the raw JSON so checkAdsInLocal can rebuild the same data
                                // when the next fetch is not possible.
                                File writeFile = FileUtil.getHomeAdFile(getActivity());
                                FileUtil.saveFileToSdCard(writeFile, responseStr);
                            } else {
                                // A body that parses to null falls back to the cached copy.
                                checkAdsInLocal();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any error while reading, parsing or saving also falls back to the cached
                        // copy.
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                    }
                    // A network failure falls back to the cached copy after logging the cause.
                    checkAdsInLocal();
                }
            });
        }else {
            // Offline, the cached copy from the last successful fetch is the only source.
            checkAdsInLocal();
        }
    }

    /**
     * Read HomeAdsData from the File
     */
    private void checkAdsInLocal() {
        // Restores UpdateUtils.homeAdsData from the file written by onStart by joining the file's
        // lines with newlines and parsing the result with Gson. When the file does not exist the
        // FileNotFoundException is logged and the shared data is left as it was.
        BufferedReader readFile = null;
        try {
            String line = null;
            // FileReader throws FileNotFoundException here when no fetch has ever been cached.
            readFile = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(getActivity())));
            StringBuilder homeAdData = new StringBuilder();
            try {
                line = readFile.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            while (line != null) {
                homeAdData.append(line);
                homeAdData.append("\n");
                try {
                    line = readFile.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Newlines between lines do not change how Gson reads the JSON.
            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdData.toString(), HomeAdsData.class);
            // arrangeHomeAdsData dereferences homeAdsData, so it runs only for a non-null parse.
            if (UpdateUtils.homeAdsData != null){
                arrangeHomeAdsData();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed whether or not reading or parsing succeeded.
            try {
                if (readFile != null)
                    readFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Arrange the data of HomeAdsData
     */
    private void arrangeHomeAdsData() {
        // Requires UpdateUtils.homeAdsData to be non-null; both callers check that. A null or
        // empty full-ad list leaves the previous UpdateUtils.fullAdData in place.
        if (UpdateUtils.homeAdsData.getFullAdsSubList() != null && UpdateUtils.homeAdsData.getFullAdsSubList().size() != 0) {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
        // New data may hold fewer circle ads than the promo position that was reached.
        if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() == null || switchImagePosition >= UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
            // For example, if the tile had reached index 5 and the new data holds 3 circle ads,
            // the index resets to 0, so the next get cannot go out of range.
            switchImagePosition = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the promo tile is handled; when offline the click does nothing.
        switch (v.getId()) {
            case R.id.llPromo:
                if(ConnectivityChangeReceiver.isConnected()){
                if (UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    // Passes the link of the entry the tile currently shows, so the link always
                    // matches the visible icon and name.
                    RequestUtils.selectRateUs(getActivity(), UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppLink());
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_data_msg), Toast.LENGTH_SHORT).show();
                }
            }
                break;
        }
    }

    /**
     * Cycles the promo ad image and name every 4 seconds
     */
    private final Runnable switchImageRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after onPause cleared the guard does nothing and posts nothing,
            // which ends the chain.
            if (isSwitchImageThreadRunning) {
                // Advances before drawing and wraps to 0 at the end: with 3 entries, index 2
                // becomes 3 and is reset to 0.
                switchImagePosition++;
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    if (switchImagePosition >= UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
                        switchImagePosition = 0;
                    }
                } else {
                    switchImagePosition = 0;
                }
                if (UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                    try {
                        // Shows the views that onCreateView may have hidden when no data was
                        // loaded at first.
                        promo_button_image.setVisibility(View.VISIBLE);
                        imgPromoAd.setVisibility(View.VISIBLE);
                        rl_ads.setVisibility(View.VISIBLE);
                        final String icon = "http://promo.example/" + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppIcon();
                        Glide.with(getActivity()).load(icon).into(promo_button_image);
                        String appName = UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(switchImagePosition).getAppName();
                        promo_button_text.setText(appName);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no circle ads the tile is hidden but keeps its space, and the chain
                    // keeps ticking in case data arrives.
                    rl_ads.setVisibility(View.INVISIBLE);
                }
                // The next tick is posted through switchImageHandler, so onPause's removeCallbacks
                // ends the chain and onResume can start a single new one.
                switchImageHandler.postDelayed(this, 4000);
            }
        }
    };

    /**
     * Tries ad networks in a fixed order: Facebook native first, then an AdMob medium rectangle
     * when that fails, then a StartApp banner when AdMob fails. The two flags pick the stage, and
     * (false, false) selects the last one. Exceptions at any stage are swallowed.
     */
    private void loadBannerAd(boolean isUseFb, boolean isUseAdmob) {
        try {
            if (isUseFb) {
                // White background with a 2-pixel colored border framing the native ad.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.WHITE);
                gd.setStroke(2, 0xFF4267B2);
                adView.setBackground(gd);
                AdsConfig.setFbNative(getActivity(), adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A native ad error moves to the AdMob stage.
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else if (isUseAdmob) {
                // The border belongs only to the native stage, so it is cleared before a banner
                // view is added.
                adView.setBackground(null);
                // The view returned by AdsConfig is added to the slot; a load failure then moves
                // to the StartApp stage.
                adView.addView(AdsConfig.setAdmobBanner_Medium_Rectangle(getActivity(), new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                adView.setBackground(null);
                adView.addView(AdsConfig.setStartAppBanner(getActivity()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows a two-button dialog announcing AdsConfig.versioncode. Both buttons dismiss
     * through the alertDialog field, which holds the dialog once it is created.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("New" + " " + "Version" + " " + AdsConfig.versioncode + " " + "Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));
        builder
                .setPositiveButton("Update", (dialogInterface, i) -> {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // Passes the app's own package name to RequestUtils.selectRateUs.
                    RequestUtils.selectRateUs(getActivity(), "com.draronor.bikiniphotosuit.vq1");
                }).setNegativeButton("No Thanks", (dialogInterface, i) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        try {
            alertDialog = builder.create();
            if (alertDialog != null) {
                alertDialog.show();
                // The static flag is set only after a successful show, so onResume does not show
                // the dialog again in this process.
                VersionData.isShownUpdateDialog = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Checks only the read permission; every feature launch below is skipped without a message
     * when it is missing.
     */
    private boolean isAllowed() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Starts the click flow at the AdMob stage.
     */
    void photoText(View v){
        v.findViewById(R.id.buttonCollageText).setOnClickListener(view -> phototextClick(true));
    }
    /**
     * Opens the photo-text selection screen behind an interstitial. Online, the AdMob stage
     * navigates when its ad closes and drops to the StartApp stage when loading fails; that stage
     * navigates when its ad is hidden or not displayed. Offline, it navigates at once.
     */
    private void phototextClick(boolean isUseAdmob){
        if (ConnectivityChangeReceiver.isConnected()) {
            if (isUseAdmob) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (isAllowed()) {
                            // Set before the screen starts, so the value is in place when that
                            // screen runs.
                            fragmentType = HomeFragmentClass.FragmentType.Photo_Text;
                            Intent photoIntent = new Intent(getActivity(), ImageSelectionActivityNew.class);
                            // Both extras carry the string "1", not a number.
                            photoIntent.putExtra(imgId, "1");
                            photoIntent.putExtra(gotoActivity, "1");
                            startActivity(photoIntent);
                            // Slide animation applied to this transition only.
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load reruns the flow at the StartApp stage.
                        phototextClick(false);
                    }
                });
            } else {
                AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Photo_Text;
                            Intent photoIntent = new Intent(getActivity(), ImageSelectionActivityNew.class);
                            photoIntent.putExtra(imgId, "1");
                            photoIntent.putExtra(gotoActivity, "1");
                            startActivity(photoIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        // Navigating when no ad is shown keeps the button working even when
                        // StartApp has nothing to show.
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Photo_Text;
                            Intent photoIntent = new Intent(getActivity(), ImageSelectionActivityNew.class);
                            photoIntent.putExtra(imgId, "1");
                            photoIntent.putExtra(gotoActivity, "1");
                            startActivity(photoIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }
                });
            }
        } else {
            // Offline, no ad is attempted and the permission check alone decides.
            if (isAllowed()) {
                fragmentType = HomeFragmentClass.FragmentType.Photo_Text;
                Intent photoIntent = new Intent(getActivity(), ImageSelectionActivityNew.class);
                photoIntent.putExtra(imgId, "1");
                photoIntent.putExtra(gotoActivity, "1");
                startActivity(photoIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }
    /**
     * Starts the fancy-text click flow at the AdMob stage.
     */
    void fancyText(View v){
        v.findViewById(R.id.buttonFancyText).setOnClickListener(view -> fancyTextClick(true));
    }
    /**
     * Same three-path flow as phototextClick, but it records Fancy_Text and opens
     * ImageSelectionActivityFancyNew.
     */
    private void fancyTextClick(boolean isUseAdmob){
        if (ConnectivityChangeReceiver.isConnected()) {
            if (isUseAdmob) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Fancy_Text;
                            Intent fancyTextIntent = new Intent(getActivity(), ImageSelectionActivityFancyNew.class);
                            fancyTextIntent.putExtra(imgId, "1");
                            fancyTextIntent.putExtra(gotoActivity, "1");
                            startActivity(fancyTextIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load reruns the flow at the StartApp stage.
                        fancyTextClick(false);
                    }
                });
            } else {
                AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Fancy_Text;
                            Intent fancyTextIntent = new Intent(getActivity(), ImageSelectionActivityFancyNew.class);
                            fancyTextIntent.putExtra(imgId, "1");
                            fancyTextIntent.putExtra(gotoActivity, "1");
                            startActivity(fancyTextIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Fancy_Text;
                            Intent fancyTextIntent = new Intent(getActivity(), ImageSelectionActivityFancyNew.class);
                            fancyTextIntent.putExtra(imgId, "1");
                            fancyTextIntent.putExtra(gotoActivity, "1");
                            startActivity(fancyTextIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }                    }
                });
            }
        } else {
            // Offline, it navigates at once if the read permission is granted.
            if (isAllowed()) {
                fragmentType = HomeFragmentClass.FragmentType.Fancy_Text;
                Intent fancyTextIntent = new Intent(getActivity(), ImageSelectionActivityFancyNew.class);
                fancyTextIntent.putExtra(imgId, "1");
                fancyTextIntent.putExtra(gotoActivity, "1");
                startActivity(fancyTextIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }
    /**
     * Starts the cascade click flow at the AdMob stage.
     */
    void cascade(View v){
        v.findViewById(R.id.buttonCascade).setOnClickListener(view -> cascadeClick(true));
    }
    /**
     * Same three-path flow as phototextClick, but it records Cascade and opens
     * ImageSelectionActivityCascadeNew.
     */
    private void cascadeClick(boolean isUseAdmob){
        if (ConnectivityChangeReceiver.isConnected()) {
            if (isUseAdmob) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Cascade;
                            Intent cascadeIntent = new Intent(getActivity(), ImageSelectionActivityCascadeNew.class);
                            Toast.makeText(getActivity(), "ImageSelectionActivity", Toast.LENGTH_SHORT);
                            cascadeIntent.putExtra(imgId, "1");
                            cascadeIntent.putExtra(gotoActivity, "1");
                            startActivity(cascadeIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load reruns the flow at the StartApp stage.
                        cascadeClick(false);
                    }
                });
            } else {
                AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Cascade;
                            Intent cascadeIntent = new Intent(getActivity(), ImageSelectionActivityCascadeNew.class);
                            Toast.makeText(getActivity(), "ImageSelectionActivity", Toast.LENGTH_SHORT);
                            cascadeIntent.putExtra(imgId, "1");
                            cascadeIntent.putExtra(gotoActivity, "1");
                            startActivity(cascadeIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Cascade;
                            Intent cascadeIntent = new Intent(getActivity(), ImageSelectionActivityCascadeNew.class);
                            Toast.makeText(getActivity(), "ImageSelectionActivity", Toast.LENGTH_SHORT);
                            cascadeIntent.putExtra(imgId, "1");
                            cascadeIntent.putExtra(gotoActivity, "1");
                            startActivity(cascadeIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }                    }
                });
            }
        } else {
            // Offline, it navigates at once if the read permission is granted.
            if (isAllowed()) {
                fragmentType = HomeFragmentClass.FragmentType.Cascade;
                Intent cascadeIntent = new Intent(getActivity(), ImageSelectionActivityCascadeNew.class);
                Toast.makeText(getActivity(), "ImageSelectionActivity", Toast.LENGTH_SHORT);
                cascadeIntent.putExtra(imgId, "1");
                cascadeIntent.putExtra(gotoActivity, "1");
                startActivity(cascadeIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }

    /**
     * Starts the blend click flow at the AdMob stage.
     */
    void btnBlend(View v){
        v.findViewById(R.id.btnBlend1).setOnClickListener(view -> btnBlendClick(true));
    }
    /**
     * Same three-path flow as phototextClick, but it records Blend_Photo and opens
     * ImageSelectionActivity.
     */
    private void btnBlendClick(boolean isUseAdmob){
        if (ConnectivityChangeReceiver.isConnected()) {
            if (isUseAdmob) {
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Blend_Photo;
                            Intent blendIntent = new Intent(getActivity(), ImageSelectionActivity.class);
                            blendIntent.putExtra(imgId, "1");
                            blendIntent.putExtra(gotoActivity, "1");
                            startActivity(blendIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load reruns the flow at the StartApp stage.
                        btnBlendClick(false);
                    }
                });
            } else {
                AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Blend_Photo;
                            Intent blendIntent = new Intent(getActivity(), ImageSelectionActivity.class);
                            blendIntent.putExtra(imgId, "1");
                            blendIntent.putExtra(gotoActivity, "1");
                            startActivity(blendIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        if (isAllowed()) {
                            fragmentType = HomeFragmentClass.FragmentType.Blend_Photo;
                            Intent blendIntent = new Intent(getActivity(), ImageSelectionActivity.class);
                            blendIntent.putExtra(imgId, "1");
                            blendIntent.putExtra(gotoActivity, "1");
                            startActivity(blendIntent);
                            getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        }                    }
                });
            }
        } else {
            // Offline, it navigates at once if the read permission is granted.
            if (isAllowed()) {
                fragmentType = FragmentType.Blend_Photo;
                Intent blendIntent = new Intent(getActivity(), ImageSelectionActivity.class);
                blendIntent.putExtra(imgId, "1");
                blendIntent.putExtra(gotoActivity, "1");
                startActivity(blendIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        }
    }
    void ic_rateus1(View v){
        // Opens the app's store page with ACTION_VIEW, letting the system pick the handler.
        v.findViewById(R.id.ic_rateus1).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draronor.bikiniphotosuit.vq1"))));
    }
    void myCreation(View v){
        // Starts the album click flow at the AdMob stage.
        v.findViewById(R.id.buttonMyCreation).setOnClickListener(view -> myCreationClick(true));
    }
    @SuppressLint("WrongConstant")
    private void myCreationClick(boolean isUseAdmob){
        if (ConnectivityChangeReceiver.isConnected()) {
            if (isUseAdmob) {
                AdsConfig.setAdmobInterstitial(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        Intent myCreationIntent = new Intent(getActivity(), ViewAlbumActivity.class);
                        startActivity(myCreationIntent);
                    }

                    @Override

                    public void onAdFailedToLoad(int i) {
                        // A failed AdMob load reruns the flow at the StartApp stage.
                        myCreationClick(false);
                    }
                });
            } else {
                AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {


                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        Intent myCreationIntent = new Intent(getActivity(), ViewAlbumActivity.class);
                        startActivity(myCreationIntent);
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                        // The album opens even when StartApp shows no ad.
                        Intent myCreationIntent = new Intent(getActivity(), ViewAlbumActivity.class);
                        startActivity(myCreationIntent);
                    }
                });
            }
        } else {
            // Offline, the album opens at once.
            Intent myCreationIntent = new Intent(getActivity(), ViewAlbumActivity.class);
            startActivity(myCreationIntent);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Restarts the rotation stopped by onPause, but only when data exists and no chain is
            // running, so a chain already begun by onStart is not doubled.
            if (UpdateUtils.homeAdsData != null && !isSwitchImageThreadRunning && UpdateUtils.homeAdsData.getAdvDetailCircleAds() != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                switchImageHandler.removeCallbacks(switchImageRunnable);
                switchImageHandler.removeCallbacksAndMessages(null);
                isSwitchImageThreadRunning = true;
                switchImageHandler.postDelayed(switchImageRunnable, 4000);
            }
        }catch (Exception e){}
        // Shows the update notice at most once per process, because showUpdateDialog sets
        // VersionData.isShownUpdateDialog.
        if (AdsConfig.isUpdateAvailable && !VersionData.isShownUpdateDialog) {
            showUpdateDialog();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 500 is the storage request made in onCreateView. If either permission is
            // refused the user is sent to the settings screen.
            case 500:
                if (grantResults.length > 0){
                    // The order of the results matches the array in requestPermission: index 0 is
                    // read and index 1 is write.
                    boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!readPermission || !writePermission){
                        // Hides the loader before leaving for the settings screen.
                        avLoadingIndicatorView.hide();
                        openPermission();
                    }
                }
                break;

            // Code 3 covers a single-permission request; granting it opens the gallery at once.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallary();
                } else {
                    avLoadingIndicatorView.hide();
                    // On refusal the settings screen opens and a long toast explains why.
                    openPermission();
                    Toast.makeText(getActivity(), "Permission is required for app", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Opens this app's details page in system settings, addressed by a "package" scheme URI built
     * from the activity's package name.
     */
    public void openPermission() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 6 is the gallery pick started by openGallary.
            case 6:
                if(resultCode== RESULT_OK && data != null)
                {
                    Cursor cursor = null;
                    try {
                        // Asks the content resolver for the file-path column of the picked image
                        // and reads it from the first row.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        cursor = getActivity().getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String pathOfimg = cursor.getString(columnIndex);

                        // A path read here is checked by setPickedImagePath before it is stored.
                        setPickedImagePath(pathOfimg);
                        avLoadingIndicatorView.hide();
                    } catch (Exception e) {
                        // A null cursor, missing column or missing row all end here, with a toast
                        // asking the user to try again.
                        avLoadingIndicatorView.hide();
                        Log.d("DEBUG", "Ex  " + e.toString());
                        Toast.makeText(getActivity(), "Please try again....", Toast.LENGTH_LONG).show();
                    } finally {
                        // The cursor is closed on both success and failure.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    // A cancelled pick or a missing result shows a long toast instead.
                    avLoadingIndicatorView.hide();
                    Toast.makeText(getActivity(), "You haven't picked Image",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @SuppressLint("ResourceType")
    private void setPickedImagePath(String path) {
        // Stores the path in Helper only for a file that exists and is not empty. One toast object
        // serves both failures: it keeps its "File not found" text for a missing file and is
        // changed to "Image not available" for a zero-length one.
        File file = new File(path);
        Toast toast = Toast.makeText(getActivity(), "File not found", Toast.LENGTH_SHORT);
        if(file.exists()) {
            if(file.length() == 0) {
                toast.setText("Image not available");
                toast.show();
            } else {
                Helper.path = null;
                // The same path goes to both Helper.path and Helper.textImagePath.
                Helper.path = path;
                Helper.textImagePath = path;
            }

        } else {
            toast.show();
        }
    }

    public   void openGallary() {
        // Opens the system picker over external images; the chosen item returns to
        // onActivityResult with code 6.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent,6);
    }

    private void requestPermission() {
        // Requests read before write under code 500; onRequestPermissionsResult depends on that
        // order.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 500);
    }

    public boolean checkPermission() {
        // True only when both read and write are granted; onCreateView asks again if either is
        // missing.
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, which starts the animation on each return.
        if(animation != null)
            animation.stop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation again in case onStop did not run first.
        if(animation != null)
            animation.stop();
    }
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        if (ConnectivityChangeReceiver.isConnected()&& UpdateUtils.fullAdData != null) {
            ExitAppDialog exitAppDialog = new ExitAppDialog(getActivity());
            exitAppDialog.show();
        } else {
            getActivity().finish();
        }
    }


    /**
     * One value for each feature button that opens a selection screen; the click handlers store it
     * in fragmentType before navigating.
     */
    public enum FragmentType{
        Photo_Text,
        Fancy_Text,
        Cascade,
        Blend_Photo
    }
}
