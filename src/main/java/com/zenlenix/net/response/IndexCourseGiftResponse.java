/*
 * Gift course notice; hasGiftCourse returns true only when the flag is "1".
 */
package com.zenlenix.net.response;

public class IndexCourseGiftResponse {

    public String isHasGiftCourse;//是否有课程赠课 1有
    public String courseName;//课程名称

    public boolean hasGiftCourse() {
        return "1".equals(isHasGiftCourse);
    }
}
