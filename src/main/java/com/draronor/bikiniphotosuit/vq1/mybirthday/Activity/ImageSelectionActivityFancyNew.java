package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

/**
 * The picture picker under the name the Fancy Text button starts.
 */
public class ImageSelectionActivityFancyNew extends ImageSelectionActivityNew {
}
