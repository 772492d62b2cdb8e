/*
 * Award notice with type, money amount and week number.
 */
package com.zenlenix.net.response;

public class AwardToastResponse {

    public String type;//奖励类型
    public int money;//发放金额
    public int week;
}
