/*
 * Formats and compares date-time strings laid out as yyyy-MM-dd HH:mm:ss by cutting them at fixed
 * character positions, and turns second counts into clock text. The slicing helpers return
 * zero-filled placeholders when the input is shorter than 16 characters, so they expect a string
 * that starts with yyyy-MM-dd HH:mm. The compare methods strip the separators from a date or
 * date-and-minute prefix, read the result as a long and compare those numbers. getCurruentTime
 * builds such a string from the system clock and passes it to getHHMMTime. getTime and
 * getTimeCompare split seconds into hours, minutes and seconds in the same way, and getTime pads
 * its parts with getTwo.
 */
package com.alnerio.tvbox.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Formats the current time in the default time zone and keeps only characters 11 to 16, so a
     * stamp ending in 14:05:33 yields 14:05.
     */
    public static String getCurruentTime(){
        long lcc_time = System.currentTimeMillis();
        Date date = new Date(lcc_time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(date);
        return getHHMMTime(time);
    }
    public static String getMMDDTime(String time){
        String filterTime;

        // Characters 5 to 7, 8 to 10 and 11 to 16 hold the month, the day and HH:mm. They are
        // joined with the characters 月 and 日 and a space. A string shorter than 16 characters gets
        // 00:00 instead, which has no month or day part.
        if(time.length()<16){
            filterTime = "00:00";
        }else{

            String month = time.substring(5,7);
            String day = time.substring(8,10);
            String hhmm = time.substring(11,16);
            filterTime =month+"月"+day+"日"+" "+hhmm;
        }
         return filterTime;
    }

    public static String getHHMMTime(String time){
        String filterTime;
        // Characters 11 to 16 are the HH:mm part, and shorter input returns 00:00 instead of
        // throwing.
        if(time.length()<16){
            filterTime = "00:00";
        }else{
            filterTime = time.substring(11,16);
        }

        return filterTime;
    }

    public static String getMMDDHHMMTime(String time){
        String filterTime;
        if(time.length()<16){
            filterTime = "00-00 00:00";
        }else{
            // substring(5,16) keeps MM-dd HH:mm, which is eleven characters with the same layout
            // as the placeholder.
            filterTime = time.substring(5,16);
        }
        return filterTime;
    }


    public static String getYYYYMMDDTime(String time){
        String filterTime;
        // Uses the same 16-character bound as the other slicers even though only the 10-character
        // date prefix is kept, so a bare yyyy-MM-dd string returns 0000-00-00.
        if(time.length()<16){
            filterTime = "0000-00-00";
        }else{
            filterTime = time.substring(0, 10);
        }

        return filterTime;
    }
    public static String getYYYYMMDDHHMMTime(String time) {
        String filterTime;
        if (time.length() < 16) {
            filterTime = "0000-00-00 00:00";
        } else {
            // Keeps yyyy-MM-dd HH:mm and drops the seconds.
            filterTime = time.substring(0, 16);
        }
        return filterTime;
    }

    public static String compareTwoDate(String dt1, String dt2){
        String msg = "";
        // Null or empty input gives an empty string. Otherwise both strings need at least 10
        // characters with a numeric date prefix, or substring and Long.valueOf throw.
        if(TextUtils.isEmpty(dt1)||TextUtils.isEmpty(dt2)){
            msg = "";
        }else{
            // Removing the dashes turns yyyy-MM-dd into an 8-digit number, so two days in the same
            // month that follow each other differ by 1.
            long ldt1 = Long.valueOf(dt1.substring(0,10).replaceAll("-",""));
            long ldt2 = Long.valueOf(dt2.substring(0,10).replaceAll("-",""));

            // The difference is dt2 minus dt1. A difference of 0 gives 今日 (today). A difference of
            // 1 means dt1 is the day before dt2 and gives 昨日 (yesterday), and -1 gives 明日
            // (tomorrow). Any other gap shows dt1's own MM-dd, taken from characters 5 to 10.
            if(ldt2-ldt1 == 0){
                msg = "今日";
            }else if(ldt2-ldt1 == 1){
                msg = "昨日";
            }else if(ldt2-ldt1 == -1){
                msg = "明日";
            }else{
                msg = dt1.substring(5,10);
            }
        }
        return msg;
    }

    public static int compareTwoTime(String dt1, String dt2){
        int msg = 0;
        // Returns -1 for empty input. Otherwise it returns 0 when dt1 is more than one day before
        // dt2, 1 when it is one day before, 2 for the same day and 3 when dt1 is later than dt2.
        // The day gap is the difference of the yyyyMMdd numbers, as in compareTwoDate.
        if(TextUtils.isEmpty(dt1)||TextUtils.isEmpty(dt2)){
            msg = -1;//未知
        }else{
            long ldt1 = Long.valueOf(dt1.substring(0,10).replaceAll("-", ""));
            long ldt2 = Long.valueOf(dt2.substring(0, 10).replaceAll("-", ""));

            if(ldt2-ldt1 > 1){
                msg = 0;
            }else{
                if(ldt2-ldt1 == 1){
                    msg = 1;//昨日
                }else if(ldt2-ldt1 == 0){
                    msg = 2;//今日
                }else{
                    msg = 3;//明日及以后
                }
            }
        }
        return msg;
    }

    /**
     *用来比较

     */
    public static int compareTwoTimeMiddle(String start,String end){

        int msg = 0;
        if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end)){
            msg = -1;//未知
        }else{


            // Removing the dashes, the space and the colons from the first 16 characters gives a
            // 12-digit yyyyMMddHHmm number and ignores the seconds. On the same day, 09:30 and
            // 10:15 end in 0930 and 1015, so the later time is the larger number.
            long ldt1 = Long.valueOf(start.substring(0,16).replaceAll("-", "").
                    replace(" ","").replace(":", ""));
            long ldt2 = Long.valueOf(end.substring(0, 16).replaceAll("-", "").
                    replace(" ","").replace(":", ""));

            long time = ldt2 - ldt1;

            // Returns 1 when end is at or after start to the minute, equal minutes included, and 0
            // when end is earlier.
            if(time >= 0){
                msg = 1;
            }else{
                msg = 0;
            }
        }
        return msg;
    }





    /**
     * Works like compareTwoTimeMiddle, but end is first moved forward by duringTime seconds. It
     * returns 1 when start is no later than end plus that duration.
     */
    public static int compareTwoTimeMiddle2(String start,String end,String duringTime){

        int msg = 0;
        if(TextUtils.isEmpty(start)||TextUtils.isEmpty(end)){
            msg = -1;//未知
        }else{


            long ldt1 = Long.valueOf(start.substring(0,16).replaceAll("-", "").
                    replace(" ","").replace(":", ""));

            // duringTime is in seconds and must parse as a float. The seconds are added to end as a
            // date, so minutes carry into hours and days, and the sum keeps the yyyyMMddHHmm layout.
            Calendar c = Calendar.getInstance();
            // clear() zeroes the seconds and milliseconds, so only the parsed fields count.
            // Calendar months are zero-based, hence the -1 on the month.
            c.clear();
            c.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7)) - 1,
                    Integer.parseInt(end.substring(8, 10)), Integer.parseInt(end.substring(11, 13)),
                    Integer.parseInt(end.substring(14, 16)));
            // The int cast cuts the float to whole seconds. For example, 90.7 adds 90 seconds,
            // which turns 14:05 into 14:06:30, and that is 14:06 in the minute-level format.
            c.add(Calendar.SECOND, (int) (Float.valueOf(duringTime)*1.000));
            long time = Long.valueOf(new SimpleDateFormat("yyyyMMddHHmm").format(c.getTime())) - ldt1;

            if(time >= 0){
                msg = 1;
            }else{
                msg = 0;
            }
        }
        return msg;
    }



    /**
     * 时间转换
     * @param second
     * @return
     */
    public static String getTime(long second){
        long theTime = second ;// 秒
        long theTime1 = 0;// 分
        long theTime2 = 0;// 小时
        String str = null;
        String theTime_str = "";
        String theTime1_str = "";
        // From 60 seconds up, the value splits into minutes and leftover seconds. Under an hour
        // the result is mm:ss, so 125 gives 02:05. Otherwise it is h:mm:ss with the hour unpadded,
        // so 3725 gives 1:02:05.
        if(theTime >= 60) {
            theTime1 = theTime / 60;
            theTime = theTime % 60;

            theTime2 = theTime1 / 60;//小时
            if(theTime2 < 1){
                theTime1_str = getTwo(theTime1);

                if(theTime < 1){
                    theTime_str="00";
                }else{
                    theTime_str = getTwo(theTime);
                }

                str = theTime1_str+ ":"+theTime_str; //分 00:00
            }else{
                theTime1 = theTime1 - theTime2 * 60;//分小时差出
                theTime1_str = getTwo(theTime1);

                theTime_str = getTwo(theTime);

                str = theTime2 + ":"+ theTime1_str +":"+ theTime_str;//小时:分:秒

            }
        }else{
            // Under 60 seconds the minutes are fixed at 00, so 7 gives 00:07.
            theTime1_str = "00";
            theTime_str = getTwo(theTime);
            str = theTime1_str + ":" + theTime_str;
        }
        return str;
    }

    public static long  getTimeCompare(long second){
        long theTime = second ;// 秒
        long theTime1 = 0;// 分
        long theTime2 = 0;// 小时
        long data = 0;
        // Encodes the duration as a number that reads as hmm, with the seconds dropped. Under a
        // minute gives 0, under an hour gives plain minutes (125 gives 2), and otherwise it gives
        // hours*100 plus minutes, so 3725 gives 102.
        if(theTime >= 60) {
            theTime1 = theTime / 60;

            theTime2 = theTime1 / 60;//小时
            if(theTime2==0){
                data = theTime1;
            }else{
                long minute = theTime1 - theTime2 * 60;//分小时差出
                data = theTime2 * 100 + minute;
            }
        }else{
            data = 0;
        }

        return data ;
    }


    /**
     * Pads the value to at least two digits: 0 gives 00, 7 gives 07 and 42 stays 42.
     */
    private static String getTwo(long i){
        long value = i ;
        String result = "";
        if(value==0){
            result = "00";
        }else if(value < 10){
            result = "0" + value;
        }else{
            result = "" + value;
        }
        return result;
    }
}
