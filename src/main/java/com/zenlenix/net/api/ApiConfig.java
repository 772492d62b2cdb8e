/*
 * Shared API constants; Terminal is mutable and is read by RetrofitClient's terminal header.
 */
package com.zenlenix.net.api;

public class ApiConfig {

    public static final String BASE = "wx/api";

    public static final String VERSION = "v2";

    public static String Terminal = "android";
}
