package com.draronor.bikiniphotosuit.vq1;

import java.util.ArrayList;

/**
 * The sticker picker's state: every sticker of the picker with its selection, and how many are
 * selected.
 */
public class InitialCropActivity {
    public static ArrayList<StickerData> stickerArrayList = new ArrayList<>();
    /**
     * Equals the number of selected entries, as long as only the picker's taps change selections.
     */
    public static int stickerValue = 0;
}
