/*
 * Data body holding section, homework and baby ids.
 */
package com.zenlenix.qrcode;

public class QRCodeHomeworkView {

    public int sectionId;
    public int homeworkId;
    public int babyId;
}
