/*
 * Decides where saved images go and how file sizes are shown. getOutputMediaFile picks an album
 * folder name from the current HomeFragmentClass.fragmentType. getAlbumDir turns that name into a
 * folder in public Pictures or app-private storage, creating it if needed, and a timestamped .jpg
 * name is added to it. formatSize turns a byte count into a KB or MB label.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.HomeFragmentClass;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {


    /**
     * Prefers the public Pictures folder when external storage is mounted and the folder can be
     * made there, else app-private files.
     */
    public static File getAlbumDir(Context context,String folder) {

        String picturesDir = isSDAvailable() ? getPicturesDir(folder) : "";
        return !picturesDir.isEmpty() ?
                new File(picturesDir) :
                new File(getFilesDir(context,folder));
    }


    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private static String getPicturesDir(String folder) {
        return checkFolderExists(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folder));
    }

    private static String getFilesDir(Context context,String folder) {
        return checkFolderExists(new File(
                context.getFilesDir().getPath(),
                folder));
    }

    /**
     * Returns the absolute path if the folder already exists or mkdirs creates it, missing parent
     * folders included.
     */
    private static String checkFolderExists(File f) {
        if (f.exists()) {
            return f.getAbsolutePath();
        }

        if (f.mkdirs()) {
            return f.getAbsolutePath();
        }

        // An empty path is returned when the folder cannot be created; getAlbumDir then falls
        // back to app-private files.
        return "";
    }

    public static File getOutputMediaFile(Context context) {
        File file;
        String savedImagePath;

        // Photo_Text, Fancy_Text and Cascade each get their own album; any other fragment type,
        // null included, saves under Blend_Photo.
        if (HomeFragmentClass.fragmentType == HomeFragmentClass.FragmentType.Photo_Text) {
            file = getAlbumDir(context.getApplicationContext(),getAlbumFolderName(context.getString(R.string.Photo_Text)));
        }else if (HomeFragmentClass.fragmentType == HomeFragmentClass.FragmentType.Fancy_Text) {
                file = getAlbumDir(context.getApplicationContext(),getAlbumFolderName(context.getString(R.string.Fancy_Text)));
        } else if (HomeFragmentClass.fragmentType ==  HomeFragmentClass.FragmentType.Cascade) {
                file = getAlbumDir(context.getApplicationContext(),getAlbumFolderName(context.getString(R.string.Cascade)));
        } else {
            file = getAlbumDir(context.getApplicationContext(), FileUtil.getAlbumFolderName(context.getString(R.string.Blend_Photo)));

        }

        // Names have one-second resolution in the pattern yyyyMMdd_HHmmss, so two saves in the
        // same second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        savedImagePath = file.getAbsolutePath() + File.separator + timeStamp + ".jpg";

        return TextUtils.isEmpty(savedImagePath) ? null : new File(savedImagePath);
    }


    public static String getAlbumFolderName(String type) {
        // With folderName "A_P" and type T, the folder is named "A_P_T".
        return AppController.folderName + "_" + type;
    }


    /**
     * size is in bytes. It is first cut to whole kilobytes, then shown in MB only when it is
     * strictly above 1024 KB. For example, 3,145,728 gives 3072 KB and "3.00 MB"; 1,048,576 gives
     * 1024 KB, which is 1.0 and not above 1, so "1024.00 KB"; 512,000 gives "500.00 KB".
     */
    public static String formatSize(int size) {

        int newSize = size / 1024;
        String suffix = " KB";
        double readableSize = (double) newSize / 1024;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (readableSize > 1) {
            suffix = " MB";
        } else {
            readableSize = newSize;
        }
        return dec.format(readableSize).concat(suffix);
    }

}
