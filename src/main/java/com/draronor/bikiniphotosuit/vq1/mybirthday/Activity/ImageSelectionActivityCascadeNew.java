package com.draronor.bikiniphotosuit.vq1.mybirthday.Activity;

/**
 * The picture picker under the name the Cascade button starts.
 */
public class ImageSelectionActivityCascadeNew extends ImageSelectionActivityNew {
}
