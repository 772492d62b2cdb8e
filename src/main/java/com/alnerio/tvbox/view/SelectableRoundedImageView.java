/*
 * Declares a class with no members, so nothing in it runs.
 */
package com.alnerio.tvbox.view;

public class SelectableRoundedImageView {
}
