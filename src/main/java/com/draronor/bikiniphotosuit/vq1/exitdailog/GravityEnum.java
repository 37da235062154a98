/*
 * Three alignment choices, start, center and end, holding no data.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

public enum GravityEnum {
    START,
    CENTER,
    END
}
