/*
 * Stand-in for the Gloading library's empty-status data, carried renamed in com.zenlenix.gloading
 * (see Gloading): the text shown in the empty state (callers set text or message).
 */
package com.zenlenix.gloading;

public class EmptyStatusInfo {
    public String text;
    public String message;
}
