/*
 * Data body with goods, baby, course, course product and lesson ids, an integer money amount, an
 * award status and a babyHead string.
 */
package com.zenlenix.qrcode;

public class QRCodePoster {

    public int goodsId;
    public int babyId;
    public int money;
    public int courseId;
    public int courseProductId;
    public int lessonId;
    public String awardStatus;
    public String babyHead;
}
