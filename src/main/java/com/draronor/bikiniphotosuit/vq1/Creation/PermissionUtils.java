/*
 * Checks both external storage permissions and runs a callback at once when they are held or the
 * API is below 23. Otherwise it asks for them under REQUEST_STORAGE, first through a Snackbar with
 * the rationale when the system says one is due. Nothing here handles the answer, so the callback
 * never runs from a request.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class PermissionUtils {

	private static final int REQUEST_STORAGE = 1;

	/**
	 * Returns false for an empty array and true only when each permission is granted; both version
	 * branches apply the same test.
	 */
	private static boolean verifyPermissions(Activity context, String[] permissions) {
		// Check if we have read or write permission
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {


			if (permissions.length == 0) {
				return false;
			}
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}

			return true;
		} else {
			if (permissions.length == 0) {
				return false;
			}
			for (String permission : permissions) {
				if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
			return true;
		}

	}

	/**
	 * Below API 23, storage permissions are granted at install, so the callback runs without a
	 * check.
	 */
	public static void requestExternalStoragePermission(final Activity context, View mLayout, String permissionRationale, final PermissionSuccess permissionSuccess) {
		final String[] readWritePermissionString = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (verifyPermissions(context, readWritePermissionString)) {
				permissionSuccess.successPer();
			} else {

				// A rationale is due if either permission was refused before. In that case the
				// request waits for the Snackbar's OK, and the indefinite Snackbar stays until it
				// is tapped or dismissed.
				if ((ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE))
						|| (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
					Snackbar.make(mLayout, permissionRationale, Snackbar.LENGTH_INDEFINITE)
							.setAction(android.R.string.ok, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									ActivityCompat.requestPermissions(context,
											readWritePermissionString, REQUEST_STORAGE);
								}
							})
							.show();
				} else {

					ActivityCompat.requestPermissions(context, readWritePermissionString,
							REQUEST_STORAGE);
				}
			}
		} else {
			permissionSuccess.successPer();
		}


	}


	public interface PermissionSuccess {

		public void successPer();

	}
}
