/*
 * Builds and shows an AppCompat alert dialog from plain strings, and routes each button press to
 * an AlertDialogListener. A title, message or button is added only when its text is non-empty. The
 * helper keeps in fields the listener and the dialog it created last, and the button handlers read
 * those fields.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogHelper
{
    private final Context context;
    private AlertDialog alertDialog;
    /**
     * Replaced on every show, so buttons of an earlier dialog from the same helper would report to
     * the newer listener.
     */
    private AlertDialogListener callBack;


    public AlertDialogHelper(Context context)
    {
        this.context = context;
    }


    public void showAlertDialog(String title, String message, String positiveButtonText,
                                boolean isCancelable, AlertDialogListener callBack)
    {
        // The empty negative and neutral texts leave those buttons out, so only the positive
        // button appears.
        showAlertDialog(title, message, positiveButtonText, "",
                "", isCancelable, callBack);
    }

    private void showAlertDialog(String title, String message, String positiveButtonText,
                                 String negativeButtonText, String neutralButtonText,
                                 boolean isCancelable, AlertDialogListener callBack)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        this.callBack = callBack;

        // Title
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);

        // Message
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);

        // Positive Button
        if (!TextUtils.isEmpty(positiveButtonText))
        {
            builder.setPositiveButton(positiveButtonText, (dialog, which) ->
            {
                this.callBack.onPositiveClick();
                // Dismisses the dialog held in the field, which is set just before show below.
                alertDialog.dismiss();
            });
        }

        // Neutral Button
        if (!TextUtils.isEmpty(neutralButtonText))
        {
            builder.setNeutralButton(neutralButtonText, (dialog, which) ->
            {
                this.callBack.onNeutralClick();
                alertDialog.dismiss();
            });
        }

        // Negative Button
        if (!TextUtils.isEmpty(negativeButtonText))
        {
            builder.setNegativeButton(negativeButtonText, (dialog, which) ->
            {
                this.callBack.onNegativeClick();
                alertDialog.dismiss();
            });
        }

        builder.setCancelable(isCancelable);

        // Any exception from creating or showing the dialog is printed and swallowed, so the
        // caller gets neither a dialog nor an error.
        try
        {
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public interface AlertDialogListener
    {
        void onPositiveClick();

        void onNegativeClick();

        void onNeutralClick();
    }
}
