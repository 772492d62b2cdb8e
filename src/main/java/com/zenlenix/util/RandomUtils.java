/*
 * Builds random strings from 62 letters and digits, each character drawn independently with
 * SecureRandom. A length of 0 gives an empty string, and a negative length throws from the
 * StringBuilder.
 */
package com.zenlenix.util;

import java.security.SecureRandom;

/**
 * Random strings for request nonces.
 */
public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
