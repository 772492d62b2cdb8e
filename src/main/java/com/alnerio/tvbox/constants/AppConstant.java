/*
 * Declares an empty constants class with no fields or methods.
 */
package com.alnerio.tvbox.constants;

public class AppConstant {
}
