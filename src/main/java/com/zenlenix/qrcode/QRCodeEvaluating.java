/*
 * Data body with baby, course product, course and lesson ids plus a string quiz id.
 */
package com.zenlenix.qrcode;

public class QRCodeEvaluating {

    public int babyId;
    public int courseProductId;
    public int courseId;
    public int lessonId;
    public String quizId;
}
