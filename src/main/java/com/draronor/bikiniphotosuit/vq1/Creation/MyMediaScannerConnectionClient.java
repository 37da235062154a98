/*
 * Adds one saved file to the media store and reports back to the activity that asked for it,
 * passing along its share and wallpaper flags. The constructor connects at once. The connection
 * then calls onMediaScannerConnected, which starts the scan, and onScanCompleted, which
 * disconnects and notifies the listener.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {

	private MediaScannerConnection mConn;
	private String mFilename;
	private String mMimeType;
	private MediaScannerConnectionMaker mediaScannerConnectionMakerListener;
	private boolean isShare,isSetWallpaper;


	public interface MediaScannerConnectionMaker{
		void onScanCompleted(boolean isShare,boolean isSetWallpaper);
	}

	/**
	 * A null mimeType lets the scanner infer the type from the file extension, and
	 * savePhotoWithFlag always passes null.
	 */
	MyMediaScannerConnectionClient(Activity context, File f, String mimeType, boolean _isShare, boolean isSetWallpaper) {
		mFilename = f.getAbsolutePath();
		isShare=_isShare;
		this.isSetWallpaper=isSetWallpaper;
		mMimeType = mimeType;
		// The listener cast runs before connect(), so the scan can never complete without it.
		try {
				mediaScannerConnectionMakerListener = (MediaScannerConnectionMaker) context;
		} catch (ClassCastException e) {
			throw new RuntimeException(context.toString() + " must implement MediaScannerConnectionMaker");
		}

		mConn = new MediaScannerConnection(context, this);
		mConn.connect();

	}

	@Override
	public void onMediaScannerConnected() {
		mConn.scanFile(mFilename, mMimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		mConn.disconnect();
		mediaScannerConnectionMakerListener.onScanCompleted(isShare,isSetWallpaper);
	}



}
