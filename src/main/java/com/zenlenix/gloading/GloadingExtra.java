package com.zenlenix.gloading;

/**
 * Data handed to a holder with withData: the text shown in the empty state.
 */
public class GloadingExtra {
    public String emptyText;
}
