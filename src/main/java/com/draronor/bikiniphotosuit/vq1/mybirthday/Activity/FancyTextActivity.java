/*
 * Builds a picture from a background and movable stickers. The background can be a photo from
 * Helper.path or the gallery, a bundled drawable or a flat color, and it sits in imageView, mostly
 * blurred. Stickers are StickerViewEmoji overlays made from sticker grids, fancy-text bitmaps or
 * gallery images. A bottom toolbar opens one editing panel at a time. The field bitmap keeps the
 * unblurred background, or null after a color is picked, and blur, rotate and resize derive what
 * is shown from it. Saving captures stickerView to a file in saveImage; saveclick then shows one
 * full-screen ad in rotation, and when that ends startSaveImage opens the result screen and the
 * activity finishes.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.TextCheckChar;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * Implements MediaScannerConnectionMaker so the media-scan helper can report back through
 * onScanCompleted once a saved file is indexed.
 */
public class FancyTextActivity extends AppCompatActivity implements MyMediaScannerConnectionClient.MediaScannerConnectionMaker {
    /**
     * Set to the newest instance in onCreate. startSaveImage uses it as the Toast context, so it
     * must point at a live activity when a save completes.
     */
    public static FancyTextActivity localActivity;
    BottomRecycler adapter;
    /**
     * Index into backImage of the last bundled background picked. It is read only while valBack is
     * true, to decode that drawable again unblurred whenever the blur radius changes.
     */
    int backImagePosition;
    /**
     * Palette from R.array.color. A click in the color row indexes it by adapter position, so
     * BackColorAdapter must list the colors in the same order.
     */
    int[] color;
    BackColorAdapter colorAdapter;
    /**
     * Grid cell width in pixels, worked out once in InitializeGridLayout from the screen width.
     */
    private int columnWidth;
    private GridView gridView;
    /**
     * Gate for the save button: when false, saving is refused with a toast. onCreate sets it to
     * true.
     */
    private boolean isImageChoose;
    /**
     * Keeps saveImage from running twice. It is set when a capture starts and cleared only when
     * the capture returns null or the save callback throws, so after a successful save it stays
     * true for the rest of this instance.
     */
    private boolean isSaving;
    IconAdapter iconAdapter;
    RecyclerView imageRecycler;
    ImageView imageView;
    /**
     * The single sticker in edit mode, or null before the first sticker is added. setCurrentEdit
     * and onEdit switch it. The save button and a tap on the background take it out of edit mode.
     */
    public StickerViewEmoji mCurrentView;
    /**
     * Stickers in the order they were added. onDeleteClick removes entries and onTop reorders
     * them.
     */
    public ArrayList<StickerViewEmoji> mViews;
    RelativeLayout mainLayout;
    LinearLayout relSnackBar;
    RelativeLayout showBackColorRecycler;
    RelativeLayout showBlurSeekBaar;
    RelativeLayout showFancyTextRelative;
    RelativeLayout showStickerRecycler;
    StickerAdapter stickerAdapter;
    /**
     * Holds the five drawable-id arrays (food, love, text, smile, animal) that back the sticker
     * grid and its click handler.
     */
    StickerImage stickerImage;
    RecyclerView stickerRecycler;
    RelativeLayout stickerRelativeLayout;
    StickerTextRecycler stickerTextRecycler;
    StickerView stickerView;

    final int DRAG = 1;
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3;
    final int NONE = 0;
    private final int RESULT_LOAD_IMG = 6;
    /**
     * Empty until onCreate fills it with 30 drawable ids. Positions in stickerAdapter and
     * backImagePosition both index this array.
     */
    public Integer[] backImage = new Integer[0];
    /**
     * Unblurred source for the displayed background. The rotate tab replaces it with a rotated
     * bitmap; a color pick sets it to null, and after that rotate returns null and blur clears the
     * image.
     */
    Bitmap bitmap = null;
    /**
     * Last SeekBar progress, used as the blur radius everywhere. It starts at 25 to match
     * seekBar.setProgress(25) and is capped at 25 only when a drag ends.
     */
    int blurprogress = 25;
    public Integer[] bottomImage = new Integer[0];
    /**
     * Fancy text style, 0 to 4, chosen by the five style buttons. checkString passes it to
     * TextCheckChar.checkCharFancy for each character.
     */
    private int fancyTextPos = 0;
    /**
     * Set true when the Fancy Text tab (2) is tapped and false when the Gallery tab (0) is tapped.
     * changeBackgroundImage uses it to make a picked image a sticker (true) or the background
     * (false).
     */
    boolean galleryVal = false;
    /**
     * Last trimmed text from the fancy-text dialog.
     */
    String name = null;
    /**
     * Sticker category chosen in the category row. The grid click reads it to pick the array to
     * decode from.
     */
    int stickerPos = 0;
    /**
     * True while the background is a bundled drawable. It is cleared when a color or gallery photo
     * replaces it, so the blur seek bar then works on bitmap.
     */
    boolean valBack = false;
    /**
     * Path of the last written file, sent to the result screen. onCreate sets it to null, so the
     * result screen gets null if no file was written.
     */
    private String imgFilePath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar. The heights worked out in resize and getWidthHeight count on the
        // full screen height being free.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fancy_text_fragment);
        // Resets per-instance state. The static localActivity and the ad counters in AdsConfig
        // live on across instances.
        this.isImageChoose = true;
        this.imgFilePath = null;
        this.isSaving = false;
        localActivity = this;
        this.stickerImage = new StickerImage();
        this.mViews = new ArrayList<>();
        // Toolbar labels, paired by index with bottomImage. Their order fixes the tab numbers 0 to
        // 5 handled by the toolbar click listener below.
        ArrayList<String> bottom = new ArrayList<>();
        ArrayList<String> stickerText = new ArrayList<>();
        bottom.add("Gallery");
        bottom.add("Background");
        bottom.add("Fancy Text");
        bottom.add("Adjust Blur");
        bottom.add("Sticker");
        bottom.add("Rotation ");
        // Category labels in the order of stickerPos 0 to 4, which map to foodSticker,
        // loveSticker, textSticker, smileSticker and animalSticker ("Fun" is the animal set).
        stickerText.add("Food");
        stickerText.add("Love");
        stickerText.add("Text");
        stickerText.add("Smile");
        stickerText.add("Fun");
        this.stickerTextRecycler = new StickerTextRecycler(stickerText, this);
        this.color = getResources().getIntArray(R.array.color);
        this.colorAdapter = new BackColorAdapter(this, this.color);
        // Thirty bundled backgrounds. stickerAdapter shows them, and the image row's click indexes
        // this same array.
        this.backImage = new Integer[]{R.drawable.big_bg1, R.drawable.big_bg2, R.drawable.big_bg3, R.drawable.big_bg4, R.drawable.big_bg5, R.drawable.big_bg6, R.drawable.big_bg7, R.drawable.big_bg8, R.drawable.big_bg9, R.drawable.big_bg10, R.drawable.big_bg11, R.drawable.big_bg12, R.drawable.big_bg13, R.drawable.big_bg14, R.drawable.big_bg15, R.drawable.big_bg16, R.drawable.big_bg17, R.drawable.big_bg18, R.drawable.big_bg19, R.drawable.big_bg20, R.drawable.big_bg21, R.drawable.big_bg22, R.drawable.big_bg23, R.drawable.big_bg24, R.drawable.big_bg25, R.drawable.big_bg26, R.drawable.big_bg27, R.drawable.big_bg28, R.drawable.big_bg29, R.drawable.big_bg30};
        this.stickerAdapter = new StickerAdapter(this.backImage, this, true);
        // Toolbar icons, one for each label in bottom.
        this.bottomImage = new Integer[]{R.drawable.gallery, R.drawable.changebackground, R.drawable.fancytext, R.drawable.adjustblur, R.drawable.sticker, R.drawable.rotation};
        this.adapter = new BottomRecycler(this.bottomImage, bottom, this);
        this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);


        // Horizontal toolbar. setHasFixedSize is fine because the six items never change.
        RecyclerView recycler = findViewById(R.id.my_recycler_Bottom);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);


        // Tabs: 0 opens the gallery picker, 1 toggles the background panel, 2 toggles the
        // fancy-text panel, 3 toggles the blur panel, 4 toggles the sticker panel, and 5 rotates
        // the background by 90 degrees.
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            public void onItemClick(View view, int i) {
                // Each branch toggles its own panel and hides the others, so at most one panel is
                // open at a time.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    // Rotation turns the unblurred bitmap and shows it blurred at
                                    // the current radius, so each tap adds 90 degrees. A bitmap of
                                    // 1080×810 becomes 810×1080.
                                    if (i == 5) {
                                        FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                                        try {
                                            // rotate recycles its input when it makes a new
                                            // bitmap, so the field must take the returned bitmap
                                            // at once; the old one can no longer be drawn.
                                            Bitmap rotated = FancyTextActivity.this.rotate(FancyTextActivity.this.bitmap, 90);
                                            FancyTextActivity.this.bitmap = rotated;
                                            FancyTextActivity.this.imageView.setImageBitmap(FancyTextActivity.this.blur(rotated, FancyTextActivity.this.blurprogress));
                                            FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                                            FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                                            FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                                        } catch (Exception unused) {
                                        }
                                    }
                                    // Tab 5 and any position above 5 end here without touching the
                                    // other panels' toggles.
                                    return;
                                }
                                // Tab 4 toggles the sticker panel and closes the three others.
                                if (FancyTextActivity.this.showStickerRecycler.getVisibility() == View.VISIBLE) {
                                    FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                                } else {
                                    FancyTextActivity.this.showStickerRecycler.setVisibility(View.VISIBLE);
                                }
                                FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                                FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                            } else {
                                FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                                if (FancyTextActivity.this.showBlurSeekBaar.getVisibility() == View.VISIBLE) {
                                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                                } else {
                                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.VISIBLE);
                                }
                                FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                            }
                        } else {
                            FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                            // Opening the fancy-text panel marks later gallery picks to become
                            // stickers, not backgrounds.
                            FancyTextActivity.this.galleryVal = true;
                            FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                            if (FancyTextActivity.this.showFancyTextRelative.getVisibility() == View.VISIBLE) {
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                            } else {
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                        FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                        FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                        if (FancyTextActivity.this.showBackColorRecycler.getVisibility() == View.VISIBLE) {
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                        } else {
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                    FancyTextActivity.this.showFancyTextRelative.setVisibility(View.GONE);
                    // Gallery picks from tab 0 replace the background, so galleryVal is cleared
                    // before the picker opens.
                    FancyTextActivity.this.galleryVal = false;
                    // Checks the storage permission, then opens the picker or asks for it; the
                    // pick comes back in onActivityResult.
                    FancyTextActivity.this.galleryRecycler();
                    FancyTextActivity.this.showBackColorRecycler.setVisibility(View.GONE);
                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(View.GONE);
                }
            }
        }));
        // Views are looked up after the listeners are attached. The listeners only read the fields
        // when tapped, by which time all of them are set.
        this.relSnackBar = findViewById(R.id.relSnackBar);
        this.stickerRelativeLayout = findViewById(R.id.stickerPlace);
        this.mainLayout = findViewById(R.id.relativeTopSizeBase);
        this.imageView = findViewById(R.id.imageViewPhotoText);
        // getBitmap returns null when the file can't be read, and resize dereferences its
        // argument. onCreate therefore needs Helper.path to name a decodable image file.
        this.bitmap = resize(getBitmap(Helper.path));
        // The canvas takes the screen width and the photo's aspect ratio, capped in height by
        // getWidthHeight.
        Point widthHeight = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
        this.mainLayout.getLayoutParams().width = widthHeight.x;
        this.mainLayout.getLayoutParams().height = widthHeight.y;
        // The first photo is shown unblurred; blur applies only after the seek bar, a rotation or
        // a new background.
        this.imageView.setImageBitmap(this.bitmap);
        this.stickerView = findViewById(R.id.sticker_view);
        // White shows wherever the image does not cover the sticker view.
        this.stickerView.setBackgroundColor(Color.WHITE);
        // Unlocked so stickers can be moved. The save button locks it again before capture.
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        // Save: leave sticker edit mode, lock the canvas, then write the file and move on to the
        // ad and the result screen.
        findViewById(R.id.imageSaveBase).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Takes the current sticker out of edit mode before stickerView is captured.
                if (FancyTextActivity.this.mCurrentView != null) {
                    FancyTextActivity.this.mCurrentView.setInEdit(false);
                }
                FancyTextActivity.this.stickerView.setLocked(true);
                if (FancyTextActivity.this.isImageChoose) {
                    // The save runs inside the callback given to PermissionUtils, with relSnackBar
                    // as the place for the permission rationale.
                    PermissionUtils.requestExternalStoragePermission(FancyTextActivity.this, FancyTextActivity.this.relSnackBar, FancyTextActivity.this.getString(R.string.permission_read_external_storage_rationale), () -> {
                        try {
                            FancyTextActivity.this.saveImage(false, false);
                            // The ad, the result screen and finish follow the save, never before it.
                            FancyTextActivity.this.saveclick();
                        } catch (Exception unused) {
                            // Clears the guard so the user can try again after a failure.
                            FancyTextActivity.this.isSaving = false;
                            Toast.makeText(FancyTextActivity.this.getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(FancyTextActivity.this.getApplicationContext(), "Pl's Select Image .", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tapping the background clears sticker edit mode.
        this.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FancyTextActivity.this.mCurrentView != null) {
                    FancyTextActivity.this.mCurrentView.setInEdit(false);
                }
            }
        });
        // Back button asks before leaving, since nothing is saved automatically.
        findViewById(R.id.imageBackBase).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FancyTextActivity.this);
                builder.setMessage("You have unsaved changes, do you want to exit and return to the previous screen?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        FancyTextActivity.this.finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                // Not cancelable, so only Yes or No closes the dialog.
                builder.setCancelable(false);
                builder.show();
            }
        });
        // The background panel holds two rows: flat colors and bundled images.
        this.showBackColorRecycler = findViewById(R.id.relativeShowBackgroundRecycler);
        RecyclerView recycler_color = findViewById(R.id.my_recycler_color_back);
        recycler_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_color.setHasFixedSize(true);
        recycler_color.setAdapter(this.colorAdapter);
        this.imageRecycler = findViewById(R.id.my_recycler_image_back);
        this.imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.imageRecycler.setHasFixedSize(true);
        this.imageRecycler.setAdapter(this.stickerAdapter);
        // Bundled background pick. The drawable is decoded at full size and is not passed through
        // resize; only the canvas is fitted with getWidthHeight, and the view shows a blurred
        // version.
        this.imageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                FancyTextActivity.this.valBack = true;
                FancyTextActivity.this.backImagePosition = position;
                // Clears the previous image and any flat color so the new drawable is not drawn
                // over a colored layout.
                FancyTextActivity.this.imageView.setImageBitmap(null);
                FancyTextActivity.this.imageView.setBackgroundColor(Color.TRANSPARENT);
                FancyTextActivity.this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                // bitmap keeps the unblurred drawable, so rotation and blur changes start from
                // clean pixels.
                FancyTextActivity.this.bitmap = BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.backImage[position]);
                Bitmap blurred = FancyTextActivity.this.blur(FancyTextActivity.this.bitmap, FancyTextActivity.this.blurprogress);
                // Resizes the canvas to the drawable's aspect ratio, as onCreate does for a photo.
                Point widthHeight = FancyTextActivity.this.getWidthHeight(FancyTextActivity.this, FancyTextActivity.this.bitmap.getWidth(), FancyTextActivity.this.bitmap.getHeight());
                FancyTextActivity.this.mainLayout.getLayoutParams().width = widthHeight.x;
                FancyTextActivity.this.mainLayout.getLayoutParams().height = widthHeight.y;
                FancyTextActivity.this.imageView.setImageBitmap(blurred);
            }
        }));
        // Color pick: the image is dropped and mainLayout shows the color, keeping the size of the
        // previous background.
        recycler_color.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // With bitmap null and valBack false, the seek bar's handler finds no source and
                // leaves the flat color alone.
                FancyTextActivity.this.bitmap = null;
                FancyTextActivity.this.valBack = false;
                FancyTextActivity.this.imageView.setImageBitmap(null);
                // Clears any resource drawable as well as the bitmap, so only the layout color
                // shows.
                FancyTextActivity.this.imageView.setImageResource(0);
                // The color goes on mainLayout, behind imageView, which is now empty.
                FancyTextActivity.this.mainLayout.setBackgroundColor(FancyTextActivity.this.color[position]);
            }
        }));
        this.showBlurSeekBaar = findViewById(R.id.relativeShowBlurSeekRecycler);
        SeekBar seekBar = findViewById(R.id.seekbarBlur);
        // Starts at 25 to match the initial blurprogress.
        seekBar.setProgress(25);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The blur runs once, when the drag ends, not on every progress step. The source is
            // the bundled drawable decoded again when valBack is true, otherwise bitmap; with a
            // flat color both are missing and nothing changes.
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bitmap bitmap = FancyTextActivity.this.bitmap;
                // The drawable is decoded again here instead of using bitmap.
                if (FancyTextActivity.this.valBack) {
                    bitmap = BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.backImage[FancyTextActivity.this.backImagePosition]);
                }
                // Null means a flat color is showing, so there is nothing to blur.
                if (bitmap != null) {
                    // Progress 0 to 2 shows the source unblurred.
                    if (FancyTextActivity.this.blurprogress <= 2) {
                        FancyTextActivity.this.imageView.setImageBitmap(bitmap);
                        return;
                    }
                    // ScriptIntrinsicBlur accepts radii up to 25, so larger progress is capped:
                    // progress 40 blurs at 25 and also leaves blurprogress at 25.
                    if (FancyTextActivity.this.blurprogress > 25) {
                        FancyTextActivity.this.blurprogress = 25;
                    }
                    FancyTextActivity.this.imageView.setImageBitmap(FancyTextActivity.this.blur(bitmap, FancyTextActivity.this.blurprogress));
                }
            }

            // Only records the value; the work happens in onStopTrackingTouch.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FancyTextActivity.this.blurprogress = progress;
            }
        });
        this.gridView = findViewById(R.id.gridViewGallary);
        // Sizes the sticker grid to four columns before any adapter is attached.
        InitializeGridLayout();
        // Sticker panel: a category row above a grid of that category's stickers.
        this.showStickerRecycler = findViewById(R.id.relativeImgRecyclerSticker);
        this.stickerRecycler = findViewById(R.id.my_recycler_stickerText);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setAdapter(this.stickerTextRecycler);
        // Category taps swap the grid's adapter to the chosen array. stickerPos records the
        // category, so a grid click decodes from the array the grid shows.
        this.stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Position 0 to 4 picks food, love, text, smile or animal stickers; the last
                // branch handles any other position with the food set.
                FancyTextActivity.this.stickerPos = position;
                if (position == 0) {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.foodSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (position == 1) {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.loveSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (position == 2) {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.textSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (position == 3) {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.smileSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (position == 4) {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.animalSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else {
                    FancyTextActivity.this.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.foodSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                }
            }
        }));
        // The grid starts on the food category, which matches stickerPos being 0.
        try {
            this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);
            this.gridView.setAdapter(this.iconAdapter);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("WrongConstant")
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Picking a sticker closes the panel and adds the decoded drawable as a new
                    // sticker, which becomes the one being edited.
                    FancyTextActivity.this.showStickerRecycler.setVisibility(View.GONE);
                    // The index position is valid only for the array chosen by stickerPos. If
                    // stickerPos and the grid adapter differ, this can overrun the array.
                    if (FancyTextActivity.this.stickerPos == 0) {
                        FancyTextActivity.this.addStickerView(BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.stickerImage.foodSticker[position]));
                    } else if (FancyTextActivity.this.stickerPos == 1) {
                        FancyTextActivity.this.addStickerView(BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.stickerImage.loveSticker[position]));
                    } else if (FancyTextActivity.this.stickerPos == 2) {
                        FancyTextActivity.this.addStickerView(BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.stickerImage.textSticker[position]));
                    } else if (FancyTextActivity.this.stickerPos == 3) {
                        FancyTextActivity.this.addStickerView(BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.stickerImage.smileSticker[position]));
                    } else if (FancyTextActivity.this.stickerPos == 4) {
                        FancyTextActivity.this.addStickerView(BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.stickerImage.animalSticker[position]));
                    }
                }
            });
        } catch (Exception unused) {
        }
        // Fancy-text panel: each of the five buttons sets a style 0 to 4 and opens the text
        // dialog, passing the tapped view so the dialog can hide the keyboard from its window.
        this.showFancyTextRelative = findViewById(R.id.showFancyTextRelative);
        ImageView imageView2 = findViewById(R.id.imageFancyButton2);
        ImageView imageView3 = findViewById(R.id.imageFancyButton3);
        ImageView imageView4 = findViewById(R.id.imageFancyButton4);
        ImageView imageView5 = findViewById(R.id.imageFancyButton5);
        // Style 0. The other four buttons differ only in the index they store.
        findViewById(R.id.imageFancyButton1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyTextActivity.this.fancyTextPos = 0;
                FancyTextActivity.this.showEditTextDialog(view);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyTextActivity.this.fancyTextPos = 1;
                FancyTextActivity.this.showEditTextDialog(view);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyTextActivity.this.fancyTextPos = 2;
                FancyTextActivity.this.showEditTextDialog(view);
            }
        });
        imageView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyTextActivity.this.fancyTextPos = 3;
                FancyTextActivity.this.showEditTextDialog(view);
            }
        });
        imageView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FancyTextActivity.this.fancyTextPos = 4;
                FancyTextActivity.this.showEditTextDialog(view);
            }
        });
    }

    /**
     * Rotates full-screen ads on each save: saveAdCount 0 → AdMob, 1 → in-house full-screen ad, 2
     * → StartApp, then back to 0. Each path saves and closes only after its ad is dismissed or
     * fails. With no connection, it saves and closes at once.
     */
    public void saveclick() {
        // With no connection the ad step is skipped; the code after this block saves and closes at
        // once.
        if (ConnectivityChangeReceiver.isConnected()) {
            if (AdsConfig.saveAdCount == 0) {
                // The ad's close or load failure both lead to the result screen. Until one of them
                // fires, the activity stays open.
                AdsConfig.setAdmobInterstitial(new AdListener() {
                    public void onAdClosed() {
                        FancyTextActivity.this.startSaveImage();
                        FancyTextActivity.this.finish();
                    }

                    public void onAdFailedToLoad(int i) {
                        FancyTextActivity.this.startSaveImage();
                        FancyTextActivity.this.finish();
                    }
                });
            } else if (AdsConfig.saveAdCount == 1) {
                // The in-house ad returns through onActivityResult with request code 200, which
                // then opens the result screen and finishes. fullAdData set to null skips the ad.
                if (UpdateUtils.fullAdData != null) {
                    // fullAdCount steps through the three in-house layouts. At 3 it is reset to
                    // 0 and then incremented to 1, giving the cycle 1, 2, 3, 1… A value outside
                    // 1–3 launches nothing but still counts up.
                    if (AdsConfig.fullAdCount == 1) {
                        startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                    } else if (AdsConfig.fullAdCount == 2) {
                        startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                    } else if (AdsConfig.fullAdCount == 3) {
                        AdsConfig.fullAdCount = 0;
                        startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                    }
                    // Increments even when the value was outside 1 to 3 and nothing launched.
                    AdsConfig.fullAdCount++;
                } else {
                    startSaveImage();
                    finish();
                }
            } else if (AdsConfig.saveAdCount == 2) {
                // AUTOMATIC lets the ad library choose the ad format. Being hidden or failing to
                // display both continue to the result screen.
                AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                    public void adClicked(Ad ad) {
                    }

                    public void adDisplayed(Ad ad) {
                    }

                    public void adHidden(Ad ad) {
                        FancyTextActivity.this.startSaveImage();
                        FancyTextActivity.this.finish();
                    }

                    public void adNotDisplayed(Ad ad) {
                        FancyTextActivity.this.startSaveImage();
                        FancyTextActivity.this.finish();
                    }
                });
            } else {
                // A saveAdCount outside 0 to 2 shows no ad, then the increment below puts the
                // counter back in range.
                startSaveImage();
                finish();
            }
            // Advances once per save, whatever the ad did: 0 gives 1, 1 gives 2, 2 gives 3 and
            // then 0. A stray 5 becomes 6 and then 0.
            AdsConfig.saveAdCount++;
            if (AdsConfig.saveAdCount > 2) {
                AdsConfig.saveAdCount = 0;
            }
            return;
        }
        startSaveImage();
        finish();
    }

    /**
     * Captures stickerView and writes it to a new media file. isShare and isSetWallpaper are
     * passed on to ImageUtils.savePhotoWithFlag. It does nothing when no output file can be made
     * or a save is already running, and imgFilePath then keeps its earlier value.
     */
    private void saveImage(boolean isShare, boolean isSetWallpaper) {
        File outputMediaFile = FileUtil.getOutputMediaFile(this);
        // The guard is set before the capture, so a second tap during the write is ignored.
        if (outputMediaFile != null && !this.isSaving) {
            this.isSaving = true;
            // The capture includes the background and every sticker placed in the sticker view.
            Bitmap capturedBitmap = this.stickerView.createBitmap();
            if (capturedBitmap != null) {
                // The transparency-cropped copy is kept in ImageUtils.savedImage, but the file is
                // written from the uncropped capturedBitmap.
                ImageUtils.savedImage = ImageUtils.cropBitmapTransparency(capturedBitmap);
                ImageUtils.savePhotoWithFlag(this, outputMediaFile, capturedBitmap, isShare, isSetWallpaper);
                // Recorded only after the write call, so startSaveImage receives this path.
                this.imgFilePath = outputMediaFile.getAbsolutePath();
            } else {
                Toast.makeText(this, getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                this.isSaving = false;
            }
            // Removes the bichooser folder on external storage after each attempt, whether or not
            // the capture worked.
            ImageUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/bichooser"));
        }
    }

    /**
     * Opens the result screen with the saved path and fixed display extras. Callers call finish
     * right after, so this screen closes as the result screen opens.
     */
    private void startSaveImage() {
        // The Toast is posted to the UI thread, because this method is also called from ad
        // callbacks.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(FancyTextActivity.localActivity, FancyTextActivity.this.getResources().getString(R.string.save_image), Toast.LENGTH_SHORT).show();
            }
        });
        // fromFrames, shareColor and orientation are passed as they are; imgFilePath is the file
        // written by saveImage, or null.
        Intent intent = new Intent(getApplicationContext(), FinalImageSaveActivityNew.class);
        intent.putExtra("fromFrames", true);
        intent.putExtra("imgFilePath", this.imgFilePath);
        intent.putExtra("shareColor", R.color.Header_Color);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    /**
     * Decodes the file as ARGB_8888, then turns it upright from its EXIF orientation. A portrait
     * photo stored as 4000×3000 with ROTATE_90 comes back as 3000×4000. A file that can't be
     * opened returns null.
     */
    public Bitmap getBitmap(String path) {
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            // The stream is closed before the EXIF read, because ExifInterface opens the path
            // itself.
            fileInputStream.close();
            try {
                // Missing orientation data gives ORIENTATION_UNDEFINED, which leaves the matrix as
                // identity.
                int attributeInt = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Log.d("EXIF", "Exif: " + attributeInt);
                Matrix matrix = new Matrix();
                // Mirrored and other orientations leave the matrix as identity.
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
                // With an identity matrix this still makes a new bitmap of the same size; filter
                // true smooths rotated pixels.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
                // If EXIF can't be read, the decoded bitmap is returned unrotated. If decoding
                // itself gave null, the createBitmap above throws and null is returned here.
                return bitmap;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Covers a missing or unreadable file.
            return null;
        }
    }

    /**
     * Scales a bitmap to fit the screen, keeping its ratio. The height limit is the screen height
     * less 200 px. On a 1080×2340 screen the limit is 2140: 4000×3000 becomes 1080×810, 800×3000
     * becomes 570×2140, and 500×400 is scaled up to 1080×864.
     */
    public Bitmap resize(Bitmap image) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        float width = image.getWidth();
        float height = image.getHeight();
        float w = displayMetrics.widthPixels;
        // 200 px is kept free for the toolbar and panels.
        float h = screenHeight - 200;
        float ratioBitmap = width / height;
        float ratioInverse = height / width;
        // Scaling to width is used when the image is wider than the screen or fits the height.
        // Only an image narrow enough but too tall is scaled to height.
        if (width > w || !(height > h)) {
            h = w * ratioInverse;
        } else {
            w = h * ratioBitmap;
        }
        // filter false uses nearest-neighbor sampling. The casts truncate, so 570.67 becomes 570.
        return Bitmap.createScaledBitmap(image, (int) w, (int) h, false);
    }

    /**
     * Image picker on shared images; the result comes back in onActivityResult under
     * RESULT_LOAD_IMG.
     */
    public void openGallary() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMG);
    }

    /**
     * Opens the picker if storage reading is allowed, otherwise asks for permission; the answer
     * arrives in onRequestPermissionsResult.
     */
    @SuppressLint("WrongConstant")
    void galleryRecycler() {
        // Runtime permission checks exist only from API 23. Earlier versions grant the permission
        // at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openGallary();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openGallary();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != MY_PERMISSIONS_REQUEST_READ_STORAGE) {
            return;
        }
        // Denial sends the user to this app's settings page and explains with a toast; the picker
        // is not opened.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            openPermission();
            Toast.makeText(this, "Permission is required for app", Toast.LENGTH_LONG).show();
            return;
        }
        openGallary();
    }

    /**
     * Opens the system settings screen for this app's package so the user can grant the permission
     * by hand.
     */
    public void openPermission() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Handles two requests: RESULT_LOAD_IMG from the gallery picker, and 200 from the in-house
     * full-screen ad shown by saveclick.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 comes back from the in-house full-screen ad, whatever its result code.
        // The gallery pick needs RESULT_OK plus data.
        if (requestCode != RESULT_LOAD_IMG) {
            // Other request codes are ignored.
            if (requestCode == 200) {
                startSaveImage();
                finish();
            }
        } else if (requestCode != RESULT_LOAD_IMG || resultCode != RESULT_OK || data == null) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
        } else {
            Cursor cursor = null;
            try {
                // The DATA column holds the file's path on disk, which changeBackgroundImage and
                // ExifInterface need. Any failure in the query, such as a null cursor or a missing
                // column, shows the retry toast.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // data.getData() is the content URI chosen in the picker.
                cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                cursor.moveToFirst();
                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                changeBackgroundImage(picturePath);
            } catch (Exception unused) {
                Toast.makeText(this, "Please try again....", Toast.LENGTH_LONG).show();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Checks that the file exists and is not empty, then either turns the picture into a sticker
     * through CreateImageTextFragment (galleryVal true) or makes it the new background (galleryVal
     * false).
     */
    void changeBackgroundImage(String path) {
        File file = new File(path);
        // One Toast is reused; its text is changed for the empty-file case.
        Toast toast = Toast.makeText(this, "File not found", Toast.LENGTH_SHORT);
        if (!file.exists()) {
            toast.show();
        } else if (file.length() == 0) {
            toast.setText("Image not available");
            toast.show();
        } else if (this.galleryVal) {
            Helper.textImagePath = null;
            Helper.textImagePath = path;
            CreateImageTextFragment createImageTextFragment = new CreateImageTextFragment();
            createImageTextFragment.listener = new OnBitmapConvertedListener() {
                public void resultBitmap(Bitmap bitmap) {
                    FancyTextActivity.this.addStickerView(bitmap);
                }
            };
            createImageTextFragment.show(getFragmentManager(), "square");
        } else {
            // Background path: a photo replaces any bundled drawable. Helper.path, which onCreate
            // loads from, is updated, and the photo is fitted like the first one, unblurred.
            this.valBack = false;
            Helper.path = null;
            Helper.path = path;
            // resize needs a bitmap, so the file must decode; the existence and length checks
            // above don't ensure that.
            this.bitmap = resize(getBitmap(path));
            Point widthHeight = getWidthHeight(this, this.bitmap.getWidth(), this.bitmap.getHeight());
            this.mainLayout.getLayoutParams().width = widthHeight.x;
            this.mainLayout.getLayoutParams().height = widthHeight.y;
            this.imageView.setImageResource(0);
            this.imageView.setBackgroundColor(Color.TRANSPARENT);
            this.imageView.setImageBitmap(this.bitmap);
            this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The context must be an AppCompatActivity, since it is cast to reach the window manager.
     */
    public DisplayMetrics getDisplayMatrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Returns the canvas size, using the full screen width and a height that keeps the aspect
     * ratio originalWidth/originalHeight, capped at the screen height less 3 action bars. With a 168 px
     * action bar on a 1080×2340 screen the limit is 1836. A 1080×540 image gives 1080×540. A
     * 458×1720 image would need 4054, so it becomes 489×1836. If the theme has no actionBarSize,
     * the result is 0×0.
     */
    public Point getWidthHeight(Context context, float originalWidth, float originalHeight) {
        DisplayMetrics displayMetrics = getDisplayMatrics(context);
        TypedValue typedValue = new TypedValue();
        float width = 0.0f;
        float height = 0.0f;
        // actionBarSize comes from the activity theme; complexToDimensionPixelSize turns it into
        // pixels for this screen.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            float aspectRatio = originalWidth / originalHeight;
            // Full width first; the height follows from the ratio and is capped below if it is too
            // tall.
            height = displayMetrics.widthPixels / aspectRatio;
            width = displayMetrics.widthPixels;
            float screenHeight = displayMetrics.heightPixels;
            float actionBarsHeight = actionBarHeight * 3.0f;
            if (height > screenHeight - actionBarsHeight) {
                height = displayMetrics.heightPixels - actionBarsHeight;
                width = height * aspectRatio;
            }
        }
        return new Point((int) width, (int) height);
    }

    /**
     * Returns a Gaussian-blurred bitmap of the same size, or null for a null input. The radius
     * must suit ScriptIntrinsicBlur; any exception returns the unblurred pixels.
     */
    @SuppressLint({"NewApi"})
    public Bitmap blur(Bitmap image, float radius) {
        if (image == null) {
            return null;
        }
        // outputBitmap starts as the unblurred pixels from Bitmap.createBitmap(image); the blur is
        // copied into it after the script runs.
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        try {
            // A RenderScript context is created and destroyed on every call.
            RenderScript renderScript = RenderScript.create(this);
            Allocation allocationIn = Allocation.createFromBitmap(renderScript, image);
            Allocation allocationOut = Allocation.createFromBitmap(renderScript, outputBitmap);
            // U8_4 means four 8-bit channels per pixel, matching ARGB_8888.
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(radius);
            blurScript.setInput(allocationIn);
            blurScript.forEach(allocationOut);
            allocationOut.copyTo(outputBitmap);
            allocationIn.destroy();
            allocationOut.destroy();
            blurScript.destroy();
            renderScript.destroy();
        } catch (Exception unused) {
        }
        return outputBitmap;
    }

    /**
     * Rotates a bitmap by angle degrees about its center. The output is sized to the rotated
     * bounds, so 1080×810 at 90 degrees gives 810×1080. Angle 0 or a null source returns the
     * source unchanged.
     */
    public Bitmap rotate(Bitmap source, int angle) {
        if (!(angle == 0 || source == null)) {
            Matrix matrix = new Matrix();
            // The pivot is the center, and createBitmap moves the result so it starts at the
            // origin.
            matrix.setRotate(angle, source.getWidth() / 2.0f, source.getHeight() / 2.0f);
            try {
                Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                // createBitmap may return the same object; only a distinct result lets the source
                // be recycled.
                if (source != rotated) {
                    source.recycle();
                    source = rotated;
                }
            } catch (OutOfMemoryError e) {
                // Out of memory is rethrown, so the caller's catch (Exception) does not handle it.
                throw e;
            }
        }
        return source;
    }

    /**
     * Wraps a bitmap in a new sticker view, places it over the whole sticker layout, records it in
     * mViews and makes it the sticker being edited.
     */
    public void addStickerView(Bitmap childBitmap) {
        final StickerViewEmoji stickerViewEmoji = new StickerViewEmoji(this);
        stickerViewEmoji.setBitmap(childBitmap);
        // The sticker view reports delete, edit and bring-to-top actions here.
        stickerViewEmoji.setOperationListener(new StickerViewEmoji.OperationListener() {
            public void onDeleteClick() {
                // Removes the sticker from both the list and the layout.
                FancyTextActivity.this.mViews.remove(stickerViewEmoji);
                FancyTextActivity.this.stickerRelativeLayout.removeView(stickerViewEmoji);
            }

            // Switches edit mode to the tapped sticker. mCurrentView was set when the first
            // sticker was added, so it is not null here.
            public void onEdit(StickerViewEmoji stickerViewEmoji) {
                FancyTextActivity.this.mCurrentView.setInEdit(false);
                FancyTextActivity.this.mCurrentView = stickerViewEmoji;
                FancyTextActivity.this.mCurrentView.setInEdit(true);
            }

            // Reorders only mViews; the views' drawing order in the layout is not changed here.
            public void onTop(StickerViewEmoji stickerViewEmoji) {
                int position = FancyTextActivity.this.mViews.indexOf(stickerViewEmoji);
                if (position != FancyTextActivity.this.mViews.size()) {
                    try {
                        // The entry is removed and put back at size − 1 of the shortened list. For
                        // [A, B, C] with A tapped, removal gives [B, C] and the insert gives [B,
                        // A, C].
                        FancyTextActivity.this.mViews.add(FancyTextActivity.this.mViews.size() - 1, FancyTextActivity.this.mViews.remove(position));
                    } catch (Exception unused) {
                    }
                }
            }
        });
        // Each sticker view fills the layout and draws its own bitmap inside, so centering applies
        // to the view box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Added last, so the new sticker is drawn above the earlier ones.
        this.stickerRelativeLayout.addView(stickerViewEmoji, layoutParams);
        this.mViews.add(stickerViewEmoji);
        // The new sticker takes edit mode from the previous one.
        setCurrentEdit(stickerViewEmoji);
        this.stickerRelativeLayout.invalidate();
        this.mCurrentView.invalidate();
    }

    /**
     * Takes edit mode from the previous sticker, if any, and gives it to this one, so at most one
     * sticker is in edit mode.
     */
    public void setCurrentEdit(StickerViewEmoji stickerViewEmoji) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = stickerViewEmoji;
        this.mCurrentView.setInEdit(true);
    }

    /**
     * Four fixed columns with 8 dp gaps. The five gaps are two outer paddings and three inner
     * spacings. At density 2.75 on a 1080 px screen the gap is 22 px, and the column width is
     * (1080 − 110) / 4, which is 242.
     */
    @SuppressLint({"WrongConstant"})
    private void InitializeGridLayout() {
        try {
            // Turns 8 dp into pixels for this display.
            float gridWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics());
            // Five gaps: left padding, three spacings between four columns, and right padding.
            this.columnWidth = (int) ((getScreenWidth() - (gridWidth * 5.0f)) / 4.0f);
            this.gridView.setNumColumns(4);
            this.gridView.setColumnWidth(this.columnWidth);
            // No stretching, so the worked-out columnWidth is used exactly.
            this.gridView.setStretchMode(GridView.NO_STRETCH);
            // The gap in whole pixels is used for padding on all sides and for both spacings.
            int spacing = (int) gridWidth;
            this.gridView.setPadding(spacing, spacing, spacing, spacing);
            this.gridView.setHorizontalSpacing(spacing);
            this.gridView.setVerticalSpacing(spacing);
        } catch (Exception unused) {
        }
    }

    /**
     * Screen width in pixels from the default display.
     */
    public int getScreenWidth() {
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        try {
            // getSize is missing on very old platforms; the error falls back to the older width
            // and height calls.
            defaultDisplay.getSize(point);
        } catch (NoSuchMethodError unused) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        return point.x;
    }

    /**
     * Asks for up to 10 characters, turns them into a fancy-text bitmap in the current style and
     * adds it as a sticker. The view is the tapped style button, used only for its window token.
     */
    public void showEditTextDialog(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        // LengthFilter caps the text at 10 characters, which bounds the joined bitmap's width.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        builder.setMessage("Enter Your Text");
        builder.setTitle("Create Fancy Text");
        builder.setCancelable(false);
        builder.setView(editText);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialogInterface, int i) {
                FancyTextActivity.this.name = editText.getText().toString().trim();
                // Empty or blank input is replaced with "ab", so a sticker is always added.
                if (FancyTextActivity.this.name == null || FancyTextActivity.this.name.equalsIgnoreCase("")) {
                    FancyTextActivity.this.addStickerView(FancyTextActivity.this.checkString("ab"));
                } else {
                    FancyTextActivity.this.addStickerView(FancyTextActivity.this.checkString(FancyTextActivity.this.name));
                }
                // Hides the keyboard using the tapped button's window.
                if (view != null) {
                    ((InputMethodManager) FancyTextActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialogInterface, int i) {
                if (view != null) {
                    ((InputMethodManager) FancyTextActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Cancel adds nothing; the dialog isn't cancelable, so only these buttons close
                // it.
                dialogInterface.dismiss();
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Builds a fancy-text bitmap by starting from the ic_rename drawable and appending one glyph
     * bitmap per character, left to right. Whitespace uses blank_image; other characters come from
     * TextCheckChar.checkCharFancy with fancyTextPos. For "ab" the result is ic_rename, then the a
     * glyph, then the b glyph.
     */
    private Bitmap checkString(String text) {
        // The first piece of every result.
        Bitmap textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rename);
        int i = 0;
        // Each step makes a new, wider bitmap. The width is the sum of all pieces, and the height
        // is that of the last piece appended.
        while (i < text.length()) {
            try {
                if (Character.isWhitespace(text.charAt(i))) {
                    // A space adds blank_image to keep the gap between words.
                    textBitmap = joinBitmapTwo(textBitmap, BitmapFactory.decodeResource(getResources(), R.drawable.blank_image));
                } else {
                    // The style index picks which set of glyphs the character is drawn from.
                    textBitmap = joinBitmapTwo(textBitmap, TextCheckChar.checkCharFancy(this, text.charAt(i), this.fancyTextPos));
                }
                i++;
            } catch (Exception unused) {
            }
        }
        return textBitmap;
    }

    /**
     * Places the right bitmap after the left one. The result's height comes from right only, so
     * a taller left is cut at the bottom and a shorter one leaves transparent space. Returns null
     * if allocation throws an Exception.
     */
    public Bitmap joinBitmapTwo(Bitmap left, Bitmap right) {
        Bitmap joined = null;
        try {
            // Width is the sum of both widths, and height is taken from right only.
            joined = Bitmap.createBitmap(left.getWidth() + right.getWidth(), right.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(joined);
            canvas.drawBitmap(left, 0.0f, 0.0f, null);
            // right starts at x = left's width, just after left.
            canvas.drawBitmap(right, left.getWidth(), 0.0f, null);
            return joined;
        } catch (Exception unused) {
            return joined;
        }
    }
    /** The saved picture has been scanned into MediaStore; the result screen already shows it. */
    @Override
    public void onScanCompleted(boolean isShare, boolean isSetWallpaper) {
    }
}
