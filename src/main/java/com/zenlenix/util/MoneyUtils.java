package com.zenlenix.util;

import java.math.BigDecimal;

/**
 * Amounts of money, which the server sends in fen.
 */
public class MoneyUtils {

    /**
     * Fen as yuan without trailing zeros: 1990 gives "19.9", 2000 gives "20".
     */
    public static String formatMoney(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
