package com.zenlenix.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidateUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
