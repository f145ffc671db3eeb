package com.ellevex.data.common;

/**
 * The first part aligns the name and the second aligns the value. FormField defaults to
 * LEFT_RIGHT.
 */
public enum Alignment {
    //respect to field and value
    LEFT_LEFT,
    LEFT_RIGHT,
    RIGHT_RIGHT,
    RIGHT_LEFT;
}
