/*
 * Holds the lowercase image file extensions as a shared fixed-size list.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import java.util.Arrays;
import java.util.List;

public class AppConstant {

    public final static List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");

}
