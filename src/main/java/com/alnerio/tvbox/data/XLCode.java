/*
 * Holds the response code strings; ResultCallback treats CODE_SUCCESS as success.
 */
package com.alnerio.tvbox.data;

public class XLCode {
	public static final String CODE_SUCCESS = "OK";
	public static final String CODE_INVALID = "FAILED";
}
