/*
 * Shows a dialog that asks for a text and, on Done, builds one bitmap from it. Each character is
 * turned into a letter-shaped glyph bitmap by TextCheckChar.checkChar. The glyphs are laid side by
 * side, and the picture at Helper.textImagePath is painted through them so it shows only inside
 * the letters. The result goes to the public listener, which the caller must set before the dialog
 * is used, and the dialog closes.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.Fragment;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.draronor.bikiniphotosuit.vq1.R;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.Helper;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.OnBitmapConvertedListener;
import com.draronor.bikiniphotosuit.vq1.mybirthday.util.TextCheckChar;

import java.util.ArrayList;
import java.util.List;

/**
 * "Text Collage": asks for a text and hands back the picture at Helper.textImagePath cut into the
 * shapes of its letters (TextCheckChar.checkChar), side by side.
 */
public class CreateImageTextFragment extends DialogFragment {
    /**
     * May be left null; the dialog then just closes without handing the result on.
     */
    public OnBitmapConvertedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_image_text, container, false);
        final EditText input = view.findViewById(R.id.textCollageInput);
        view.findViewById(R.id.textCollageDone).setOnClickListener(v -> {
            Bitmap collage = textCollage(input.getText().toString());
            // A null result, from no usable letter or a picture that cannot be decoded, shows this
            // message and keeps the dialog open.
            if (collage == null) {
                Toast.makeText(getActivity(), "Please enter a text", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.resultBitmap(collage);
            }
            dismiss();
        });
        return view;
    }

    /** The letters of text (other characters are left out) filled with the picture; null with no letter. */
    private Bitmap textCollage(String text) {
        List<Bitmap> glyphs = new ArrayList<>();
        int width = 0;
        int height = 0;
        // Characters for which checkChar returns null are skipped and take no space.
        for (int i = 0; i < text.length(); i++) {
            Bitmap glyph = TextCheckChar.checkChar(getActivity(), text.charAt(i));
            if (glyph != null) {
                glyphs.add(glyph);
                width += glyph.getWidth();
                // The strip is as wide as all glyphs together and as tall as the tallest: glyphs
                // of 100x120 and 80x150 give 180x150.
                height = Math.max(height, glyph.getHeight());
            }
        }
        // The picture is decoded even when no glyph was found; either failure yields null.
        Bitmap picture = BitmapFactory.decodeFile(Helper.textImagePath);
        if (glyphs.isEmpty() || picture == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int x = 0;
        for (Bitmap glyph : glyphs) {
            // Glyphs are top-aligned, so shorter glyphs leave transparent space below them.
            canvas.drawBitmap(glyph, x, 0, null);
            x += glyph.getWidth();
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the picture only where the glyphs already have coverage, taking its alpha
        // from them, so the transparent areas stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole picture is stretched to the strip's size, ignoring its aspect ratio, so each
        // letter shows a different slice of it.
        canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), paint);
        return result;
    }
}
