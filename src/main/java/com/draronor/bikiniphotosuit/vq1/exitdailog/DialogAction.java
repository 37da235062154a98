package com.draronor.bikiniphotosuit.vq1.exitdailog;

/**
 * Indicates the action of the button in a {@link MaterialDialog} that was clicked.
 */
public enum DialogAction {
    /**
     * Identifies which dialog button was clicked.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
