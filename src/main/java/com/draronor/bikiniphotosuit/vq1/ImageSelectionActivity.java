package com.draronor.bikiniphotosuit.vq1;

import com.draronor.bikiniphotosuit.vq1.mybirthday.Activity.ImageSelectionActivityNew;

/**
 * The picture picker under the name the Blend Photo button starts.
 */
public class ImageSelectionActivity extends ImageSelectionActivityNew {
}
