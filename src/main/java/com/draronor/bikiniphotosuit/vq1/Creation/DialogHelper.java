/*
 * Static shortcuts for two dialogs: a one-button "no data" notice built through AlertDialogHelper,
 * and a Yes/No confirmation with a custom layout built directly. Both report the user's choice to
 * the caller's AlertDialogListener.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draronor.bikiniphotosuit.vq1.R;

public class DialogHelper {

    private static boolean isShowFBNative = true;

    public static void showNoDataDialog(Context context, String preTitle, final AlertDialogHelper.AlertDialogListener alertDialogListener) {
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(context);
        // preTitle is put in front of both the title and the message resources, and the wrapper
        // listener only forwards each click to the caller's listener.
        alertDialogHelper.showAlertDialog( preTitle +context.getResources().getString(R.string.no_data_title), preTitle +context.getResources().getString(R.string.no_data_msg), "Ok", true, new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositiveClick() {
                alertDialogListener.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                alertDialogListener.onNegativeClick();
            }

            @Override
            public void onNeutralClick() {
                alertDialogListener.onNeutralClick();
            }
        });
    }

    public static void confirmGetDataDialog(Activity activity, String title, final AlertDialogHelper.AlertDialogListener alertDialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, so the dialog supplies the layout params.
        View dialogView = inflater.inflate(R.layout.confirm_get_data, null);
        builder.setTitle(title);
        builder.setView(dialogView);

        builder.setPositiveButton("Yes", (dialog, id) -> {
            // The dialog is dismissed before the listener is told; the No button follows the same
            // order.
            dialog.dismiss();
            alertDialogListener.onPositiveClick();

        });

        builder.setNegativeButton("No", (dialog, id) -> {
            dialog.dismiss();
            alertDialogListener.onNegativeClick();

        });

        AlertDialog alertDialog = builder.create();
        // No reference to the dialog is kept, so it closes only through its buttons or when it is
        // cancelled.
        alertDialog.show();

    }


}
