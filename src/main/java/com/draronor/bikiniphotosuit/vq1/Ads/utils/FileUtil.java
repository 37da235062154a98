/*
 * Locates and writes the local copy of the home-ad data. The file is always home_ads.json in the
 * app's private files directory, and writing replaces its previous contents with the text encoded
 * as UTF-8.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The saved copy of the home-ad data.
 */
public class FileUtil {
    public static File getHomeAdFile(Context context) {
        return new File(context.getFilesDir(), "home_ads.json");
    }

    public static void saveFileToSdCard(File file, String data) throws IOException {
        // Try-with-resources closes the stream even when the write fails; the IOException still
        // propagates to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }
}
