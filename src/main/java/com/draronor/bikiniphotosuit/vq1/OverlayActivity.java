/*
 * Runs a photo editing screen: the picture named in the launching intent is shown with a
 * StickerView, and the user adds an overlay image with adjustable opacity, a frame, picture
 * stickers from a paged grid, and text stickers with colour, font and shadow tools. onCreate must
 * call bindControls before clickEvents and bindDataToAdapter, because those use the views, pickers
 * and lists that bindControls looks up. The text tools all act on temp_sticker, which is the text
 * sticker last added or tapped. The sticker grid shares the static
 * InitialCropActivity.stickerArrayList, which fetchSticker rebuilds. The done button saves what
 * the StickerView renders, then saveclick shows an interstitial chosen in rotation before opening
 * FinalImageSaveActivityNew. Banners are added in onStart and removed in onStop.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draronor.bikiniphotosuit.vq1.Creation.MyMediaScannerConnectionClient;
import com.draronor.bikiniphotosuit.vq1.exitdailog.DialogAction;
import com.draronor.bikiniphotosuit.vq1.exitdailog.MaterialDialog;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdBasic;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdGradient;
import com.draronor.bikiniphotosuit.vq1.Ads.activity.FullScreenAdRoundRect;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.receiver.ConnectivityChangeReceiver;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.Creation.FileUtil;
import com.draronor.bikiniphotosuit.vq1.Creation.FinalImageSaveActivityNew;
import com.draronor.bikiniphotosuit.vq1.Creation.ImageUtils;
import com.draronor.bikiniphotosuit.vq1.Creation.PermissionUtils;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class OverlayActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, MyMediaScannerConnectionClient.MediaScannerConnectionMaker {
    /**
     * Picture decoded from the path in the intent extras. It stays null when Const.gotoActivity is
     * not "1", and then imageView shows nothing.
     */
    Bitmap bitmap;

    Activity activity;
    String currentActivity;

    /**
     * imageView shows the base picture, imageViewOverlay the chosen overlay with an alpha set by
     * the seekbar, and framelayimg the chosen frame.
     */
    ImageView imageView, framelayimg, imageViewOverlay;
    LinearLayout captureLayout;
    /**
     * The four tab buttons. changeColor highlights one of them, and changeVisibility switches the
     * three panels below.
     */
    LinearLayout btnSticker, btnText, btnFilter, btnOverlay;
    RelativeLayout rel_text, rel_filter, rel_overlay;

    FrameAdapter frameAdapter;
    BackgroundAdapter backgroundAdapter;
    LineColorPicker picker1, picker2, picker3;
    FontProvider fontProvider;
    FontsAdapter fontsAdapter;

    /**
     * The current shadow settings. They are kept so that changing either the colour or the radius
     * reapplies both to the text sticker, and onCreate starts the radius at 2.
     */
    int shadowColor, shadowRadius;
    /**
     * Palettes built in clickEvents: 37 full-saturation hues and 111 pastel tints.
     */
    ArrayList<Integer> hueColors, pastelColors;

    /**
     * temp_sticker is the text sticker that the colour, shadow, font and edit tools change. It is
     * null until one is added or tapped, and each of those tools checks for null. sticker holds
     * only the one that loadSticker made last.
     */
    TextSticker sticker, temp_sticker;

    LinearLayoutManager linearLayoutManager, linearLayoutManager_overlay, linearLayoutManager_font;
    RecyclerView recyclerView_filter, recyclerView_overlay, font_list;

    RelativeLayout adView;

    /**
     * Sub-panels for font, colour and shadow. Each has its own back button, which returns to the
     * linearFontView tool row.
     */
    LinearLayout text_font_view_back, text_font_view;
    LinearLayout text_color_view_back, text_color_view;
    LinearLayout text_shadow_view_back, text_shadow_view;
    /**
     * The row of text tools, followed by the five highlight views that changeFontVisibility
     * toggles.
     */
    LinearLayout linearFontView, fontAdd, fontColor, fontType, fontEdit, fontShadow;
    RelativeLayout fontAddRel, fontColorRel, fontTypeRel, fontEditRel, fontShadowRel;

    /**
     * myseekbar sets the overlay opacity and radiusSeekbar sets the text shadow radius. Each has a
     * separate listener.
     */
    SeekBar myseekbar;
    SeekBar radiusSeekbar;
    LinearLayout mainLayout;
    /**
     * stickerFullLayout and mainLayout are shown one at a time: the sticker panel replaces the
     * main editing layout while it is open.
     */
    LinearLayout stickerFullLayout;
    StickerView stickerView;
    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    TextView stickerCount;
    LinearLayout stickerCross, stickerCheck;

    /**
     * isImageChoose gates the done button. isSaving stops saveImage from starting a second write.
     */
    private boolean isImageChoose , isSaving;
    /**
     * Static reference to the most recently created instance. startSaveImage uses it as the
     * context for its toast.
     */
    public static OverlayActivity localActivity = null;

    static {
        // The library is loaded once, when the class is first initialised. If it cannot be found,
        // class initialisation fails with UnsatisfiedLinkError before any activity code runs.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Sets the overlay opacity from myseekbar. bindControls gives that seekbar a range of 0 to
        // 255, which is the same range ImageView.setAlpha(int) takes: 0 hides the overlay and 255
        // draws it fully opaque. radiusSeekbar has its own listener, so only myseekbar reaches
        // this method.
        imageViewOverlay.setAlpha(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        activity = this;
        shadowColor = ContextCompat.getColor(this, R.color.BG_Color);
        shadowRadius = 2;
        hueColors = new ArrayList<>();
        pastelColors = new ArrayList<>();

        // bindControls must run first, because clickEvents and bindDataToAdapter use the pickers,
        // seekbars, buttons and RecyclerViews it looks up and would hit null fields otherwise.
        bindControls();
        clickEvents();
        bindDataToAdapter();
        // Sets up the sticker tab strip now, so the pages that the sticker button builds later get
        // their icons.
        openDialog();
        isImageChoose = true;
        // imgFilePath starts as null here, replacing the field's "" initial value, and stays so
        // until saveImage writes a file.
        imgFilePath = null;
        isSaving = false;

        localActivity = OverlayActivity.this;
        // Fills the shared sticker list in the background, so the sticker grid and the check
        // button find 392 unselected entries.
        new fetchSticker().execute();
        adView = findViewById(R.id.adView);
        final LinearLayout relSnackBar = findViewById(R.id.relSnackBar);
        ImageView done = findViewById(R.id.btndone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the sticker view before the bitmap is taken. onResume unlocks it again.
                stickerView.setLocked(true);
                if (isImageChoose) {
                    // saveImage runs only after storage permission is granted, and saveclick (the
                    // ad and the save navigation) after it, so the save screen gets this save's
                    // imgFilePath.
                    PermissionUtils.requestExternalStoragePermission(OverlayActivity.this, relSnackBar, getString(R.string.permission_read_external_storage_rationale), () -> {
                        // Any exception from saving or from starting the ad flow lands in the
                        // catch below.
                        try {
                            saveImage(false, false);
                            saveclick();
                        } catch (Exception e) {
                            // Clearing isSaving after a failure lets the user tap done again.
                            isSaving = false;
                            Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "Pl's Select Image .", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.ic_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back icon takes the same path as the system back key, so it also asks
                // for confirmation or closes the sticker panel.
                onBackPressed();
            }
        });

    }

    /**
     * Rotates through three interstitial providers using the shared AdsConfig.saveAdCount: 0 is
     * AdMob, 1 is the in-house full-screen ad, 2 is StartApp. The counter goes 0, 1, 2, 0, and so
     * on across calls. Every path ends with startSaveImage() and finish(), either right away or
     * from an ad callback.
     */
    public void saveclick() {
        // When offline, no ad is tried, the rotation counter is left unchanged, and the result
        // screen opens at once.
        if (ConnectivityChangeReceiver.isConnected()) {
            switch (AdsConfig.saveAdCount) {
                case 0:
                    // Both closing the ad and failing to load it lead to the result screen, so the
                    // save goes on whether or not an AdMob ad is shown.
                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startSaveImage();
                            finish();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;
                case 1:
                    // The in-house ad rotates its layout through fullAdCount. At 3 the count is
                    // reset to 0 and then raised to 1 below, so the order is basic, gradient,
                    // round-rect, basic. Any other value starts no activity, and then nothing
                    // calls startSaveImage here.
                    if (UpdateUtils.fullAdData != null) {
                        if (AdsConfig.fullAdCount == 1) {
                            startActivityForResult(new Intent(OverlayActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdCount == 2) {
                            startActivityForResult(new Intent(OverlayActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                        } else if (AdsConfig.fullAdCount == 3) {
                            AdsConfig.fullAdCount = 0;
                            startActivityForResult(new Intent(OverlayActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                        }
                        AdsConfig.fullAdCount++;
                    } else {
                        // Without in-house ad data, this turn of the rotation goes straight to the
                        // result screen.
                        startSaveImage();
                        finish();
                    }
                    break;
                case 2:
                    // adHidden and adNotDisplayed both continue to the result screen. adDisplayed
                    // and adClicked do nothing, so the flow waits for adHidden.
                    AdsConfig.setStartAppInterstitialAds(OverlayActivity.this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            startSaveImage();
                            finish();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;
                // Any other count skips the ad and goes straight to the result screen.
                default:
                    startSaveImage();
                    finish();
                    break;
            }
            // The counter moves on as soon as the ad is requested, not when its callback arrives.
            // For example, at 2 the StartApp ad is requested, the count becomes 3, and the check
            // below sets it back to 0 for the next save.
            AdsConfig.saveAdCount++;
            if (AdsConfig.saveAdCount > 2) {
                AdsConfig.saveAdCount = 0;
            }
        } else {
            startSaveImage();
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 is the one each in-house full-screen ad is started with. Whatever
        // result comes back, the save screen opens and this activity closes.
        if (requestCode == 200) {
            startSaveImage();
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // The banner container is looked up again here as well as in onCreate. A banner is
            // added on every start because onStop removes it.
            adView = findViewById(R.id.adView);
            if (ConnectivityChangeReceiver.isConnected()) {
                // Starts the banner fallback chain at the Facebook banner.
                loadBannerAd(true, false);
            } else {
                // When offline, the banner area is hidden rather than left empty.
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries three banner sources in turn: (true, false) asks for a Facebook banner, (false, true)
     * for AdMob, and (false, false) for StartApp. Each failure callback calls this method again
     * with the next pair, so an error moves one step along the chain. StartApp is the last try and
     * has no further fallback. Any exception hides the banner area.
     */
    private void loadBannerAd(final boolean isLoadFbBanner, final boolean isLoadAdmobBanner) {
        try {
            if (isLoadFbBanner) {
                adView.addView(AdsConfig.setFbBanner(this, new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        loadBannerAd(false, true);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                }));
            } else if (isLoadAdmobBanner) {
                adView.addView(AdsConfig.setAdmobBanner(this, new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        loadBannerAd(false, false);
                    }
                }));
            } else {
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        } catch (Exception e) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Removing the banner here stops onStart's addView from stacking a second banner on
            // the next start.
            adView.removeAllViews();
        } catch (Exception e) {
        }
    }

    /**
     * Absolute path of the file written by saveImage, which is passed to the result screen. It
     * keeps its earlier value whenever no file is written.
     */
    private String imgFilePath = "";

    private void startSaveImage() {
        // runOnUiThread makes the toast appear on the main thread, whichever thread calls this
        // method.
        runOnUiThread(() ->
                Toast.makeText(localActivity, getResources().getString(R.string.save_image),
                        Toast.LENGTH_SHORT).show());

        final Intent intent = new Intent(getApplicationContext(), FinalImageSaveActivityNew.class);
        intent.putExtra("fromFrames", true);
        intent.putExtra("imgFilePath", imgFilePath);
        // This passes the colour resource id, not a resolved colour value.
        intent.putExtra("shareColor", R.color.Header_Color);
        intent.putExtra("orientation",0);

        // Only starts the result screen. Each caller finishes this activity right after.
        startActivity(intent);
    }

    /**
     * The isSaving flag stops a second tap from starting another write. It is reset only on
     * failure, so each activity instance saves at most once. The isShare and isSetWallpaper flags
     * are passed straight through to ImageUtils.savePhotoWithFlag.
     */
    private void saveImage(boolean isShare, boolean isSetWallpaper) {
        // getOutputMediaFile may return null. Then nothing is written, isSaving stays false and
        // imgFilePath keeps its earlier value.
        final File imagePath = FileUtil.getOutputMediaFile(this);
        if (imagePath != null && !isSaving) {
            isSaving = true;
            // The saved picture is whatever stickerView renders. A null bitmap counts as a failed
            // save and shows the error toast.
            Bitmap bmp = stickerView.createBitmap();
            if (bmp != null) {
                // ImageUtils.savedImage gets the result of cropBitmapTransparency, while the file
                // is written from the uncropped bmp.
                ImageUtils.savedImage = ImageUtils.cropBitmapTransparency(bmp);
                ImageUtils.savePhotoWithFlag(this,
                        imagePath, bmp, isShare, isSetWallpaper);

                // The path is set only after savePhotoWithFlag returns. If that call throws, the
                // old path stays and the exception reaches the done button's catch.
                imgFilePath = imagePath.getAbsolutePath();
            } else {
                Toast.makeText(this, getResources().getString(R.string.save_error),
                        Toast.LENGTH_SHORT).show();
                isSaving = false;
            }
            // The bichooser folder in external storage is removed after each attempt, whether or
            // not the bitmap was saved.
            ImageUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/bichooser"));
        }
    }

    /**
     * Full-size overlays. The entry at index i is what the overlay list loads when thumbnail
     * overlaySmall[i] is tapped, so the two arrays must keep the same length and order (27 entries
     * each).
     */
    int overlayBig[] = new int[]{
            R.drawable.o0, R.drawable.o1, R.drawable.o2,
            R.drawable.o3, R.drawable.o4, R.drawable.o5,
            R.drawable.o6, R.drawable.o7, R.drawable.o8,
            R.drawable.o9, R.drawable.o10, R.drawable.o11,
            R.drawable.o12, R.drawable.o14, R.drawable.o15,
            R.drawable.o16, R.drawable.o17, R.drawable.o18,
            R.drawable.o19, R.drawable.o20, R.drawable.o21,
            R.drawable.o22, R.drawable.o23, R.drawable.o24,
            R.drawable.o26, R.drawable.o27, R.drawable.o28};

    /**
     * Thumbnails that backgroundAdapter shows in recyclerView_overlay. Their count sets the length
     * of the overlay list.
     */
    int overlaySmall[] = new int[]{
            R.drawable.so0, R.drawable.so1, R.drawable.so2,
            R.drawable.so3, R.drawable.so4, R.drawable.so5,
            R.drawable.so6, R.drawable.so7, R.drawable.so8,
            R.drawable.so9, R.drawable.so10, R.drawable.so11,
            R.drawable.so12, R.drawable.so14, R.drawable.so15,
            R.drawable.so16, R.drawable.so17, R.drawable.so18,
            R.drawable.so19, R.drawable.so20, R.drawable.so21,
            R.drawable.so22, R.drawable.so23, R.drawable.so24,
            R.drawable.so26, R.drawable.so27, R.drawable.so28};

    /**
     * Full-size frames, matched by index to the 12 border thumbnails in frameSmall.
     */
    int frameBig[] = new int[]{
            R.drawable.mirror_frame_1, R.drawable.mirror_frame_2,
            R.drawable.mirror_frame_3, R.drawable.mirror_frame_4,
            R.drawable.mirror_frame_5, R.drawable.mirror_frame_6,
            R.drawable.mirror_frame_7, R.drawable.mirror_frame_8,
            R.drawable.mirror_frame_9, R.drawable.mirror_frame_10,
            R.drawable.mirror_frame_11, R.drawable.mirror_frame_12};
    /**
     * Thumbnails that bindDataToAdapter hands to frameAdapter. Their count sets the length of the
     * frame list.
     */
    int frameSmall[] = new int[]{
            R.drawable.border1, R.drawable.border2, R.drawable.border3,
            R.drawable.border4, R.drawable.border5, R.drawable.border6,
            R.drawable.border7, R.drawable.border8, R.drawable.border9,
            R.drawable.border10, R.drawable.border11, R.drawable.border12};

    /**
     * Needs recyclerView_filter and its horizontal layout manager, which bindControls sets up.
     */
    private void bindDataToAdapter() {
        frameAdapter = new FrameAdapter(getApplicationContext(), frameSmall);
        recyclerView_filter.setAdapter(frameAdapter);
    }

    /**
     * Builds an opaque colour from a hue in degrees plus saturation and value from 0 to 1. For
     * example, HSVColor(120, 1f, 1f) gives opaque green, 0xFF00FF00.
     */
    public static int HSVColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * Besides the click handlers, this fills the three colour pickers and wires the shadow radius
     * seekbar. It reads views that bindControls looks up.
     */
    private void clickEvents() {
        // Steps of 10 degrees from 0 to 360 inclusive give 37 hues. Hues 0 and 360 are both red,
        // so red appears at both ends of picker1.
        for (int i = 0; i <= 360; i += 10) {
            hueColors.add(HSVColor(i, 1f, 1f));
        }

        // Each hue gets three tints, at saturation 0.25, 0.5 and 0.75 in that order, which makes
        // 37 × 3 = 111 pastel colours grouped by hue.
        for (int i = 0; i <= 360; i += 10) {
            pastelColors.add(HSVColor(i, 0.25f, 1f));
            pastelColors.add(HSVColor(i, 0.5f, 1f));
            pastelColors.add(HSVColor(i, 0.75f, 1f));
        }

        // setColors takes an int array, so the boxed lists are copied into plain arrays of the
        // same length.
        int[] hueColorArray = new int[hueColors.size()], pastelColorArray = new int[pastelColors.size()];
        for (int i = 0; i < hueColorArray.length; i++) {
            hueColorArray[i] = hueColors.get(i);
        }
        for (int i = 0; i < pastelColorArray.length; i++) {
            pastelColorArray[i] = pastelColors.get(i);
        }
        picker1.setColors(hueColorArray);
        picker2.setColors(pastelColorArray);
        // The shadow picker reuses the text palette, so text and shadow offer the same 111 tints.
        picker3.setColors(pastelColorArray);

        // Both text pickers only recolour temp_sticker. With no text sticker selected, a pick does
        // nothing.
        picker1.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                if (temp_sticker != null) {
                    temp_sticker.setTextColor(i);
                    stickerView.invalidate();
                }
            }
        });
        picker2.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                if (temp_sticker != null) {
                    temp_sticker.setTextColor(i);
                    stickerView.invalidate();
                }
            }
        });
        // The shadow colour is remembered in shadowColor, so a later radius change keeps it.
        // Before any pick, shadowColor holds the colour of R.color.BG_Color.
        picker3.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int i) {
                if (temp_sticker != null) {
                    shadowColor = i;
                    temp_sticker.setTextShadowColor(shadowRadius, shadowColor);
                    stickerView.invalidate();
                }
            }
        });
        // The seekbar progress is used directly as the shadow radius and is paired with the colour
        // kept in shadowColor. With no text sticker selected, moving it changes nothing, not even
        // shadowRadius.
        radiusSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (temp_sticker != null) {
                    shadowRadius = i;
                    temp_sticker.setTextShadowColor(shadowRadius, shadowColor);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The loop reads indices 0 to 391 of the shared sticker list, which fetchSticker fills
        // with 392 entries (s0 to s391). Each selected entry's name is resolved as a drawable
        // resource in this package.
        stickerCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i <= 391; i++) {
                    if (InitialCropActivity.stickerArrayList.get(i).isSelected()) {
                        // getIdentifier returns 0 for a name with no matching drawable, and
                        // ContextCompat.getDrawable then throws Resources.NotFoundException.
                        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(getApplicationContext(), getResources().getIdentifier(InitialCropActivity.stickerArrayList.get(i).getName(), "drawable", getPackageName()))));
                    }
                }
                // stickerLayout rebuilds the shared list, so every selection is cleared once the
                // chosen stickers have been added.
                stickerLayout();
            }
        });
        // Cancel closes the panel the same way, dropping any selection without adding stickers.
        stickerCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerLayout();
            }
        });
        btnSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the sticker panel hides the opacity seekbar and swaps the main layout
                // for the sticker panel.
                myseekbar.setVisibility(View.GONE);
                changeColor(R.color.Footer_Color, R.color.Button_Hover_Color, R.color.Footer_Color, R.color.Footer_Color);
                stickerFullLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                // Ten pages, all using Fragment_Sticker. The tab provider set in openDialog has
                // icons for positions 0 to 9 only and throws for any other position, so the page
                // count must not go above ten. A new adapter is built every time the panel opens.
                FragmentPagerItems pages = new FragmentPagerItems(OverlayActivity.this);

                pages.add(FragmentPagerItem.of("Fragment_Sticker1", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker2", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker3", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker4", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker5", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker6", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker7", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker8", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker9", Fragment_Sticker.class));
                pages.add(FragmentPagerItem.of("Fragment_Sticker10", Fragment_Sticker.class));

                viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
                viewPagerTab.setViewPager(viewPager);
            }
        });
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text tab hides the opacity seekbar, because only the overlay tab uses it.
                myseekbar.setVisibility(View.GONE);
                changeColor(R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color, R.color.Footer_Color);
                changeVisibility(View.GONE, View.GONE, View.VISIBLE);
            }
        });
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other tabs, this one leaves myseekbar's visibility as it was.
                changeColor(R.color.Button_Hover_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color);
                changeVisibility(View.VISIBLE, View.GONE, View.GONE);
            }
        });
        btnOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this tab shows the opacity seekbar.
                myseekbar.setVisibility(View.VISIBLE);
                changeColor(R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color);
                changeVisibility(View.GONE, View.VISIBLE, View.GONE);


            }
        });
        // Each back button closes its text sub-panel and brings back the row of text tools.
        text_color_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_color_view.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });
        text_shadow_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_shadow_view.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });
        text_font_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                text_font_view.setVisibility(View.GONE);
                linearFontView.setVisibility(View.VISIBLE);
            }
        });
        // Each text tool opens its panel or dialog, then changeFontVisibility marks that tool by
        // showing only its own highlight view.
        fontAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding opens a dialog, and the sticker is created only when the user confirms.
                addNewTextSticker();
                changeFontVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
            }
        });
        fontColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorFont();
                changeFontVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            }
        });
        fontType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeFont();
                changeFontVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
            }
        });
        fontEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                editTextSticker();
                changeFontVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);

            }
        });
        fontShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shadowFont();
                changeFontVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
            }
        });
    }

    /**
     * Shows or hides the three tool panels. The argument order (Filter, Overlay, Text) differs
     * from changeColor's (Filter, Sticker, Text, Overlay).
     */
    public void changeVisibility(int Filter, int Overlay, int Text) {
        rel_filter.setVisibility(Filter);
        rel_overlay.setVisibility(Overlay);
        rel_text.setVisibility(Text);
    }

    /**
     * Looks up every view, sets the starting state of the seekbar, sticker view and panels, loads
     * the base picture, and attaches the overlay and font adapters.
     */
    private void bindControls() {
        imageView = findViewById(R.id.imageView);
        myseekbar = findViewById(R.id.photoseekbar);
        myseekbar.setMax(255);
        myseekbar.setProgress(150);
        // The activity itself is the listener, so onProgressChanged above handles this seekbar.
        myseekbar.setOnSeekBarChangeListener(this);
        framelayimg = findViewById(R.id.framelayimg);
        btnFilter = findViewById(R.id.btnFilter);
        imageViewOverlay = findViewById(R.id.imageViewOverlay);
        imageViewOverlay.setAlpha(100);
        captureLayout = findViewById(R.id.captureLayout);
        btnSticker = findViewById(R.id.btnSticker);
        btnText = findViewById(R.id.btnText);
        btnOverlay = findViewById(R.id.btnOverlay);
        rel_text = findViewById(R.id.rel_text);
        rel_filter = findViewById(R.id.rel_filter);
        rel_overlay = findViewById(R.id.rel_overlay);
        stickerCross = findViewById(R.id.stickerCross);
        stickerCheck = findViewById(R.id.stickerCheck);
        stickerCount = findViewById(R.id.stickerCount);
        mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setVisibility(View.VISIBLE);
        stickerFullLayout = findViewById(R.id.stickerFullLayout);
        stickerFullLayout.setVisibility(View.GONE);

        // for frames
        recyclerView_filter = findViewById(R.id.recyclerView_filter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_filter.setLayoutManager(linearLayoutManager);

        // for overlay
        recyclerView_overlay = findViewById(R.id.recyclerView_overlay);
        linearLayoutManager_overlay = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_overlay.setLayoutManager(linearLayoutManager_overlay);


        stickerView = findViewById(R.id.sticker_view);
        stickerView.setBackgroundColor(Color.WHITE);
        // Stickers can be edited from the start. The done button locks them and onResume unlocks
        // them.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // The extras must be present and must carry Const.gotoActivity, because both are used
        // without a null check. Only the value "1" loads a picture, decoded and compressed from
        // the path in Const.imgSharePath.
        Bundle bundle = getIntent().getExtras();
        currentActivity = bundle.getString(Const.gotoActivity);
        if (currentActivity.equals("1")) {
            bitmap = Const.mImage;
            bitmap = CompressImage.getCompressedBitmap(getIntent().getExtras().getString(Const.imgSharePath));
        } else if (currentActivity.equals("2")) {
        }
        imageView.setImageBitmap(bitmap);

        // Overlay thumbnails are attached here, while the frame list is filled later by
        // bindDataToAdapter.
        backgroundAdapter = new BackgroundAdapter(getApplicationContext(), overlaySmall);
        recyclerView_overlay.setAdapter(backgroundAdapter);

        // The screen opens on the overlay tab, with its button highlighted and its panel shown.
        changeColor(R.color.Footer_Color, R.color.Footer_Color, R.color.Footer_Color, R.color.Button_Hover_Color);
        changeVisibility(View.GONE, View.VISIBLE, View.GONE);

        //for picker
        picker1 = findViewById(R.id.picker1);
        picker2 = findViewById(R.id.picker2);
        picker3 = findViewById(R.id.picker3);
        font_list = findViewById(R.id.font_list);
        linearLayoutManager_font = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        font_list.setLayoutManager(linearLayoutManager_font);
        text_font_view_back = findViewById(R.id.text_font_view_back);
        text_font_view = findViewById(R.id.text_font_view);
        text_color_view_back = findViewById(R.id.text_color_view_back);
        text_color_view = findViewById(R.id.text_color_view);
        text_shadow_view_back = findViewById(R.id.text_shadow_view_back);
        text_shadow_view = findViewById(R.id.text_shadow_view);
        radiusSeekbar = findViewById(R.id.radiusSeekbar);
        linearFontView = findViewById(R.id.linearFontView);
        fontAdd = findViewById(R.id.fontAdd);
        fontColor = findViewById(R.id.fontColor);
        fontType = findViewById(R.id.fontType);
        fontEdit = findViewById(R.id.fontEdit);
        fontShadow = findViewById(R.id.fontShadow);

        fontAddRel = findViewById(R.id.fontAddRel);
        fontColorRel = findViewById(R.id.fontColorRel);
        fontTypeRel = findViewById(R.id.fontTypeRel);
        fontEditRel = findViewById(R.id.fontEditRel);
        fontShadowRel = findViewById(R.id.fontShadowRel);

        // Font names and typefaces both come from fontProvider, so the list can show each name in
        // its own face.
        fontProvider = new FontProvider(getResources());
        fontsAdapter = new FontsAdapter(this, fontProvider.getFontNames(), fontProvider);

        font_list.setAdapter(fontsAdapter);
        // All five text tool highlights start hidden until a text tool is used.
        changeFontVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);

        // Tapping a text sticker makes it the target of the text tools. Taps on picture stickers
        // leave temp_sticker as it was.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    temp_sticker = (TextSticker) sticker;
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
    }

    /**
     * Highlights one tab button with Button_Hover_Color and gives the rest Footer_Color. The
     * arguments are colour resource ids, which are resolved here.
     */
    private void changeColor(int Filter, int Sticker, int Text, int Overlay) {
        btnFilter.setBackgroundColor(getResources().getColor(Filter));
        btnSticker.setBackgroundColor(getResources().getColor(Sticker));
        btnText.setBackgroundColor(getResources().getColor(Text));
        btnOverlay.setBackgroundColor(getResources().getColor(Overlay));
    }

    /**
     * Inflates the sticker tab strip into R.id.tab, binds viewPager and viewPagerTab, and gives
     * each tab an icon by its position. No dialog is shown.
     */
    private void openDialog() {
        ViewGroup container = findViewById(R.id.tab);
        View view = LayoutInflater.from(this).inflate(R.layout.demo_custom_tab_icons, container, false);
        container.addView(view);

        viewPager = findViewById(R.id.viewpager);
        viewPagerTab = findViewById(R.id.viewpagertab);

        final LayoutInflater inflater = LayoutInflater.from(viewPagerTab.getContext());
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                ImageView icon = (ImageView) inflater.inflate(R.layout.custom_tab_icon, container, false);
                switch (position) {
                    case 0:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_a));
                        break;
                    case 1:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_b));
                        break;
                    case 2:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_c));
                        break;
                    case 3:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_d));
                        break;
                    case 4:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_e));
                        break;
                    case 5:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_f));
                        break;
                    case 6:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_g));
                        break;
                    case 7:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_h));
                        break;
                    case 8:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_i));
                        break;
                    case 9:
                        icon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_icon_j));
                        break;
                    default:
                        // Reached only if the pager has more than ten pages.
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return icon;
            }
        });
    }

    /**
     * Shows the given text unchanged in the sticker panel's counter.
     */
    public void stickerCounting(String value) {
        stickerCount.setText(value);
    }

    /**
     * Closes the sticker panel and resets both the shown count and
     * InitialCropActivity.stickerValue to 0. It then rebuilds the shared list, so all selections
     * start cleared.
     */
    public void stickerLayout() {
        stickerFullLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        stickerCount.setText("0");
        InitialCropActivity.stickerValue = 0;
        new fetchSticker().execute();
    }

    /**
     * Rebuilds InitialCropActivity.stickerArrayList as entries s0 to s391, all unselected.
     */
    public class fetchSticker extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            for (int i = 0; i <= 391; i++) {
                try {
                    InitialCropActivity.stickerArrayList.add(new StickerData("s" + i, false));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Clearing runs on the main thread before the background adds, so entries from an
            // earlier fill are dropped before new ones are added.
            InitialCropActivity.stickerArrayList.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Shows or hides the five highlight views of the text tools. Inside this method the Color
     * parameter hides android.graphics.Color.
     */
    public void changeFontVisibility(int Add, int Color, int Type, int Edit, int Shadow) {
        fontAddRel.setVisibility(Add);
        fontColorRel.setVisibility(Color);
        fontTypeRel.setVisibility(Type);
        fontEditRel.setVisibility(Edit);
        fontShadowRel.setVisibility(Shadow);

    }

    /**
     * Each of these three methods swaps the tool row for one sub-panel, and the matching back
     * button swaps them back.
     */
    public void shadowFont() {
        text_shadow_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    public void colorFont() {
        text_color_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    public void typeFont() {
        text_font_view.setVisibility(View.VISIBLE);
        linearFontView.setVisibility(View.GONE);
    }

    /**
     * Changes the text of the selected text sticker through an input dialog prefilled with its
     * current text. With no sticker selected, a snackbar alert is shown instead.
     */
    private void editTextSticker() {
        if (temp_sticker == null) {
            Snackbar.make(captureLayout, getString(R.string.alert), Snackbar.LENGTH_SHORT).show();
        } else {
            new MaterialDialog.Builder(this)
                    .title("Set Text")
                    .inputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                            InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                    .inputRange(2, 100)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                            @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .negativeText("Cancel")
                    .positiveText("Set")
                    .input("", temp_sticker.getText(), false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog,
                                            CharSequence input) {
                            // resizeText runs after setText, so it works from the new text, and
                            // the view is then redrawn.
                            temp_sticker.setText(input.toString());
                            temp_sticker.resizeText();
                            stickerView.invalidate();
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks for the text of a new sticker. The dialog is given an input range of 2 to 100, and
     * loadSticker runs only from its input callback.
     */
    private void addNewTextSticker() {
        new MaterialDialog.Builder(this)
                .title("Set Text")
                .inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(2, 100)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText("Cancel")
                .positiveText("Set")
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog,
                                        CharSequence input) {
                        loadSticker(input.toString());
                    }
                })
                .show();
    }

    /**
     * Creates a text sticker on the transparent background drawable, adds it, and selects it as
     * temp_sticker, so the colour, font and shadow tools act on it at once. The current
     * shadowColor and shadowRadius are not applied to it until a shadow control changes.
     */
    public void loadSticker(String text) {
        Drawable thoughtBubble =
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
        sticker = new TextSticker(getApplicationContext());
        sticker.setDrawable(thoughtBubble);
        sticker.setText(text);
        sticker.resizeText();
        stickerView.addSticker(sticker);
        temp_sticker = sticker;
    }

    /**
     * Lists overlay thumbnails. A tap loads the full-size overlay into imageViewOverlay and marks
     * the tapped item.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
        int[] thumbnails;

        Context context;

        public BackgroundAdapter(Context context, int[] framesDrawable) {
            thumbnails = framesDrawable;
            this.context = context;
        }

        @Override
        public BackgroundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.adapter_background, parent, false);
            return new BackgroundAdapter.ViewHolder(view);
        }

        /**
         * positionVal holds this list's selection; FrameAdapter keeps its own. An empty string
         * means nothing is selected.
         */
        @Override
        public void onBindViewHolder(final BackgroundAdapter.ViewHolder holder, final int position) {

            // Integer.parseInt relies on positionVal holding only "" or a position written by the
            // click handler below.
            if (positionVal.equals("")) {
                holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
            } else {
                if (position == Integer.parseInt(positionVal)) {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_visible));
                } else {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
                }
            }

            Glide.with(context)
                    .load(thumbnails[position])
                    .into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Glide
                            .with(getApplicationContext())
                            .load(overlayBig[position])
                            .into(imageViewOverlay);

                    // For example, tapping item 4 stores "4". notifyDataSetChanged then rebinds
                    // every row, so item 4 gets stroke_visible and the previously marked item goes
                    // back to stroke_invisible.
                    positionVal = String.valueOf(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            RelativeLayout border;

            public ViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                border = view.findViewById(R.id.border);
            }
        }
    }

    /**
     * Selection of the overlay list as a decimal string, with "" meaning none. BackgroundAdapter
     * reads and writes this field, while FrameAdapter's field of the same name hides it inside
     * that class.
     */
    String positionVal = "";

    /**
     * Uses the same layout and selection handling as BackgroundAdapter, but a tap loads a
     * full-size frame into framelayimg.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
        // The frame list keeps its own selection, apart from the overlay list's positionVal.
        String positionVal = "";
        int[] thumbnails;

        Context context;

        public FrameAdapter(Context context, int[] framesDrawable) {
            thumbnails = framesDrawable;
            this.context = context;
        }

        @Override
        public FrameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.adapter_background, parent, false);
            return new FrameAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final FrameAdapter.ViewHolder holder, final int position) {

            if (positionVal.equals("")) {
                holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
            } else {
                if (position == Integer.parseInt(positionVal)) {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_visible));
                } else {
                    holder.border.setBackground(getResources().getDrawable(R.drawable.stroke_invisible));
                }
            }

            Glide.with(context)
                    .load(thumbnails[position])
                    .into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Loads the full-size frame by thumbnail position, so frameBig and
                    // frameSmall must stay the same length.
                    Glide
                            .with(getApplicationContext())
                            .load(frameBig[position])
                            .into(framelayimg);

                    // Rebinding every row moves the visible stroke to the tapped frame.
                    positionVal = String.valueOf(position);
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            RelativeLayout border;

            public ViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                border = view.findViewById(R.id.border);
            }
        }
    }

    /**
     * Selected row of the font list as a decimal string, or "" when none. It is one value for the
     * whole list, not one per sticker.
     */
    String font_selection_position = "";

    /**
     * Lists every font name set in its own typeface. A tap applies that typeface to temp_sticker.
     */
    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {
        LayoutInflater inflater;
        List<String> fontNames;
        FontProvider fontProvider;
        Context context;

        public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
            this.inflater = LayoutInflater.from(context);
            this.fontProvider = fontProvider;
            this.context = context;
            this.fontNames = fontNames;
        }

        @Override
        public FontsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_font, parent, false));
        }

        @Override
        public void onBindViewHolder(final FontsAdapter.ViewHolder holder, final int position) {
            // The selection frame is shown or hidden by visibility here, whereas the other two
            // lists swap backgrounds.
            if (font_selection_position.equals("")) {
                holder.border.setVisibility(View.GONE);
            } else {
                if (position == Integer.parseInt(font_selection_position)) {
                    holder.border.setVisibility(View.VISIBLE);
                } else {
                    holder.border.setVisibility(View.GONE);
                }
            }

            holder.textView.setTypeface(fontProvider.getTypeface(fontNames.get(position)));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a selected text sticker, the tap only shows the alert and the
                    // highlight does not move.
                    if (temp_sticker == null) {
                        Snackbar.make(captureLayout, getString(R.string.alert), Snackbar.LENGTH_SHORT).show();
                    } else {
                        font_selection_position = String.valueOf(position);
                        temp_sticker.setTypeface(fontProvider.getTypeface(fontNames.get(position)));
                        stickerView.invalidate();
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fontNames.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            RelativeLayout border;

            public ViewHolder(View view) {
                super(view);
                textView = view.findViewById(R.id.textView);
                border = view.findViewById(R.id.border);
            }
        }
    }

    @Override
    protected void onResume() {
        // Unlocks editing on every resume, undoing the lock that the done button sets before
        // saving.
        if (stickerView != null) {
            stickerView.setLocked(false);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the sticker panel is open, back closes it through stickerLayout, which also clears
        // the sticker selections. Otherwise back asks before leaving.
        if (stickerFullLayout.getVisibility() == View.GONE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You have unsaved changes, do you want to exit and return to the previous screen?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            // The dialog is not cancelable, so tapping outside it or pressing back does not close
            // it; only Yes or No does.
            builder.setCancelable(false);
            builder.show();
        } else {
            stickerLayout();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    /** The saved picture has been scanned into MediaStore; the result screen already shows it. */
    @Override
    public void onScanCompleted(boolean isShare, boolean isSetWallpaper) {
    }
}
