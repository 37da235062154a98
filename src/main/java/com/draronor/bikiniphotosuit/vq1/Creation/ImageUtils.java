/*
 * Static bitmap helpers: saving a bitmap as a JPEG file and starting a media scan for it, trimming
 * fully transparent edges, and deleting a folder tree.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static Bitmap savedImage = null ;
	
	/**
	 * The whole JPEG is built in memory at quality 100 before being written. The scan starts only
	 * after the stream is closed, and the RuntimeException thrown when context lacks
	 * MediaScannerConnectionMaker is caught by the last catch.
	 */
	public static void savePhotoWithFlag(Activity context, File f, Bitmap mBitmap, boolean isShare, boolean isSetwall) {
		try {
			FileOutputStream fos = new FileOutputStream(f);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();

			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			new  MyMediaScannerConnectionClient(context,f, null,isShare,isSetwall);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Checks every pixel's alpha, the top 8 bits of the ARGB value. For example, a 10×10 bitmap
	 * whose only opaque pixels are (2,3) and (5,7) gives x 2..5 and y 3..7, a 4×5 result.
	 */
	public static Bitmap cropBitmapTransparency(Bitmap sourceBitmap) {
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;
		for (int y = 0; y < sourceBitmap.getHeight(); y++) {
			for (int x = 0; x < sourceBitmap.getWidth(); x++) {
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		}

		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
	}

	/**
	 * Works depth first: contents go before the directory itself, because File.delete does not
	 * remove a non-empty directory.
	 */
	public static void deleteDirectory(File directory) {
		if (directory.exists()) {
			File[] files = directory.listFiles();
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		directory.delete();
	}
}
