/*
 * Maps the two icon sides to integer codes, LEFT 0 and RIGHT 1. fromValue scans the constants in
 * order and throws IllegalArgumentException for any other code, such as 2.
 */
package com.ixvelix.socialexchange.ui.widgets.enums;

public enum IconPlacement {
    LEFT(0), RIGHT(1);

    private int value;

    private IconPlacement(int value) {
        this.value = value;
    }

    public static IconPlacement fromValue(int value) {
        for (IconPlacement placement : IconPlacement.values()) {
            if (placement.value == value) {
                return placement;
            }
        }
        throw new IllegalArgumentException();
    }
}
