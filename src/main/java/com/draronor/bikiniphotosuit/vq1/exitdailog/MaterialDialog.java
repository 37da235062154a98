/*
 * Wraps an AppCompat AlertDialog built from a Builder, which holds all the settings. The
 * constructor sets the title, then either an inflated custom layout or a text field, then the
 * positive and negative buttons. The buttons' real click handling is attached in an
 * OnShowListener, because the dialog's Button views only exist once it is shown. Clicks are routed
 * through onButtonClick to the builder's callbacks. A text field adds live length checking that
 * enables or disables the positive button.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A dialog with a title, an optional custom view or text input, and up to three buttons, built on
 * the AppCompat AlertDialog.
 */
public class MaterialDialog {
    private final Builder builder;
    private final AlertDialog alertDialog;
    private final View customView;
    /**
     * Set only when the dialog asks for text input and has no custom layout.
     */
    private EditText inputEditText;

    private MaterialDialog(final Builder builder) {
        this.builder = builder;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        if (builder.title != null) {
            alert.setTitle(builder.title);
        }
        // A custom layout takes precedence: with both set, the input field is not created and the
        // input callback never gets text.
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, null);
            alert.setView(customView);
        } else if (builder.inputCallback != null) {
            inputEditText = new EditText(builder.context);
            inputEditText.setInputType(builder.inputType);
            inputEditText.setHint(builder.inputHint);
            inputEditText.setText(builder.inputPrefill);
            customView = inputEditText;
            alert.setView(customView);
        } else {
            customView = null;
        }
        if (builder.positiveText != null) {
            // A null listener here is only a placeholder; bindButton replaces the click handler
            // once the dialog shows.
            alert.setPositiveButton(builder.positiveText, null);
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, null);
        }
        alertDialog = alert.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Runs on every show and replaces the buttons' own click handling. Because of
                // that, only the positive button closes the dialog, in onButtonClick.
                bindButton(DialogAction.POSITIVE, builder.positiveColorRes);
                bindButton(DialogAction.NEGATIVE, builder.negativeColorRes);
                bindButton(DialogAction.NEUTRAL, builder.neutralColorRes);
                if (inputEditText != null) {
                    inputEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            checkInputRange();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // Checked once at show time so a prefilled or empty field starts with the
                    // right button state.
                    checkInputRange();
                }
            }
        });
    }

    private Button button(DialogAction which) {
        switch (which) {
            case POSITIVE:
                return alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            case NEGATIVE:
                return alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            default:
                return alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        }
    }

    private void bindButton(final DialogAction which, int colorRes) {
        Button button = button(which);
        // Buttons that were never configured can be absent, and are then skipped.
        if (button == null) {
            return;
        }
        if (colorRes != 0) {
            // A zero colour resource leaves the theme's colour.
            button.setTextColor(ContextCompat.getColor(builder.context, colorRes));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(which);
            }
        });
    }

    /** Set is enabled only while the input's length lies in the input range (and is not empty unless allowed). */
    private void checkInputRange() {
        // With inputRange(2, 10) and empty input not allowed, lengths 0 and 1 disable Set, 5
        // enables it and 11 disables it; a bound of zero or less means no bound on that side.
        int length = inputEditText.getText().length();
        boolean ok = (builder.allowEmptyInput || length > 0)
                && (builder.inputMin <= 0 || length >= builder.inputMin)
                && (builder.inputMax <= 0 || length <= builder.inputMax);
        Button positive = button(DialogAction.POSITIVE);
        if (positive != null) {
            positive.setEnabled(ok);
        }
    }

    private void onButtonClick(DialogAction which) {
        switch (which) {
            case POSITIVE:
                if (builder.buttonCallback != null) {
                    // For the positive button the general callback runs before the input callback,
                    // and the dialog is dismissed only after both.
                    builder.buttonCallback.onPositive(this);
                }
                if (builder.inputCallback != null) {
                    // Only reached when inputEditText exists, since inputCallback alone is what
                    // creates it and a custom layout blocks it.
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                break;
            case NEGATIVE:
                if (builder.buttonCallback != null) {
                    builder.buttonCallback.onNegative(this);
                }
                if (builder.onNegativeCallback != null) {
                    // The negative button calls both callbacks if both are set, and leaves the
                    // dialog open.
                    builder.onNegativeCallback.onClick(this, which);
                }
                break;
            default:
                if (builder.buttonCallback != null) {
                    builder.buttonCallback.onNeutral(this);
                }
                break;
        }
        // Negative and neutral clicks do not dismiss; their callbacks must call dismiss or cancel
        // if the dialog should close.
        if (which == DialogAction.POSITIVE) {
            dismiss();
        }
    }

    public View getCustomView() {
        return customView;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void cancel() {
        alertDialog.cancel();
    }

    /**
     * Collects settings for a dialog; each call overwrites the earlier value, and build reads them
     * all once in the MaterialDialog constructor.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int customViewRes;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColorRes;
        private int neutralColorRes;
        private int negativeColorRes;
        private ButtonCallback buttonCallback;
        private SingleButtonCallback onNegativeCallback;
        private int inputType;
        private int inputMin;
        private int inputMax;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private boolean allowEmptyInput;
        private InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Only the layout resource is stored; the second argument is not kept.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            return this;
        }

        public Builder positiveText(int textRes) {
            // Resource overloads resolve the text at once through the context.
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            this.neutralColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.buttonCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /**
         * Lengths are in characters; zero or less disables that side of the check.
         */
        public Builder inputRange(int minLength, int maxLength) {
            this.inputMin = minLength;
            this.inputMax = maxLength;
            return this;
        }

        /**
         * Setting a callback here is what makes the dialog show a text field, unless a custom view
         * is also set.
         */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Each method does nothing by default, so a subclass overrides only the buttons it cares
     * about.
     */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public static class NotImplementedException extends Error {
        public NotImplementedException(String message) {
            super(message);
        }
    }
}
