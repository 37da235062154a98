/*
 * Lets the user build a picture from one base image, then save it. The image at Helper.path is
 * loaded upright, scaled to the screen and shown in imageView, and mainLayout is sized to the same
 * aspect ratio. A bottom menu opens panels that change the base: a new gallery photo, a bundled
 * drawable or a solid color, a blur level, or a 90 degree turn. Sticker bitmaps and text-collage
 * results are stacked on top as StickerViewEmoji views. The listeners share bitmap, valBack,
 * backImagePosition and blurprogress. Saving captures stickerView to a file, then passes through
 * the ad rotation in saveclick before the result screen opens and this screen finishes.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.draronor.bikiniphotosuit.vq1.Creation.MyMediaScannerConnectionClient;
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
import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.StickerView;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BackColorAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.BottomRecycler;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.IconAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerAdapter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Adapter.StickerTextRecycler;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment.CreateImageTextFragment;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Stickeview.StickerViewEmoji;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.OnBitmapConvertedListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.RecyclerItemClickListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.StickerImage;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * The class is the MediaScannerConnectionMaker callback target. Its onScanCompleted does nothing
 * here.
 */
public class PhotoTextActivity extends AppCompatActivity implements MyMediaScannerConnectionClient.MediaScannerConnectionMaker {
    /**
     * Set in onCreate to the latest instance. startSaveImage uses it as the Toast context.
     */
    public static PhotoTextActivity localActivity;
    BottomRecycler adapter;
    /**
     * Drawable ids of the bundled backgrounds. The same array feeds stickerAdapter, the
     * imageRecycler click and the blur seekbar, which all index it by position.
     */
    public Integer[] backImage;
    /**
     * Index into backImage of the chosen drawable background. It is read only while valBack is
     * true.
     */
    int backImagePosition;
    /**
     * The current unblurred base image. Blurred versions are always made from it and never stored
     * back. It becomes null when a solid color is picked, and rotate replaces it.
     */
    Bitmap bitmap;
    /**
     * Last blur radius taken from the seekbar. It is reused when rotating or picking a drawable
     * background. It starts at 0 because the seekbar's initial value is set before its listener
     * exists.
     */
    int blurprogress;
    public Integer[] bottomImage;
    /**
     * Colors from R.array.color. colorAdapter shows them, and a colorRecycler tap at position i
     * paints mainLayout with color[i].
     */
    int[] color;
    BackColorAdapter colorAdapter;
    private int columnWidth;
    /**
     * Decides what a gallery pick is for. False makes it the new base photo; true sends it to the
     * text collage fragment. Bottom menu items 0 and 2 set it just before galleryRecycler.
     */
    boolean galleryVal;
    private GridView gridView;
    IconAdapter iconAdapter;
    /**
     * Gates the save button. When it is false, only a toast is shown.
     */
    private boolean isImageChoose;
    /**
     * Re-entry guard for saveImage. It is set when a save starts and reset when the capture is
     * null or the save callback throws.
     */
    private boolean isSaving;
    RecyclerView imageRecycler;
    /**
     * The one sticker currently in edit mode. Its edit state is cleared before saving and when the
     * base image is tapped.
     */
    public StickerViewEmoji mCurrentView;
    /**
     * Sticker views in the order they were added. Delete removes entries, and onTop reorders them.
     */
    public ArrayList<View> mViews;
    RelativeLayout mainLayout;
    ImageView imageView;
    LinearLayout relSnackBar;
    RelativeLayout showBackColorRecycler;
    RelativeLayout showBlurSeekBaar;
    RelativeLayout showStickerRecycler;
    StickerAdapter stickerAdapter;
    /**
     * Holds the five sticker id arrays: foodSticker, loveSticker, textSticker, smileSticker and
     * animalSticker.
     */
    StickerImage stickerImage;
    /**
     * Last category tapped in stickerRecycler, 0 to 4. The grid click uses it to pick which
     * sticker array its position indexes.
     */
    int stickerPos;
    RecyclerView stickerRecycler;
    /**
     * Parent layout that addStickerView puts each sticker view into.
     */
    RelativeLayout stickerRelativeLayout;
    StickerTextRecycler stickerTextRecycler;
    /**
     * The view whose createBitmap output becomes the saved picture.
     */
    StickerView stickerView;
    /**
     * True while the base is a bundled drawable. The seekbar then re-decodes
     * backImage[backImagePosition] instead of using bitmap.
     */
    boolean valBack;
    /**
     * Absolute path of the written file. It is passed to the result screen, and onCreate resets it
     * to null.
     */
    private String imgFilePath = "";

    /**
     * Builds every adapter and listener. Helper.path must name a decodable image, because the
     * width of the loaded bitmap is read straight away. Fields such as showBackColorRecycler are
     * assigned after the bottom-menu listener that uses them is registered; that works because the
     * listener only runs on a later tap.
     */
    @SuppressLint("WrongConstant")

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden while editing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_text_fragment);
        this.isImageChoose = true;
        this.imgFilePath = null;
        this.isSaving = false;
        localActivity = this;
        this.stickerImage = new StickerImage();
        this.mViews = new ArrayList();
        ArrayList<String> stickString = new ArrayList();
        ArrayList<String> bottomString = new ArrayList();
        // The six labels must stay in the same order as bottomImage and the cases of the
        // bottom-menu switch.
        bottomString.add("Gallery");
        bottomString.add("Background");
        bottomString.add("Text Collage");
        bottomString.add("Adjust Blur");
        bottomString.add("Sticker");
        bottomString.add("Rotation ");
        // Label order fixes the stickerPos values: Food 0, Love 1, Text 2, Smile 3, Fun 4. Fun
        // maps to animalSticker.
        stickString.add("Food");
        stickString.add("Love");
        stickString.add("Text");
        stickString.add("Smile");
        stickString.add("Fun");
        this.stickerTextRecycler = new StickerTextRecycler(stickString, this);
        this.color = getResources().getIntArray(R.array.color);
        this.colorAdapter = new BackColorAdapter(this, this.color);
        this.backImage = new Integer[]{R.drawable.big_bg1, R.drawable.big_bg2, R.drawable.big_bg3, R.drawable.big_bg4, R.drawable.big_bg5, R.drawable.big_bg6, R.drawable.big_bg7, R.drawable.big_bg8, R.drawable.big_bg9, R.drawable.big_bg10, R.drawable.big_bg11, R.drawable.big_bg12, R.drawable.big_bg13, R.drawable.big_bg14, R.drawable.big_bg15, R.drawable.big_bg16,
                R.drawable.big_bg17, R.drawable.big_bg18, R.drawable.big_bg19, R.drawable.big_bg20, R.drawable.big_bg21, R.drawable.big_bg22, R.drawable.big_bg23, R.drawable.big_bg24, R.drawable.big_bg25, R.drawable.big_bg26, R.drawable.big_bg27, R.drawable.big_bg28, R.drawable.big_bg29, R.drawable.big_bg30};
        // The adapter shows the background drawables. Its positions are the indexes that the
        // imageRecycler click passes into backImage.
        this.stickerAdapter = new StickerAdapter(this.backImage, this, true);
        this.bottomImage = new Integer[]{R.drawable.gallery, R.drawable.changebackground, R.drawable.textcollage, R.drawable.adjustblur, R.drawable.sticker, R.drawable.rotation};
        this.adapter = new BottomRecycler(this.bottomImage, bottomString, this);
        // The grid starts on foodSticker, which matches stickerPos starting at 0.
        this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);
        this.stickerRelativeLayout = findViewById(R.id.stickerPlace);
        this.mainLayout = findViewById(R.id.relativeTopSizeBase);
        this.imageView = findViewById(R.id.imageViewPhotoText);
        // resize fits the photo to the screen. getWidthHeight then sizes mainLayout to the same
        // aspect ratio, within the screen height minus three action-bar heights.
        this.bitmap = resize(getBitmap(Helper.path));
        Point point = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.mainLayout.getLayoutParams().width = point.x;
        this.mainLayout.getLayoutParams().height = point.y;
        this.imageView.setImageBitmap(this.bitmap);
        this.showBlurSeekBaar = findViewById(R.id.relativeShowBlurSeekRecycler);
        SeekBar seekbarBlur = findViewById(R.id.seekbarBlur);
        // No listener is attached yet, so this causes no callback, and blurprogress stays 0 until
        // the user drags.
        seekbarBlur.setProgress(25);
        seekbarBlur.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change blurs the unblurred source again rather than the shown image, so the
                // blur never builds up. A drawable background is decoded fresh from its resource.
                Bitmap map = PhotoTextActivity.this.bitmap;
                if (PhotoTextActivity.this.valBack) {
                    map = BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.backImage[PhotoTextActivity.this.backImagePosition]);
                }
                if (map != null) {
                    // Example: progress 0, 1 or 2 shows the source unblurred, and progress 40 is
                    // lowered to 25 before blurring.
                    if (progress <= 2) {
                        PhotoTextActivity.this.imageView.setImageBitmap(map);
                    } else {
                        // RenderScript blur radius is limited to 25
                        if (progress > 25) {
                            progress = 25;
                        }
                        PhotoTextActivity.this.imageView.setImageBitmap(PhotoTextActivity.this.blur(map, progress));
                    }
                }
                // The stored value is the clamped one, so blurprogress never exceeds 25.
                PhotoTextActivity.this.blurprogress = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        RecyclerView bottomRecycler = findViewById(R.id.my_recycler_Bottom);
        bottomRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomRecycler.setHasFixedSize(true);
        bottomRecycler.setAdapter(this.adapter);
        bottomRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Every case hides the panels it does not open. Tapping an open panel's button
                // closes it.
                switch (position) {
                    // Gallery: the picked photo becomes the new base image, because galleryVal is
                    // false.
                    case 0:
                        PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        PhotoTextActivity.this.galleryVal = false;
                        PhotoTextActivity.this.galleryRecycler();
                        PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                        PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        return;
                    // Background panel toggle. It also closes the sticker and blur panels.
                    case 1:
                        PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        if (PhotoTextActivity.this.showBackColorRecycler.getVisibility() == View.VISIBLE) {
                            PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                            return;
                        } else {
                            PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.VISIBLE);
                            return;
                        }
                    // Text Collage: the picked photo goes to the collage fragment, because
                    // galleryVal is true.
                    case 2:
                        PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        PhotoTextActivity.this.galleryVal = true;
                        PhotoTextActivity.this.galleryRecycler();
                        PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                        return;
                    case 3:
                        PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        if (PhotoTextActivity.this.showBlurSeekBaar.getVisibility() == View.VISIBLE) {
                            PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        } else {
                            PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.VISIBLE);
                        }
                        PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                        return;
                    case 4:
                        if (PhotoTextActivity.this.showStickerRecycler.getVisibility() == View.VISIBLE) {
                            PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        } else {
                            PhotoTextActivity.this.showStickerRecycler.setVisibility(View.VISIBLE);
                        }
                        PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                        return;
                    // Turns the base 90 degrees clockwise and shows it with the stored blur. With
                    // a solid-color base, bitmap is null: rotate returns null, blur returns null
                    // and the image view is cleared.
                    case 5:
                        PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        try {
                            PhotoTextActivity.this.bitmap = PhotoTextActivity.this.rotate(PhotoTextActivity.this.bitmap, 90);
                            PhotoTextActivity.this.imageView.setImageBitmap(PhotoTextActivity.this.blur(PhotoTextActivity.this.bitmap, PhotoTextActivity.this.blurprogress));
                            PhotoTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                            PhotoTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    default:
                        return;
                }
            }
        }));
        // Assigned here, after the bottom-menu listener above that references it.
        this.showBackColorRecycler = findViewById(R.id.relativeShowBackgroundRecycler);
        RecyclerView colorRecycler = findViewById(R.id.my_recycler_color_back);
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setAdapter(this.colorAdapter);
        this.imageRecycler = findViewById(R.id.my_recycler_image_back);
        this.imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imageRecycler.setHasFixedSize(true);
        this.imageRecycler.setAdapter(this.stickerAdapter);
        this.imageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Switching to a bundled background. valBack and backImagePosition let the seekbar
                // re-decode this drawable later.
                PhotoTextActivity.this.valBack = true;
                PhotoTextActivity.this.backImagePosition = position;
                PhotoTextActivity.this.imageView.setImageBitmap(null);
                PhotoTextActivity.this.imageView.setBackgroundColor(Color.TRANSPARENT);
                PhotoTextActivity.this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                // The drawable is decoded at full size without resize, and mainLayout takes its
                // aspect ratio through getWidthHeight.
                PhotoTextActivity.this.bitmap = BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.backImage[position]);
                Bitmap blurred = PhotoTextActivity.this.blur(PhotoTextActivity.this.bitmap, PhotoTextActivity.this.blurprogress);
                Point point = PhotoTextActivity.this.getWidthHeight(PhotoTextActivity.this, PhotoTextActivity.this.bitmap.getWidth(), PhotoTextActivity.this.bitmap.getHeight());
                PhotoTextActivity.this.mainLayout.getLayoutParams().width = point.x;
                PhotoTextActivity.this.mainLayout.getLayoutParams().height = point.y;
                PhotoTextActivity.this.imageView.setImageBitmap(blurred);
            }
        }));
        this.gridView = findViewById(R.id.gridViewGallary);
        InitializeGridLayout();
        this.showStickerRecycler = findViewById(R.id.relativeImgRecyclerSticker);
        this.stickerRecycler = findViewById(R.id.my_recycler_stickerText);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setAdapter(this.stickerTextRecycler);
        // A category tap swaps the grid's adapter and records stickerPos. The grid click relies on
        // both matching.
        this.stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                PhotoTextActivity.this.stickerPos = position;
                switch (position) {
                    case 0:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.foodSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                    case 1:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.loveSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                    case 2:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.textSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                    case 3:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.smileSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                    case 4:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.animalSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                    // Positions outside 0 to 4 fall back to the food stickers.
                    default:
                        PhotoTextActivity.this.iconAdapter = new IconAdapter(PhotoTextActivity.this, PhotoTextActivity.this.stickerImage.foodSticker);
                        PhotoTextActivity.this.gridView.setAdapter(PhotoTextActivity.this.iconAdapter);
                        return;
                }
            }
        }));
        try {
            this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);
            this.gridView.setAdapter(this.iconAdapter);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("WrongConstant")
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The panel is hidden so the new sticker can be seen.
                    PhotoTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                    // stickerPos selects which array position refers to. It must equal the category
                    // whose adapter is currently in the grid, or position can point into a
                    // different or shorter array.
                    if (PhotoTextActivity.this.stickerPos == 0) {
                        PhotoTextActivity.this.addStickerView(BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.stickerImage.foodSticker[position]));
                    } else if (PhotoTextActivity.this.stickerPos == 1) {
                        PhotoTextActivity.this.addStickerView(BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.stickerImage.loveSticker[position]));
                    } else if (PhotoTextActivity.this.stickerPos == 2) {
                        PhotoTextActivity.this.addStickerView(BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.stickerImage.textSticker[position]));
                    } else if (PhotoTextActivity.this.stickerPos == 3) {
                        PhotoTextActivity.this.addStickerView(BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.stickerImage.smileSticker[position]));
                    } else if (PhotoTextActivity.this.stickerPos == 4) {
                        PhotoTextActivity.this.addStickerView(BitmapFactory.decodeResource(PhotoTextActivity.this.getResources(), PhotoTextActivity.this.stickerImage.animalSticker[position]));
                    }
                }
            });
        } catch (Exception e) {
        }
        colorRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // A solid color leaves no base bitmap. After this the seekbar finds no source and
                // rotation has nothing to turn.
                PhotoTextActivity.this.bitmap = null;
                PhotoTextActivity.this.valBack = false;
                PhotoTextActivity.this.imageView.setImageBitmap(null);
                // Clears any drawable resource as well as the bitmap, so only mainLayout's color
                // shows.
                PhotoTextActivity.this.imageView.setImageResource(0);
                PhotoTextActivity.this.mainLayout.setBackgroundColor(PhotoTextActivity.this.color[position]);
            }
        }));
        // White backdrop for the captured area. The view is unlocked for editing here and locked
        // again when save is pressed.
        this.stickerView = findViewById(R.id.sticker_view);
        this.stickerView.setBackgroundColor(Color.WHITE);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);

        this.relSnackBar = findViewById(R.id.relSnackBar);
        // Save: leaves sticker edit mode and locks stickerView before the capture. A save only
        // proceeds while isImageChoose is true.
        findViewById(R.id.imageSaveBase).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PhotoTextActivity.this.mCurrentView != null) {
                    PhotoTextActivity.this.mCurrentView.setInEdit(false);
                }
                PhotoTextActivity.this.stickerView.setLocked(true);
                if (PhotoTextActivity.this.isImageChoose) {
                    // Permission is requested, then saveImage runs in the callback, and saveclick
                    // (the ad, the result screen, finish) only after it. Any exception resets
                    // isSaving so another save can be tried.
                    PermissionUtils.requestExternalStoragePermission(PhotoTextActivity.this, PhotoTextActivity.this.relSnackBar, PhotoTextActivity.this.getString(R.string.permission_read_external_storage_rationale), () -> {
                        try {
                            PhotoTextActivity.this.saveImage(false, false);
                            saveclick();
                        } catch (Exception e) {
                            PhotoTextActivity.this.isSaving = false;
                            Toast.makeText(PhotoTextActivity.this.getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(PhotoTextActivity.this.getApplicationContext(), "Please Select Image .", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the base image takes the current sticker out of edit mode.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PhotoTextActivity.this.mCurrentView != null) {
                    PhotoTextActivity.this.mCurrentView.setInEdit(false);
                }
            }
        });
        // Back asks for confirmation first. The dialog cannot be cancelled, so one of the two
        // buttons must be chosen.
        findViewById(R.id.imageBackBase).setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceType"})
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotoTextActivity.this);
                builder.setMessage("You have unsaved changes, do you want to exit and return to the previous screen?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves without saving.
                        PhotoTextActivity.this.finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Rotates through ad providers on each save while online: 0 AdMob interstitial, 1 in-house
     * full-screen ad, 2 StartApp. Every path ends in startSaveImage then finish. The shared
     * AdsConfig.saveAdCount wraps back to 0 after 2.
     */
    public void saveclick() {

        // When offline, all ads are skipped and the save continues at once.
        if (ConnectivityChangeReceiver.isConnected()) {

            switch (AdsConfig.saveAdCount){

                // AdMob: the save continues whether the ad is closed or fails to load.
                case 0:

                    AdsConfig.setAdmobInterstitial(new AdListener() {
                        public void onAdClosed() {
                            startSaveImage();
                            finish();
                        }

                        public void onAdFailedToLoad(int errorCode) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;

                case 1:

                    // Without in-house ad data, no full-screen ad is shown and the save continues
                    // at once.
                    if (UpdateUtils.fullAdData != null) {

                        // fullAdCount cycles 1, 2, 3 through three ad layouts. At 3 it is set
                        // to 0 and then incremented to 1 below. Any other value, such as 0, shows
                        // no ad and only counts up, so nothing starts the save until a later
                        // click.
                        if (AdsConfig.fullAdCount == 1) {

                            // Request code 200 brings control back to onActivityResult, which
                            // continues the save whatever the result code.
                            startActivityForResult(new Intent(this, FullScreenAdBasic.class)
                                    .putExtra("resultCode", 200), 200);

                        } else if (AdsConfig.fullAdCount == 2) {

                            startActivityForResult(new Intent(this, FullScreenAdGradient.class)
                                    .putExtra("resultCode", 200), 200);

                        } else if (AdsConfig.fullAdCount == 3) {
                            AdsConfig.fullAdCount = 0;
                            startActivityForResult(new Intent(this, FullScreenAdRoundRect.class)
                                    .putExtra("resultCode", 200), 200);

                        }

                        // Example: at 3 the counter is set to 0, the round-rect ad starts, and
                        // this increment leaves 1 for the next save.
                        AdsConfig.fullAdCount++;
                    } else {
                        startSaveImage();
                        finish();
                    }
                break;

                case 2:
                    // StartApp: the save continues when the ad is hidden or not displayed.
                    // Displayed and clicked events only wait.
                    AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                        public void adHidden(Ad ad) {
                            startSaveImage();
                            finish();
                        }

                        public void adDisplayed(Ad ad) {
                        }

                        public void adClicked(Ad ad) {
                        }

                        public void adNotDisplayed(Ad ad) {
                            startSaveImage();
                            finish();
                        }
                    });
                    break;

                    default:
                        // This branch is reached only when saveAdCount is outside 0 to 2. It then
                        // falls out of the switch to the increment below.
                        startSaveImage();
                        finish();

            }

            // The counter advances as soon as this save's ad is requested, not in the ad
            // callbacks.
            AdsConfig.saveAdCount++;
            if (AdsConfig.saveAdCount > 2) {
                AdsConfig.saveAdCount = 0;
            }

        } else {
            startSaveImage();
            finish();
        }

    }

    /**
     * Writes the capture of stickerView to a new output file. It does nothing when no file can be
     * made or a save is already running. On success isSaving stays true, so this screen accepts no
     * second save. ImageUtils.savedImage gets a transparency-cropped copy, while the file gets the
     * uncropped bitmap. Both flags pass straight to savePhotoWithFlag, and the save button passes
     * false for both.
     */
    private void saveImage(boolean isShare, boolean isSetWallpaper) {
        File imgFile = FileUtil.getOutputMediaFile(this);
        if (imgFile != null && !this.isSaving) {
            this.isSaving = true;
            Bitmap croppedBmp = this.stickerView.createBitmap();
            if (croppedBmp != null) {
                ImageUtils.savedImage = ImageUtils.cropBitmapTransparency(croppedBmp);
                ImageUtils.savePhotoWithFlag(this, imgFile, croppedBmp, isShare, isSetWallpaper);
                // The path recorded here is what startSaveImage sends to the result screen.
                this.imgFilePath = imgFile.getAbsolutePath();
            } else {
                Toast.makeText(this, getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                this.isSaving = false;
            }
            // Runs after success and after a null capture alike. It clears the bichooser folder
            // under external storage.
            ImageUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/bichooser"));
        }
    }

    /**
     * Opens the result screen with the saved file's path. The toast is posted to the UI thread
     * because this also runs from ad callbacks. imgFilePath is null here if saveImage wrote no
     * file, since onCreate set it to null.
     */
    private void startSaveImage() {
        runOnUiThread(() ->
                Toast.makeText(localActivity, getResources().getString(R.string.save_image), Toast.LENGTH_SHORT).show());
        Intent intent = new Intent(getApplicationContext(), FinalImageSaveActivityNew.class);
        intent.putExtra("fromFrames", true);
        intent.putExtra("imgFilePath", this.imgFilePath);
        intent.putExtra("shareColor", R.color.Header_Color);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    /**
     * Decodes a file at full size and rotates it upright using its EXIF Orientation tag. Returns
     * null on any read failure. If only the EXIF step fails, the
     * unrotated bitmap is returned.
     */
    public Bitmap getBitmap(String path) {
        try {
            File f = new File(path);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Four 8-bit channels per pixel, the layout that the U8_4 element in blur works on.
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(f);
            // If decoding returns null, the getWidth call below throws inside the inner try. That
            // catch then returns the null bitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            try {
                int attributeInt = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Log.d("EXIF", "Exif: " + attributeInt);
                Matrix matrix = new Matrix();
                if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                }
                // Only the three rotation tags change the matrix. For any other tag it stays
                // identity, and the image keeps its pixel orientation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the image to the screen width, or to the screen height minus 200 px, keeping its
     * aspect ratio. The image must not be null. Example, screen 1080x1920 so h is 1720: 4000x3000
     * is wider than 1080 and becomes 1080x810. 600x2000 is narrower but taller than 1720, so it
     * takes the else branch and becomes 516x1720. 500x400 is smaller on both sides and is scaled
     * up to 1080x864. Once the width branch is taken, the height is not checked against h.
     */
    public Bitmap resize(Bitmap image) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        float width = (float) image.getWidth();
        float height = (float) image.getHeight();
        float w = (float) displaymetrics.widthPixels;
        float h = (float) (screenHeight - 200);
        float ratioBitmap = width / height;
        float ratioInverse = height / width;
        if (width > w || !(height > h)) {
            h = w * ratioInverse;
        } else {
            w = h * ratioBitmap;
        }
        // filter false scales without bilinear filtering.
        return Bitmap.createScaledBitmap(image, (int) w, (int) h, false);
    }

    /**
     * Request code 6 is handled in onActivityResult.
     */
    public void openGallary() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
    }

    /**
     * Below Android M, the permission is granted at install, so the picker opens directly.
     * Otherwise both branches request it with code 3, and onRequestPermissionsResult opens the
     * picker once it is granted.
     */
    @SuppressLint("WrongConstant")
    void galleryRecycler() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openGallary();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallary();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * For code 3, an empty result, such as a cancelled dialog, counts as denied. It opens the
     * app's settings page with a toast instead of the picker.
     */
    @SuppressLint("WrongConstant")

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    openPermission();
                    Toast.makeText(this, "Permission is required for app", Toast.LENGTH_LONG).show();
                    return;
                }
                openGallary();
                return;
            default:
                return;
        }
    }

    /**
     * Opens this app's system details page, where the user can grant the permission by hand.
     */
    public void openPermission() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Code 6 is the gallery pick and code 200 the end of an in-house ad. A pick that is not OK or
     * has no data falls through to the "haven't picked" toast.
     */
    @SuppressLint("WrongConstant")

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:
                // Any failure in the query, including a null cursor or a missing DATA column, ends
                // in the "try again" toast.
                if (resultCode == RESULT_OK && data != null) {
                    Cursor c = null;
                    try {
                        // DATA is the MediaStore file-path column. The picked image is read from a
                        // file path, not from the content Uri.
                        String[] filePath = new String[]{MediaStore.Images.Media.DATA};
                        c = getContentResolver().query(data.getData(), filePath, null, null, null);
                        c.moveToFirst();
                        // A missing column, a null cursor or a null path makes something throw,
                        // either here or in changeBackgroundImage inside this try. Every such case
                        // ends in the "try again" toast, and the finally block still closes the
                        // cursor.
                        String picturePath = c.getString(c.getColumnIndex(filePath[0]));
                        changeBackgroundImage(picturePath);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Please try again....", Toast.LENGTH_LONG).show();
                        return;
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                }
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
                return;
            // Reached after any of the three in-house full-screen ads, whatever result code they
            // return.
            case 200:
                startSaveImage();
                finish();
                break;

        }
    }

    /**
     * One Toast is made up front and reused for both file errors, with its text changed for an
     * empty file. For a collage pick, the path goes to CreateImageTextFragment through
     * Helper.textImagePath, and the bitmap it returns is added as a sticker. Otherwise the file
     * becomes the new base and mainLayout is resized to it. The stored blurprogress is not
     * applied, so the new base is shown unblurred until the seekbar moves.
     */
    void changeBackgroundImage(String textImagePath) {
        File f = new File(textImagePath);
        Toast toast = Toast.makeText(this, "File not found", Toast.LENGTH_SHORT);
        if (!f.exists()) {
            toast.show();
        } else if (f.length() == 0) {
            toast.setText("Image not available");
            toast.show();
        } else if (this.galleryVal) {
            Helper.textImagePath = null;
            Helper.textImagePath = textImagePath;
            CreateImageTextFragment fragment = new CreateImageTextFragment();
            fragment.listener = new OnBitmapConvertedListener() {
                public void resultBitmap(Bitmap bitmap) {
                    PhotoTextActivity.this.addStickerView(bitmap);

                }
            };
            fragment.show(getFragmentManager(), "square");
        } else {
            this.valBack = false;
            Helper.path = null;
            Helper.path = textImagePath;
            this.bitmap = resize(getBitmap(textImagePath));
            Point point = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
            this.mainLayout.getLayoutParams().width = point.x;
            this.mainLayout.getLayoutParams().height = point.y;
            this.imageView.setImageResource(0);
            this.imageView.setBackgroundColor(Color.TRANSPARENT);
            this.imageView.setImageBitmap(this.bitmap);
            this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The context must be an AppCompatActivity, because it is cast to one to reach its window
     * manager.
     */
    public DisplayMetrics getDisplayMatrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Fits the given size to the screen width, with the height capped at the screen height minus
     * three action-bar heights, keeping the aspect ratio. It returns (0,0) if actionBarSize does
     * not resolve. Example, screen 1080x1920 with a 168 px bar, so the cap is 1416: 1080x810 stays
     * 1080x810. For 516x1720 the aspect is 0.3, so the height 3600 is capped to 1416 and the width
     * becomes 424.
     */
    public Point getWidthHeight(Context context, float originalWidth, float originalHeight) {
        DisplayMetrics displayMetrics = getDisplayMatrics(context);
        TypedValue tv = new TypedValue();
        float width = 0.0f;
        float height = 0.0f;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            float actionBarHeight = (float) TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            float aspectRatio = originalWidth / originalHeight;
            height = ((float) displayMetrics.widthPixels) / aspectRatio;
            width = (float) displayMetrics.widthPixels;
            if (height > ((float) displayMetrics.heightPixels) - (3.0f * actionBarHeight)) {
                height = ((float) displayMetrics.heightPixels) - (3.0f * actionBarHeight);
                width = height * aspectRatio;
            }
        }
        return new Point((int) width, (int) height);
    }

    /**
     * Returns a new blurred bitmap and leaves the input untouched. Null input gives null.
     * ScriptIntrinsicBlur accepts radii above 0 up to 25. If any RenderScript step throws, such as
     * setRadius(0) while blurprogress is still 0, the empty catch returns the unblurred copy.
     */
    @SuppressLint({"NewApi"})
    public Bitmap blur(Bitmap image, float progress) {
        if (image == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        try {
            // Each call creates its own RenderScript context, allocations and script, and destroys
            // them once the result is copied out.
            RenderScript mRs = RenderScript.create(this);
            Allocation allIn = Allocation.createFromBitmap(mRs, image);
            Allocation allOut = Allocation.createFromBitmap(mRs, outputBitmap);
            ScriptIntrinsicBlur mScriptIntrinsicBlur = ScriptIntrinsicBlur.create(mRs, Element.U8_4(mRs));
            mScriptIntrinsicBlur.setRadius(progress);
            mScriptIntrinsicBlur.setInput(allIn);
            mScriptIntrinsicBlur.forEach(allOut);
            allOut.copyTo(outputBitmap);
            allIn.destroy();
            allOut.destroy();
            mScriptIntrinsicBlur.destroy();
            mRs.destroy();
        } catch (Exception e) {
        }
        return outputBitmap;
    }

    /**
     * Turns the bitmap by angle degrees about its centre. An angle of 0 or a null source returns
     * the source unchanged. When a new bitmap is made, the source is recycled, so callers must
     * replace their reference, as bottom-menu case 5 does. An OutOfMemoryError is rethrown, and
     * case 5's catch handles only Exception.
     */
    public Bitmap rotate(Bitmap source, int angle) {
        if (angle == 0 || source == null) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) angle, ((float) source.getWidth()) / 2.0f, ((float) source.getHeight()) / 2.0f);
        try {
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            if (source == bitmap) {
                return source;
            }
            source.recycle();
            return bitmap;
        } catch (OutOfMemoryError ex) {
            throw ex;
        }
    }

    /**
     * Wraps the bitmap in a full-size StickerViewEmoji and appends it to both
     * stickerRelativeLayout and mViews. It then makes it the only sticker in edit mode. onEdit
     * relies on mCurrentView being set, which the first add ensures. onTop reorders only mViews,
     * not the layout's children. Example: [A,B,C] with A on top gives [B,A,C]. For a single-item
     * list, add at index -1 throws into the empty catch.
     */
    public void addStickerView(Bitmap childBitmap) {
        final StickerViewEmoji stickerViewEmoji = new StickerViewEmoji(this);
        stickerViewEmoji.setBitmap(childBitmap);
        stickerViewEmoji.setOperationListener(new StickerViewEmoji.OperationListener() {
            public void onDeleteClick() {
                PhotoTextActivity.this.mViews.remove(stickerViewEmoji);
                PhotoTextActivity.this.stickerRelativeLayout.removeView(stickerViewEmoji);
            }

            public void onEdit(StickerViewEmoji StickerViewEmoji) {
                PhotoTextActivity.this.mCurrentView.setInEdit(false);
                PhotoTextActivity.this.mCurrentView = StickerViewEmoji;
                PhotoTextActivity.this.mCurrentView.setInEdit(true);
            }

            public void onTop(StickerViewEmoji StickerViewEmoji) {
                int position = PhotoTextActivity.this.mViews.indexOf(StickerViewEmoji);
                if (position != PhotoTextActivity.this.mViews.size()) {
                    try {
                        PhotoTextActivity.this.mViews.add(PhotoTextActivity.this.mViews.size() - 1, PhotoTextActivity.this.mViews.remove(position));
                    } catch (Exception e) {

                    }
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.stickerRelativeLayout.addView(stickerViewEmoji, layoutParams);
        this.mViews.add(stickerViewEmoji);
        setCurrentEdit(stickerViewEmoji);
        this.stickerRelativeLayout.invalidate();
        this.mCurrentView.invalidate();
    }

    /**
     * Keeps at most one sticker in edit mode by switching the previous one off before marking the
     * new one. The argument must not be null.
     */
    public void setCurrentEdit(StickerViewEmoji StickerViewEmoji) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = StickerViewEmoji;
        this.mCurrentView.setInEdit(true);
    }

    /**
     * Lays the sticker grid out as 4 fixed columns with 8 dp padding and spacing. Four columns
     * leave five 8 dp gaps: two paddings and three spacings. Example: 1080 px wide at density 3
     * gives 24 px gaps, so each column is (1080 - 120) / 4 = 240 px.
     */
    @SuppressLint("WrongConstant")
    private void InitializeGridLayout() {
        try {
            Resources r = getResources();
            // 8 dp converted to pixels. It is used for padding,
            // spacing and column sizing.
            float gridWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, r.getDisplayMetrics());
            this.columnWidth = (int) (((float) getScreenWidth()) - (5.0f * gridWidth));
            this.columnWidth = (int) (((float) this.columnWidth) / ((float) 4));
            this.gridView.setNumColumns(4);
            this.gridView.setColumnWidth(this.columnWidth);
            // No stretching, so columns keep exactly the computed width.
            this.gridView.setStretchMode(GridView.NO_STRETCH);
            this.gridView.setPadding((int) gridWidth, (int) gridWidth, (int) gridWidth, (int) gridWidth);
            this.gridView.setHorizontalSpacing((int) gridWidth);
            this.gridView.setVerticalSpacing((int) gridWidth);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the display width in pixels through getSize. On platforms without that method, it
     * falls back to the older getWidth.
     */
    public int getScreenWidth() {
        int screenWidth;
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
            screenWidth = size.x;
        } catch (NoSuchMethodError e) {
            screenWidth = display.getWidth();
        }
        return screenWidth;
    }
    /** The saved picture has been scanned into MediaStore; the result screen already shows it. */
    @Override
    public void onScanCompleted(boolean isShare, boolean isSetWallpaper) {
    }
}
