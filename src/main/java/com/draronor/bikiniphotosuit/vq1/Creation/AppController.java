/*
 * Application class that the platform starts before any activity. onCreate stores the instance for
 * getInstance, builds the shared folderName prefix that FileUtil uses for album folders, sets up
 * the Universal Image Loader and starts an update check. getFolderList reads the device's images
 * from MediaStore into allAlbum, grouped by bucket id, and records one bucket as the selected
 * folder. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppController extends  MultiDexApplication {


    /**
     * Maps a MediaStore bucket id to that bucket's images in cursor order, and is rebuilt from
     * empty on each getFolderList call.
     */
    private HashMap<String, ArrayList<ImageModel>> allAlbum;
    private final ArrayList<ImageModel> selectedImages = new ArrayList<>();
    /**
     * Stays empty until onCreate fills it.
     */
    public static String folderName = "";
    private String selectedFolderId = "";

    private static AppController mInstance;


    /**
     * Returns null if called before onCreate has stored the instance.
     */
    public synchronized static AppController getInstance() {
        return mInstance;
    }

    private static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run two steps below normal priority, and LIFO order loads the most
        // recently requested images first.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image URI in the memory cache, removing the earlier size
        // when a new one is cached.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCache(new UnlimitedDiskCache(cacheDir));
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        config.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // With app name A and Photo_Text string P this gives "A_P"; FileUtil then appends "_" and
        // the album type.
        folderName = getResources().getString(R.string.app_name) + "_" + getString(R.string.Photo_Text);
        AppController.initImageLoader(getApplicationContext());
        UpdateUtils.checkUpdate(this);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    public void getFolderList(){
        Cursor cur = null;
        try {
            ArrayList<String> keys = new ArrayList<>();
            allAlbum = new HashMap<>();
            ImageModel imageModel;
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.Media.DATE_TAKEN};
            // The rows are sorted by bucket display name, descending, so the first row belongs to
            // the bucket whose name sorts last.
            cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
            if (cur.moveToFirst()) {
                int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketId = cur.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                // The first row's bucket becomes the selected folder before the loop starts.
                setSelectedFolderId(cur.getString(bucketId));
                do {
                    imageModel = new ImageModel();
                    imageModel.setImagePath(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA)));
                    // GIF images are skipped
                    if (!imageModel.getImagePath().endsWith(".gif")) {
                        String name = cur.getString(bucketColumn);
                        String key = cur.getString(bucketId);

                        if (!keys.contains(key)){
                            keys.add(key);
                        }
                        // Fetch or create the bucket's list; put runs for every image, but once
                        // the list exists it stores the same list again.
                        ArrayList<ImageModel> images = allAlbum.get(key);
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        // Each image carries its bucket's display name, while the map key is the
                        // bucket id, so two folders with the same name stay separate.
                        imageModel.setFolderName(name);
                        images.add(imageModel);
                        allAlbum.put(key, images);

                    }

                } while (cur.moveToNext());

            }

        } catch (Exception e) {

        } finally {
            // The cursor is closed on every path, including when the query or a read throws.
            if (cur != null) {
                cur.close();
            }
        }
    }



    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
    }

}
