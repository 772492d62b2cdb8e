/*
 * Declares three integer mode constants with the consecutive values 0, 1 and 2.
 */
package com.zenlenix;

public class DialogConstants {
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
}
