package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
 * Editor screen that layers stickers and fancy-text bitmaps over a background photo, resource
 * image or solid colour, then saves the composed view. The static localActivity is set in onCreate
 * so the save toast can reach this activity from a Runnable.
 */
public class FancyTextActivity extends AppCompatActivity implements MyMediaScannerConnectionClient.MediaScannerConnectionMaker {
    public static FancyTextActivity localActivity;
    BottomRecycler adapter;
    int backImagePosition;
    int[] color;
    BackColorAdapter colorAdapter;
    private int columnWidth;
    private GridView gridView;
    private boolean isImageChoose;
    private boolean isSaving;
    IconAdapter iconAdapter;
    RecyclerView imageRecycler;
    ImageView imageView;
    public StickerViewEmoji mCurrentView;
    public ArrayList<StickerViewEmoji> mViews;
    RelativeLayout mainLayout;
    LinearLayout relSnackBar;
    RelativeLayout showBackColorRecycler;
    RelativeLayout showBlurSeekBaar;
    RelativeLayout showFancyTextRelative;
    RelativeLayout showStickerRecycler;
    StickerAdapter stickerAdapter;
    StickerImage stickerImage;
    RecyclerView stickerRecycler;
    RelativeLayout stickerRelativeLayout;
    StickerTextRecycler stickerTextRecycler;
    StickerView stickerView;

    final int DRAG = 1;
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3;
    final int NONE = 0;
    private final int RESULT_LOAD_IMG = 6;
    public Integer[] backImage = new Integer[0];
    Bitmap bitmap = null;
    int blurprogress = 25;
    public Integer[] bottomImage = new Integer[0];
    private int fancyTextPos = 0;
    boolean galleryVal = false;
    String name = null;
    int stickerPos = 0;
    boolean valBack = false;
    private String imgFilePath = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar. The
        // heights worked out in resize and getWidthHeight count on the full screen height being
        // free.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.fancy_text_fragment);
        this.isImageChoose = true;
        this.imgFilePath = null;
        this.isSaving = false;
        localActivity = this;
        this.stickerImage = new StickerImage();
        this.mViews = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        // These labels are matched to bottomImage by position, and the click handler below acts on
        // the same indices: 0 gallery, 1 background, 2 fancy text, 3 blur, 4 sticker, 5 rotate.
        // Reordering one list means reordering all three.
        arrayList.add("Gallery");
        arrayList.add("Background");
        arrayList.add("Fancy Text");
        arrayList.add("Adjust Blur");
        arrayList.add("Sticker");
        arrayList.add("Rotation ");
        // Category order must match the stickerPos branches further down. Index 4 is labelled
        // "Fun" but is served from animalSticker.
        arrayList2.add("Food");
        arrayList2.add("Love");
        arrayList2.add("Text");
        arrayList2.add("Smile");
        arrayList2.add("Fun");
        this.stickerTextRecycler = new StickerTextRecycler(arrayList2, this);
        this.color = getResources().getIntArray(R.array.color);
        this.colorAdapter = new BackColorAdapter(this, this.color);
        this.backImage = new Integer[]{Integer.valueOf(R.drawable.big_bg1), Integer.valueOf(R.drawable.big_bg2), Integer.valueOf(R.drawable.big_bg3), Integer.valueOf(R.drawable.big_bg4), Integer.valueOf(R.drawable.big_bg5), Integer.valueOf(R.drawable.big_bg6), Integer.valueOf(R.drawable.big_bg7), Integer.valueOf(R.drawable.big_bg8), Integer.valueOf(R.drawable.big_bg9), Integer.valueOf(R.drawable.big_bg10), Integer.valueOf(R.drawable.big_bg11), Integer.valueOf(R.drawable.big_bg12), Integer.valueOf(R.drawable.big_bg13), Integer.valueOf(R.drawable.big_bg14), Integer.valueOf(R.drawable.big_bg15), Integer.valueOf(R.drawable.big_bg16), Integer.valueOf(R.drawable.big_bg17), Integer.valueOf(R.drawable.big_bg18), Integer.valueOf(R.drawable.big_bg19), Integer.valueOf(R.drawable.big_bg20), Integer.valueOf(R.drawable.big_bg21), Integer.valueOf(R.drawable.big_bg22), Integer.valueOf(R.drawable.big_bg23), Integer.valueOf(R.drawable.big_bg24), Integer.valueOf(R.drawable.big_bg25), Integer.valueOf(R.drawable.big_bg26), Integer.valueOf(R.drawable.big_bg27), Integer.valueOf(R.drawable.big_bg28), Integer.valueOf(R.drawable.big_bg29), Integer.valueOf(R.drawable.big_bg30)};
        this.stickerAdapter = new StickerAdapter(this.backImage, this, true);
        this.bottomImage = new Integer[]{Integer.valueOf(R.drawable.gallery), Integer.valueOf(R.drawable.changebackground), Integer.valueOf(R.drawable.fancytext), Integer.valueOf(R.drawable.adjustblur), Integer.valueOf(R.drawable.sticker), Integer.valueOf(R.drawable.rotation)};
        this.adapter = new BottomRecycler(this.bottomImage, arrayList, this);
        this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);


        RecyclerView recycler = findViewById(R.id.my_recycler_Bottom);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. The same constant is used for every
        // strip on this screen.
        recycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);


        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            public void onItemClick(View view, int i) {
                // Visibility 0 is VISIBLE and 8 is GONE. Each branch toggles its own panel and
                // hides the others, so at most one panel is open at a time.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5) {
                                        FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                                        try {
                                            // rotate recycles the bitmap it is given once it has
                                            // built a new one, so this.bitmap must be swapped for
                                            // the result at once. The old reference must not be
                                            // touched again.
                                            Bitmap rotated = FancyTextActivity.this.rotate(FancyTextActivity.this.bitmap, 90);
                                            FancyTextActivity.this.bitmap = rotated;
                                            // The displayed image is the rotated bitmap blurred
                                            // again at the current slider value, so the blur level
                                            // survives the rotation.
                                            FancyTextActivity.this.imageView.setImageBitmap(FancyTextActivity.this.blur(rotated, FancyTextActivity.this.blurprogress));
                                            FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                                            FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                                            FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                                        } catch (Exception unused) {
                                        }
                                    }
                                    return;
                                }
                                if (FancyTextActivity.this.showStickerRecycler.getVisibility() == 0) {
                                    FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                                } else {
                                    FancyTextActivity.this.showStickerRecycler.setVisibility(0);
                                }
                                FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                                FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                            } else {
                                FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                                if (FancyTextActivity.this.showBlurSeekBaar.getVisibility() == 0) {
                                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                                } else {
                                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(0);
                                }
                                FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                            }
                        } else {
                            FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                            // Setting galleryVal here makes the next picked gallery image go
                            // through changeBackgroundImage as a text-image sticker instead of
                            // replacing the background.
                            FancyTextActivity.this.galleryVal = true;
                            FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                            if (FancyTextActivity.this.showFancyTextRelative.getVisibility() == 0) {
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                            } else {
                                FancyTextActivity.this.showFancyTextRelative.setVisibility(0);
                            }
                        }
                    } else {
                        FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                        FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                        FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                        if (FancyTextActivity.this.showBackColorRecycler.getVisibility() == 0) {
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                        } else {
                            FancyTextActivity.this.showBackColorRecycler.setVisibility(0);
                        }
                    }
                } else {
                    FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                    FancyTextActivity.this.showFancyTextRelative.setVisibility(8);
                    // galleryVal is cleared before the picker opens, so a pick started from this
                    // tab always replaces the background.
                    FancyTextActivity.this.galleryVal = false;
                    FancyTextActivity.this.galleryRecycler();
                    FancyTextActivity.this.showBackColorRecycler.setVisibility(8);
                    FancyTextActivity.this.showBlurSeekBaar.setVisibility(8);
                }
            }
        }));
        this.relSnackBar = (LinearLayout) findViewById(R.id.relSnackBar);
        this.stickerRelativeLayout = (RelativeLayout) findViewById(R.id.stickerPlace);
        this.mainLayout = (RelativeLayout) findViewById(R.id.relativeTopSizeBase);
        this.imageView = (ImageView) findViewById(R.id.imageViewPhotoText);
        // Helper.path must point to a readable image before this activity starts. The first bitmap
        // is fit to the screen, and its size fixes the canvas size.
        this.bitmap = resize(getBitmap(Helper.path));
        Point widthHeight = getWidthHeight(this, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
        this.mainLayout.getLayoutParams().width = widthHeight.x;
        this.mainLayout.getLayoutParams().height = widthHeight.y;
        this.imageView.setImageBitmap(this.bitmap);
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        // -1 is opaque white (0xFFFFFFFF), shown wherever the image does not cover the sticker
        // view.
        this.stickerView.setBackgroundColor(-1);
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        ((ImageView) findViewById(R.id.imageSaveBase)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FancyTextActivity.this.mCurrentView != null) {
                    FancyTextActivity.this.mCurrentView.setInEdit(false);
                }
                // Locking the sticker view before saving keeps the captured bitmap free of editing
                // handles. mCurrentView's edit state is cleared for the same reason.
                FancyTextActivity.this.stickerView.setLocked(true);
                if (FancyTextActivity.this.isImageChoose) {
                    FancyTextActivity fancyTextActivity = FancyTextActivity.this;
                    PermissionUtils.requestExternalStoragePermission(fancyTextActivity, fancyTextActivity.relSnackBar, FancyTextActivity.this.getString(R.string.permission_read_external_storage_rationale), () -> {
                        try {
                            FancyTextActivity.this.saveImage(false, false);
                            // The ad, the result screen and finish follow the save, never before it.
                            FancyTextActivity.this.saveclick();
                        } catch (Exception unused) {
                            FancyTextActivity.this.isSaving = false;
                            Toast.makeText(FancyTextActivity.this.getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(FancyTextActivity.this.getApplicationContext(), "Pl's Select Image .", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FancyTextActivity.this.mCurrentView != null) {
                    FancyTextActivity.this.mCurrentView.setInEdit(false);
                }
            }
        });
        ((ImageView) findViewById(R.id.imageBackBase)).setOnClickListener(new View.OnClickListener() {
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
                builder.setCancelable(false);
                builder.show();
            }
        });
        this.showBackColorRecycler = (RelativeLayout) findViewById(R.id.relativeShowBackgroundRecycler);
        RecyclerView recycler_color = (RecyclerView) findViewById(R.id.my_recycler_color_back);
        recycler_color.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recycler_color.setHasFixedSize(true);
        recycler_color.setAdapter(this.colorAdapter);
        this.imageRecycler = (RecyclerView) findViewById(R.id.my_recycler_image_back);
        this.imageRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.imageRecycler.setHasFixedSize(true);
        this.imageRecycler.setAdapter(this.stickerAdapter);
        this.imageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int i) {
                FancyTextActivity fancyTextActivity = FancyTextActivity.this;
                // valBack records that the background came from backImage, so the blur slider can
                // decode the untouched resource at backImagePosition instead of blurring an
                // already blurred bitmap.
                fancyTextActivity.valBack = true;
                fancyTextActivity.backImagePosition = i;
                // The old image and both background colours are cleared first, so a colour chosen
                // earlier does not show around the new resource image.
                fancyTextActivity.imageView.setImageBitmap((Bitmap) null);
                FancyTextActivity.this.imageView.setBackgroundColor(0);
                FancyTextActivity.this.mainLayout.setBackgroundColor(0);
                FancyTextActivity fancyTextActivity2 = FancyTextActivity.this;
                fancyTextActivity2.bitmap = BitmapFactory.decodeResource(fancyTextActivity2.getResources(), FancyTextActivity.this.backImage[i].intValue());
                FancyTextActivity fancyTextActivity3 = FancyTextActivity.this;
                Bitmap blurred = fancyTextActivity3.blur(fancyTextActivity3.bitmap, FancyTextActivity.this.blurprogress);
                FancyTextActivity fancyTextActivity4 = FancyTextActivity.this;
                Point widthHeight = fancyTextActivity4.getWidthHeight(fancyTextActivity4, (float) FancyTextActivity.this.bitmap.getWidth(), (float) FancyTextActivity.this.bitmap.getHeight());
                FancyTextActivity.this.mainLayout.getLayoutParams().width = widthHeight.x;
                FancyTextActivity.this.mainLayout.getLayoutParams().height = widthHeight.y;
                FancyTextActivity.this.imageView.setImageBitmap(blurred);
            }
        }));
        recycler_color.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int i) {
                // A colour background clears bitmap, so rotate and blur get null and return null.
                // Turning the slider does nothing until an image is chosen again.
                FancyTextActivity.this.bitmap = null;
                FancyTextActivity.this.valBack = false;
                FancyTextActivity.this.imageView.setImageBitmap((Bitmap) null);
                FancyTextActivity.this.imageView.setImageResource(0);
                FancyTextActivity.this.mainLayout.setBackgroundColor(FancyTextActivity.this.color[i]);
            }
        }));
        this.showBlurSeekBaar = (RelativeLayout) findViewById(R.id.relativeShowBlurSeekRecycler);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbarBlur);
        // 25 matches the starting value of blurprogress and is the largest radius
        // ScriptIntrinsicBlur accepts.
        seekBar.setProgress(25);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The blur runs only when the finger lifts, not on every progress change, because each
            // pass builds a RenderScript context and a full-size copy.
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bitmap bitmap = FancyTextActivity.this.bitmap;
                if (FancyTextActivity.this.valBack) {
                    bitmap = BitmapFactory.decodeResource(FancyTextActivity.this.getResources(), FancyTextActivity.this.backImage[FancyTextActivity.this.backImagePosition].intValue());
                }
                if (bitmap != null) {
                    // Values of 2 or less show the unblurred bitmap. The radius must be above 0,
                    // and such small radii make almost no visible change.
                    if (FancyTextActivity.this.blurprogress <= 2) {
                        FancyTextActivity.this.imageView.setImageBitmap(bitmap);
                        return;
                    }
                    // The limit keeps the radius within the (0, 25] range ScriptIntrinsicBlur
                    // allows. A seekbar max above 25 would otherwise make setRadius throw.
                    if (FancyTextActivity.this.blurprogress > 25) {
                        FancyTextActivity.this.blurprogress = 25;
                    }
                    FancyTextActivity.this.imageView.setImageBitmap(FancyTextActivity.this.blur(bitmap, FancyTextActivity.this.blurprogress));
                }
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                FancyTextActivity.this.blurprogress = i;
            }
        });
        this.gridView = (GridView) findViewById(R.id.gridViewGallary);
        InitializeGridLayout();
        this.showStickerRecycler = (RelativeLayout) findViewById(R.id.relativeImgRecyclerSticker);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.my_recycler_stickerText);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setAdapter(this.stickerTextRecycler);
        this.stickerRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            public void onItemClick(View view, int i) {
                FancyTextActivity fancyTextActivity = FancyTextActivity.this;
                // stickerPos is kept so the grid click below can decode from the same array this
                // adapter was built from. The two must stay in step.
                fancyTextActivity.stickerPos = i;
                if (i == 0) {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.foodSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (i == 1) {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.loveSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (i == 2) {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.textSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (i == 3) {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.smileSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else if (i == 4) {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.animalSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                } else {
                    fancyTextActivity.iconAdapter = new IconAdapter(FancyTextActivity.this, FancyTextActivity.this.stickerImage.foodSticker);
                    FancyTextActivity.this.gridView.setAdapter(FancyTextActivity.this.iconAdapter);
                }
            }
        }));
        try {
            this.iconAdapter = new IconAdapter(this, this.stickerImage.foodSticker);
            this.gridView.setAdapter(this.iconAdapter);
            this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("WrongConstant")
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    FancyTextActivity.this.showStickerRecycler.setVisibility(8);
                    // The index i is valid only for the array chosen by stickerPos. If stickerPos
                    // and the grid adapter differ, this can overrun the array.
                    if (FancyTextActivity.this.stickerPos == 0) {
                        FancyTextActivity fancyTextActivity = FancyTextActivity.this;
                        fancyTextActivity.addStickerView(BitmapFactory.decodeResource(fancyTextActivity.getResources(), FancyTextActivity.this.stickerImage.foodSticker[i].intValue()));
                    } else if (FancyTextActivity.this.stickerPos == 1) {
                        FancyTextActivity fancyTextActivity2 = FancyTextActivity.this;
                        fancyTextActivity2.addStickerView(BitmapFactory.decodeResource(fancyTextActivity2.getResources(), FancyTextActivity.this.stickerImage.loveSticker[i].intValue()));
                    } else if (FancyTextActivity.this.stickerPos == 2) {
                        FancyTextActivity fancyTextActivity3 = FancyTextActivity.this;
                        fancyTextActivity3.addStickerView(BitmapFactory.decodeResource(fancyTextActivity3.getResources(), FancyTextActivity.this.stickerImage.textSticker[i].intValue()));
                    } else if (FancyTextActivity.this.stickerPos == 3) {
                        FancyTextActivity fancyTextActivity4 = FancyTextActivity.this;
                        fancyTextActivity4.addStickerView(BitmapFactory.decodeResource(fancyTextActivity4.getResources(), FancyTextActivity.this.stickerImage.smileSticker[i].intValue()));
                    } else if (FancyTextActivity.this.stickerPos == 4) {
                        FancyTextActivity fancyTextActivity5 = FancyTextActivity.this;
                        fancyTextActivity5.addStickerView(BitmapFactory.decodeResource(fancyTextActivity5.getResources(), FancyTextActivity.this.stickerImage.animalSticker[i].intValue()));
                    }
                }
            });
        } catch (Exception unused) {
        }
        this.showFancyTextRelative = (RelativeLayout) findViewById(R.id.showFancyTextRelative);
        ImageView imageView2 = (ImageView) findViewById(R.id.imageFancyButton2);
        ImageView imageView3 = (ImageView) findViewById(R.id.imageFancyButton3);
        ImageView imageView4 = (ImageView) findViewById(R.id.imageFancyButton4);
        ImageView imageView5 = (ImageView) findViewById(R.id.imageFancyButton5);
        ((ImageView) findViewById(R.id.imageFancyButton1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // fancyTextPos chooses the glyph style that checkString passes to
                // TextCheckChar.checkCharFancy. It must be set before the dialog opens.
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
     * Rotates full-screen ads on each save: ambqctCount 0 → AdMob, 1 → in-house full-screen ad, 2
     * → StartApp, then back to 0. Each path saves and closes only after its ad is dismissed or
     * fails. With no connection, it saves and closes at once.
     */
    public void saveclick() {
        if (ConnectivityChangeReceiver.isConnected()) {
            if (AdsConfig.ambqctCount == 0) {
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
            } else if (AdsConfig.ambqctCount == 1) {
                if (UpdateUtils.fullAdData != null) {
                    // fullqctAdCount steps through the three in-house layouts. At 3 it is reset to
                    // 0 and then incremented to 1, giving the cycle 1, 2, 3, 1… A value outside
                    // 1–3 launches nothing but still counts up.
                    if (AdsConfig.fullqctAdCount == 1) {
                        // Request code 200 is handled in onActivityResult, which runs
                        // startSaveImage and finish when the ad activity returns.
                        startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                    } else if (AdsConfig.fullqctAdCount == 2) {
                        startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                    } else if (AdsConfig.fullqctAdCount == 3) {
                        AdsConfig.fullqctAdCount = 0;
                        startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                    }
                    AdsConfig.fullqctAdCount++;
                } else {
                    startSaveImage();
                    finish();
                }
            } else if (AdsConfig.ambqctCount == 2) {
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
                startSaveImage();
                finish();
            }
            // The counter moves on right after an ad is requested, not when it closes, so a failed
            // load still uses up its turn.
            AdsConfig.ambqctCount++;
            if (AdsConfig.ambqctCount > 2) {
                AdsConfig.ambqctCount = 0;
            }
            return;
        }
        startSaveImage();
        finish();
    }

    /**
     * isSaving blocks a second save while one is running. It is reset only on failure, so a
     * successful save stays locked for the life of this activity.
     */
    private void saveImage(boolean z, boolean z2) {
        File outputMediaFile = FileUtil.getOutputMediaFile(this);
        Bitmap createBitmap;
        if (outputMediaFile != null && !this.isSaving) {
            this.isSaving = true;
            createBitmap = this.stickerView.createBitmap();
            if (createBitmap != null) {
                // The transparency-cropped copy is kept in ImageUtils.savedImage, but the file is
                // written from the uncropped createBitmap.
                Bitmap cropBitmapTransparency = ImageUtils.cropBitmapTransparency(createBitmap);
                ImageUtils.savedImage = cropBitmapTransparency;
                ImageUtils.savePhotoWithFlag(this, outputMediaFile, createBitmap, z, z2);
                this.imgFilePath = outputMediaFile.getAbsolutePath();
            } else {
                Toast.makeText(this, getResources().getString(R.string.save_error), 0).show();
                this.isSaving = false;
            }
            // The temporary "bichooser" folder on external storage is removed whether or not the
            // bitmap was created.
            ImageUtils.deleteDirectory(new File(Environment.getExternalStorageDirectory().toString() + "/bichooser"));
        }
    }

    private void startSaveImage() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(FancyTextActivity.localActivity, FancyTextActivity.this.getResources().getString(R.string.save_image), 0).show();
            }
        });
        Intent intent = new Intent(getApplicationContext(), FinalImageSaveActivityNew.class);
        intent.putExtra("fromFrames", true);
        // imgFilePath is still null if saveImage has not run or failed, so the receiving screen
        // must handle a missing path.
        intent.putExtra("imgFilePath", this.imgFilePath);
        intent.putExtra("shareColor", R.color.Header_Color);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    /**
     * Decodes the file at full size as ARGB_8888 and turns it upright from its EXIF orientation.
     * Returns the unrotated bitmap if EXIF reading fails, and null if the file cannot be opened or
     * decoded.
     */
    public Bitmap getBitmap(String str) {
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(str));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap decodeStream = BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            try {
                int attributeInt = new ExifInterface(str).getAttributeInt("Orientation", 0);
                Log.d("EXIF", "Exif: " + attributeInt);
                Matrix matrix = new Matrix();
                // EXIF orientation 6, 3 and 8 mean rotate 90°, 180° and 270° clockwise. Other
                // values, mirrored ones included, leave the matrix as identity.
                if (attributeInt == 6) {
                    matrix.postRotate(90.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                } else if (attributeInt == 3) {
                    matrix.postRotate(180.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                } else if (attributeInt == 8) {
                    matrix.postRotate(270.0f);
                    Log.d("EXIF", "Exif: " + attributeInt);
                }
                return Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
            } catch (Exception e) {
                e.printStackTrace();
                return decodeStream;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the bitmap to fit the screen width or the screen height minus 200 px, keeping the
     * aspect ratio. On a 1080×1920 screen the height limit is 1720. A 2000×1000 image becomes
     * 1080×540. An 800×3000 image is too tall, so it becomes 458×1720. A 500×400 image is scaled
     * up to 1080×864, because the width branch also runs whenever the height already fits.
     */
    public Bitmap resize(Bitmap bitmap2) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.heightPixels;
        float width = (float) bitmap2.getWidth();
        float height = (float) bitmap2.getHeight();
        float f = (float) displayMetrics.widthPixels;
        float f2 = (float) (i - 200);
        float f3 = width / height;
        float f4 = height / width;
        // The width branch runs when the image is wider than the screen or not taller than the
        // limit. Only a narrow, tall image is sized by height.
        if (width > f || !(height > f2)) {
            f2 = f * f4;
        } else {
            f = f2 * f3;
        }
        return Bitmap.createScaledBitmap(bitmap2, (int) f, (int) f2, false);
    }

    public void openGallary() {
        // Request code 6 is RESULT_LOAD_IMG, matched in onActivityResult.
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
    }

    @SuppressLint("WrongConstant")
    void galleryRecycler() {
        // Runtime permission checks exist only from API 23. Earlier versions grant the permission
        // at install. A result of 0 is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23) {
            openGallary();
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
            openGallary();
        } else if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
        } else {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 3) {
            return;
        }
        // An empty grant array means the request was interrupted. It is treated as a denial and
        // sends the user to the app's system settings page.
        if (iArr.length <= 0 || iArr[0] != 0) {
            openPermission();
            Toast.makeText(this, "Permission is required for app", 1).show();
            return;
        }
        openGallary();
    }

    public void openPermission() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), (String) null));
        startActivity(intent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 200 comes back from the in-house full-screen ad, whatever its result code.
        // Request code 6 is the gallery pick and needs RESULT_OK (-1) plus data.
        if (i != 6) {
            if (i == 200) {
                startSaveImage();
                finish();
            }
        } else if (i != 6 || i2 != -1 || intent == null) {
            Toast.makeText(this, "You haven't picked Image", 1).show();
        } else {
            Cursor query = null;
            try {
                // "_data" is the MediaStore column that holds the file's path on disk, which
                // changeBackgroundImage and ExifInterface need. Any failure in the query, such as
                // a null cursor or a missing column, shows the retry toast.
                String[] strArr = {"_data"};
                query = getContentResolver().query(intent.getData(), strArr, (String) null, (String[]) null, (String) null);
                query.moveToFirst();
                String string = query.getString(query.getColumnIndex(strArr[0]));
                changeBackgroundImage(string);
            } catch (Exception unused) {
                Toast.makeText(this, "Please try again....", 1).show();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
        }
    }

    /**
     * A missing or empty file only shows a toast. Otherwise galleryVal decides whether the image
     * becomes a text-image sticker through CreateImageTextFragment or the new background.
     */
    void changeBackgroundImage(String str) {
        File file = new File(str);
        Toast makeText = Toast.makeText(this, "File not found", 0);
        if (!file.exists()) {
            makeText.show();
        } else if (file.length() == 0) {
            makeText.setText("Image not available");
            makeText.show();
        } else if (this.galleryVal) {
            Helper.textImagePath = null;
            Helper.textImagePath = str;
            CreateImageTextFragment createImageTextFragment = new CreateImageTextFragment();
            createImageTextFragment.listener = new OnBitmapConvertedListener() {
                public void resultBitmap(Bitmap bitmap) {
                    FancyTextActivity.this.addStickerView(bitmap);
                }
            };
            createImageTextFragment.show(getFragmentManager(), "square");
        } else {
            this.valBack = false;
            // Helper.path is updated so the chosen file stays recorded as the current background
            // source.
            Helper.path = null;
            Helper.path = str;
            this.bitmap = resize(getBitmap(str));
            Point widthHeight = getWidthHeight(this, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
            this.mainLayout.getLayoutParams().width = widthHeight.x;
            this.mainLayout.getLayoutParams().height = widthHeight.y;
            // The resource image, image background and layout colour left by earlier resource or
            // colour choices are cleared, so only the new photo shows.
            this.imageView.setImageResource(0);
            this.imageView.setBackgroundColor(0);
            this.imageView.setImageBitmap(this.bitmap);
            this.mainLayout.setBackgroundColor(0);
        }
    }

    public DisplayMetrics getDisplayMatrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Returns the canvas size, using the full screen width and a height that keeps the aspect
     * ratio f/f2, limited to the screen height minus three action-bar heights. With a 168 px
     * action bar on a 1080×2340 screen the limit is 1836. A 1080×540 image gives 1080×540. A
     * 458×1720 image would need 4054, so it becomes 489×1836. If the theme has no actionBarSize,
     * the result is 0×0.
     */
    public Point getWidthHeight(Context context, float f, float f2) {
        DisplayMetrics displayMatrics = getDisplayMatrics(context);
        TypedValue typedValue = new TypedValue();
        float f3 = 0.0f;
        float f4 = 0.0f;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int complexToDimensionPixelSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            float f5 = f / f2;
            f4 = ((float) displayMatrics.widthPixels) / f5;
            f3 = (float) displayMatrics.widthPixels;
            float f6 = (float) displayMatrics.heightPixels;
            float f7 = complexToDimensionPixelSize * 3.0f;
            if (f4 > f6 - f7) {
                f4 = ((float) displayMatrics.heightPixels) - f7;
                f3 = f4 * f5;
            }
        }
        return new Point((int) f3, (int) f4);
    }

    @SuppressLint({"NewApi"})
    public Bitmap blur(Bitmap bitmap2, float f) {
        if (bitmap2 == null) {
            return null;
        }
        // The output bitmap starts as a copy so it has the same size and config as the input,
        // which the two Allocations need in order to match.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap2);
        try {
            RenderScript renderScript = RenderScript.create(this);
            Allocation createFromBitmap = Allocation.createFromBitmap(renderScript, bitmap2);
            Allocation createFromBitmap2 = Allocation.createFromBitmap(renderScript, createBitmap);
            // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap. Bitmaps in other
            // configs can make the allocation fail, and the catch below then returns the copy.
            ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            create.setRadius(f);
            create.setInput(createFromBitmap);
            create.forEach(createFromBitmap2);
            createFromBitmap2.copyTo(createBitmap);
            createFromBitmap.destroy();
            createFromBitmap2.destroy();
            create.destroy();
            renderScript.destroy();
        } catch (Exception unused) {
        }
        return createBitmap;
    }

    /**
     * Rotates around the centre. The result's bounds grow to fit, so width and height swap at 90°.
     * A zero angle or null bitmap returns the input as it is. When a new bitmap is made, the input
     * is recycled, so callers must use only the returned one.
     */
    public Bitmap rotate(Bitmap bitmap2, int i) {
        if (!(i == 0 || bitmap2 == null)) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) i, ((float) bitmap2.getWidth()) / 2.0f, ((float) bitmap2.getHeight()) / 2.0f);
            try {
                Bitmap createBitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                if (bitmap2 != createBitmap) {
                    bitmap2.recycle();
                    bitmap2 = createBitmap;
                }
            } catch (OutOfMemoryError e) {
                throw e;
            }
        }
        return bitmap2;
    }

    /**
     * Adds a sticker filling the overlay and centred in it, makes it the only one in edit mode,
     * and tracks it in mViews for delete and bring-to-top.
     */
    public void addStickerView(Bitmap bitmap2) {
        final StickerViewEmoji stickerViewEmoji = new StickerViewEmoji(this);
        stickerViewEmoji.setBitmap(bitmap2);
        stickerViewEmoji.setOperationListener(new StickerViewEmoji.OperationListener() {
            public void onDeleteClick() {
                FancyTextActivity.this.mViews.remove(stickerViewEmoji);
                FancyTextActivity.this.stickerRelativeLayout.removeView(stickerViewEmoji);
            }

            public void onEdit(StickerViewEmoji stickerViewEmoji) {
                // onEdit expects mCurrentView to be set already. It always is once a sticker has
                // been added through setCurrentEdit.
                FancyTextActivity.this.mCurrentView.setInEdit(false);
                FancyTextActivity.this.mCurrentView = stickerViewEmoji;
                FancyTextActivity.this.mCurrentView.setInEdit(true);
            }

            public void onTop(StickerViewEmoji stickerViewEmoji) {
                int indexOf = FancyTextActivity.this.mViews.indexOf(stickerViewEmoji);
                if (indexOf != FancyTextActivity.this.mViews.size()) {
                    try {
                        // This only reorders mViews. The order of child views in
                        // stickerRelativeLayout, which sets drawing order, is not changed here.
                        FancyTextActivity.this.mViews.add(FancyTextActivity.this.mViews.size() - 1, FancyTextActivity.this.mViews.remove(indexOf));
                    } catch (Exception unused) {
                    }
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rules 15 and 14 are CENTER_VERTICAL and CENTER_HORIZONTAL.
        layoutParams.addRule(15);
        layoutParams.addRule(14);
        this.stickerRelativeLayout.addView(stickerViewEmoji, layoutParams);
        this.mViews.add(stickerViewEmoji);
        setCurrentEdit(stickerViewEmoji);
        this.stickerRelativeLayout.invalidate();
        this.mCurrentView.invalidate();
    }

    public void setCurrentEdit(StickerViewEmoji stickerViewEmoji) {
        StickerViewEmoji stickerViewEmoji2 = this.mCurrentView;
        if (stickerViewEmoji2 != null) {
            stickerViewEmoji2.setInEdit(false);
        }
        this.mCurrentView = stickerViewEmoji;
        this.mCurrentView.setInEdit(true);
    }

    @SuppressLint({"WrongConstant"})
    private void InitializeGridLayout() {
        try {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
            float applyDimension = TypedValue.applyDimension(1, 8.0f, getResources().getDisplayMetrics());
            this.columnWidth = (int) ((((float) getScreenWidth()) - (applyDimension * 5.0f)) / 4.0f);
            this.gridView.setNumColumns(4);
            this.gridView.setColumnWidth(this.columnWidth);
            // Stretch mode 0 is NO_STRETCH, so the worked-out columnWidth is used exactly.
            this.gridView.setStretchMode(0);
            int i = (int) applyDimension;
            this.gridView.setPadding(i, i, i, i);
            this.gridView.setHorizontalSpacing(i);
            this.gridView.setVerticalSpacing(i);
        } catch (Exception unused) {
        }
    }

    /**
     * Display.getSize was added in API 13. Older devices throw NoSuchMethodError, and the
     * deprecated getWidth/getHeight are used instead.
     */
    public int getScreenWidth() {
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        try {
            defaultDisplay.getSize(point);
        } catch (NoSuchMethodError unused) {
            point.x = defaultDisplay.getWidth();
            point.y = defaultDisplay.getHeight();
        }
        return point.x;
    }

    public void showEditTextDialog(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        // At most 10 characters are accepted. Each one becomes a glyph bitmap joined side by side,
        // so this limits the width and memory of the result.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        builder.setMessage("Enter Your Text");
        builder.setTitle("Create Fancy Text");
        builder.setCancelable(false);
        builder.setView(editText);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialogInterface, int i) {
                FancyTextActivity.this.name = editText.getText().toString().trim();
                // Empty or whitespace-only input falls back to "ab", so OK always adds a sticker.
                if (FancyTextActivity.this.name == null || FancyTextActivity.this.name.equalsIgnoreCase("")) {
                    FancyTextActivity fancyTextActivity = FancyTextActivity.this;
                    fancyTextActivity.addStickerView(fancyTextActivity.checkString("ab"));
                } else {
                    FancyTextActivity fancyTextActivity2 = FancyTextActivity.this;
                    fancyTextActivity2.addStickerView(fancyTextActivity2.checkString(FancyTextActivity.this.name));
                }
                if (view != null) {
                    ((InputMethodManager) FancyTextActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialogInterface, int i) {
                if (view != null) {
                    ((InputMethodManager) FancyTextActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                dialogInterface.dismiss();
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Builds the text image left to right. It starts with the ic_rename drawable, then appends one
     * glyph bitmap per character in the fancyTextPos style, using blank_image for whitespace.
     */
    private Bitmap checkString(String str) {
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_rename);
        int i = 0;
        while (i < str.length()) {
            try {
                if (Character.isWhitespace(str.charAt(i))) {
                    decodeResource = joinBitmapTwo(decodeResource, BitmapFactory.decodeResource(getResources(), R.drawable.blank_image));
                } else {
                    decodeResource = joinBitmapTwo(decodeResource, TextCheckChar.checkCharFancy(this, str.charAt(i), this.fancyTextPos));
                }
                i++;
            } catch (Exception unused) {
            }
        }
        return decodeResource;
    }

    /**
     * Places bitmap3 to the right of bitmap2. The result's height comes from bitmap3 only, so a
     * taller bitmap2 is cut at the bottom and a shorter one leaves transparent space. Returns null
     * if allocation throws an Exception.
     */
    public Bitmap joinBitmapTwo(Bitmap bitmap2, Bitmap bitmap3) {
        Bitmap bitmap4 = null;
        try {
            bitmap4 = Bitmap.createBitmap(bitmap2.getWidth() + bitmap3.getWidth(), bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap4);
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            canvas.drawBitmap(bitmap3, (float) bitmap2.getWidth(), 0.0f, null);
            return bitmap4;
        } catch (Exception unused) {
            return bitmap4;
        }
    }
    /** The saved picture has been scanned into MediaStore; the result screen already shows it. */
    @Override
    public void onScanCompleted(boolean isShare, boolean isSetWallwapper) {
    }
}
