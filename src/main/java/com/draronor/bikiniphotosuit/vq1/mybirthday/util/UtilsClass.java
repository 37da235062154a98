/*
 * Collects image file paths and reports the screen width, all through the Context supplied at
 * construction. Both path methods filter candidates through IsSupportedFile, which reads each
 * file's header to confirm it decodes as an image and then checks its extension against
 * AppConstant.FILE_EXTN. getFilePaths asks the media store, picking external or internal storage
 * by mount state, while getFilePathsMyFolder lists one fixed folder and tells the user about
 * problems with a toast or dialog.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class UtilsClass {
	private Context _context;
	public UtilsClass(Context context) {
		this._context = context;	
	}
	/**
	 * Returns paths in ascending _ID order, the sort column passed to the query. A row whose file
	 * does not decode is dropped, so the list can be shorter than the cursor count.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();

	    String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.Images.Media._ID };

	   
	    // When external storage is not mounted, only the internal media store is queried.
	    if(Boolean.valueOf(Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED))){
	    	Cursor cursor = _context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,  null,                                                  MediaStore.Images.Media._ID); 
		    int column_index_data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);	       
		    int count = cursor.getCount(); 
		    
		    for (int i = 0; i < count; i++) {
		    	cursor.moveToPosition(i);
		        if(IsSupportedFile(cursor.getString(column_index_data))) {
			         filePaths.add(cursor.getString(column_index_data));
		        }
		       }
		    cursor.close();
	    }else{
	    	
	    	Cursor cursor = _context.getContentResolver().query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, projection, null,  null,                                                  MediaStore.Images.Media._ID);
	    	int column_index_data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);	       
		    int count = cursor.getCount();
		    String[] values = new String[count];
		    for (int i = 0; i < count; i++) {
		    	
		    	cursor.moveToPosition(i);
		        int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		        values[i] = cursor.getString(dataColumnIndex);
		        if(IsSupportedFile(cursor.getString(column_index_data))) { 
			        filePaths.add(cursor.getString(column_index_data));
		        }
		       }
		    cursor.close();
	    }
		return filePaths;
	}

	public ArrayList<String> getFilePathsMyFolder() {
		ArrayList<String> filePaths = new ArrayList<String>();
        File directory = null;
        try {
        	// The path is the external storage root plus "/Text Fun/". If building it throws, the
        	// catch falls back to the storage root itself.
        	directory =new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Text Fun/");
		} catch (Exception e) {
			  directory = Environment.getExternalStorageDirectory().getAbsoluteFile();
		}
      
 
        // check for directory
        if (directory.isDirectory()) {
            // getting list of file paths
            File[] listFiles = directory.listFiles();
 
            // Check for count; a folder that cannot be listed gives null and counts as empty
            if (listFiles != null && listFiles.length > 0) {
 
                // loop through all files
                for (int i = 0; i < listFiles.length; i++) {
 
                    // get file path
                    String filePath = listFiles[i].getAbsolutePath();
                    
                	// check for supported file extension
                	if(IsSupportedFile(filePath)) {
                        // Add image path to array list
                        filePaths.add(filePath);
                	}
                    
                  }
            } else {
            	// Shown when the folder exists but holds no entries or cannot be listed; the
            	// returned list is then empty.
            	Toast.makeText(_context, "Folder is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
            }
        } else {
            // A missing folder, or a path that names a plain file, ends here; the dialog is shown
            // and an empty list is still returned.
            AlertDialog.Builder alert = new AlertDialog.Builder(_context);
            alert.setTitle("Error!");
            alert.setMessage("NAT directory path is not valid! Please set the image directory name AppConstant.java class");
            alert.setPositiveButton("OK", null);
            alert.show();
        } 

		return filePaths;
	}

	/**
	 * Example: "/a/b.JPG" gives ext "JPG", which is lower-cased to "jpg" before the lookup. A path
	 * with no dot makes lastIndexOf return -1, so ext becomes the whole path.
	 */
	private boolean IsSupportedFile(String filePath) {
       String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());
       BitmapFactory.Options bmOptions = new BitmapFactory.Options();
       bmOptions.inJustDecodeBounds = true;
       // With inJustDecodeBounds set, only the header is read and no pixels are allocated.
       // outHeight stays non-positive when the file cannot be decoded, which rejects the file
       // before its extension is checked.
       BitmapFactory.decodeFile(filePath,bmOptions);
       int photoHeight = bmOptions.outHeight;
       if ( photoHeight <= 0) {
    	   return false;
       }else{
       if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
           return true;
       else
           return false;
       }
	}
	
	
	@SuppressWarnings("deprecation")
	public int getScreenWidth() {
		int columnWidth;
		WindowManager wm = (WindowManager) _context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		final Point point = new Point();
		// getSize is tried first. Where that method is absent, the NoSuchMethodError is caught and
		// the deprecated getWidth and getHeight fill the point, hence the deprecation suppression
		// on the method.
		try {
			display.getSize(point);
		} catch (java.lang.NoSuchMethodError ignore) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		// Only the display width in pixels is returned; the height is filled in but not used.
		columnWidth = point.x;
		return columnWidth;
	}
}
