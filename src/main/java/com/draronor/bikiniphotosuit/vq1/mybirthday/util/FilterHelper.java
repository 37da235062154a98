/*
 * Builds GPUImage filters by numeric position and keeps the latest one for each position in a
 * static array so they can all be released together. getFilter creates the 18-slot array on first
 * use, constructs a fresh filter for positions 0 to 14, stores it and returns whatever the slot
 * holds. destroyFilters later walks the same array, destroys each stored filter and clears its
 * slot. The array is shared static state, so every caller sees and releases the same instances.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFAmaroFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFBrannanFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFEarlybirdFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFHefeFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFHudsonFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFInkwellFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFLomofiFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFNormalFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFRiseFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFSierraFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFSutroFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFToasterFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFValenciaFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFWaldenFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.IFXproIIFilter;
import com.draronor.bikiniphotosuit.vq1.mybirthday.lib.InstaFilter;

public class FilterHelper extends GPUImageFilter {
    /**
     * Array size; getFilter fills only positions 0 to 14, so positions 15 to 17 return null, while
     * 18 or above, or a negative position, throws ArrayIndexOutOfBoundsException.
     */
    private static final int FILTER_NUM = 18;

    private static InstaFilter filters[];


    /**
     * Private so the class is used only through its static methods.
     */
    private FilterHelper() {

    }


    /**
     * Every call builds a new filter, even for a position already filled, and overwrites the slot,
     * so destroyFilters reaches only the last instance made for each position.
     */
    public static InstaFilter getFilter(Context context, int pos) {
        if (filters == null) {
            filters = new InstaFilter[FILTER_NUM];
        }

        switch (pos) {

            case 0:
                // A failure building the position-0 filter is swallowed; the slot then keeps its
                // previous value, which is null on the first call.
                try {
                    filters[pos] = new IFNormalFilter(context);
                } catch (Throwable e) {
                }
                break;
            case 1:
                filters[pos] = new IFAmaroFilter(context);
                break;
            case 2:
                filters[pos] = new IFRiseFilter(context);
                break;
            case 3:
                filters[pos] = new IFHudsonFilter(context);
                break;
            case 4:
                filters[pos] = new IFXproIIFilter(context);
                break;
            case 5:
                filters[pos] = new IFSierraFilter(context);
                break;
            case 6:
                filters[pos] = new IFLomofiFilter(context);
                break;
            case 7:
                filters[pos] = new IFBrannanFilter(context);
                break;
            case 8:
                filters[pos] = new IFInkwellFilter(context);
                break;
            case 9:
                filters[pos] = new IFWaldenFilter(context);
                break;
            case 10:
                filters[pos] = new IFHefeFilter(context);
                break;
            case 11:
                filters[pos] = new IFValenciaFilter(context);
                break;
            case 12:
                filters[pos] = new IFEarlybirdFilter(context);
                break;
            case 13:
                filters[pos] = new IFSutroFilter(context);
                break;
            case 14:
                filters[pos] = new IFToasterFilter(context);
                break;
        }

        return filters[pos];
    }

    /**
     * Errors from one destroy are swallowed so the loop still clears the remaining slots; the
     * array itself stays allocated for later getFilter calls.
     */
    public static void destroyFilters() {
        if (filters != null) {
            for (int i = 0; i < filters.length; i++) {
                try {
                    if (filters[i] != null) {
                        filters[i].destroy();
                        filters[i] = null;
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

}
