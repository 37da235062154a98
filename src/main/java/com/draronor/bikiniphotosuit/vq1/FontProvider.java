/*
 * Lists the font files under assets/fonts and turns a file name into a Typeface. Each font is
 * loaded once per provider and then served from a cache keyed by file name.
 */
package com.draronor.bikiniphotosuit.vq1;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts shipped in assets/fonts, by file name.
 */
public class FontProvider {
    private static final String FONTS_DIR = "fonts";
    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        try {
            String[] names = resources.getAssets().list(FONTS_DIR);
            // A null listing or an IOException both give a new empty list, so callers never
            // receive null.
            return names == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(names));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public Typeface getTypeface(String fontName) {
        // A cache hit skips reading the asset again, so repeated requests get the same Typeface
        // instance.
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), FONTS_DIR + "/" + fontName);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }
}
