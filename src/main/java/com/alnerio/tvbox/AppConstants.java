/*
 * Groups shared constants as nested interfaces, so every field is implicitly public static final
 * and is read as, for example, AppConstants.SettingKeys.loopKey without an instance. ViewModeCodes
 * and StateCodes hold ints that compare with ==. The other code groups hold Strings, which must be
 * compared with equals, because two equal strings built at run time are not guaranteed to be the
 * same object.
 */
package com.alnerio.tvbox;

public interface AppConstants {

    String appTag = "timeqie";

    interface ViewModeCodes {
        int first = 0;
        int second = 1;
        int third = 2;
    }

    interface StateCodes {
        int first = 0;
        int second = 1;
        int third = 2;
    }

    interface SettingKeys {
        String definitionKey = "key_definition";
        String loopKey = "key_loop";
    }

    /** Intent传递的Key值*/
    interface ExtraKeys {
        /**
         * All fifteen keys are distinct, so extras put under different keys never overwrite each
         * other in one Intent.
         */
        String extraBabyId = "extra_baby_id";
        String extraCourseId = "extra_course_id";
        String extraCourseName = "extra_course_name";
        String extraCourseProductId = "extra_course_product_id";
        String extraSectionId = "extra_section_id";
        String extraSectionName = "extra_section_name";
        String extraCourseIndexId = "extra_course_index_id";
        String extraCourseProductType = "extra_course_product_type";
        String extraLevel = "extra_level";
        String extraLessonId = "extra_lesson_id";
        String extraLessonName = "extra_lesson_name";
        String extraLessonUnlock = "extra_lesson_unlock";
        String extraLessonMoney = "extra_lesson_money";
        String extraLessonGetAward = "extra_lesson_get_award";
        String extraGoodsId = "extra_goods_id";
    }

    interface StatusCodes {
        String first = "0";
        String second = "1";
        String third = "2";
        String fourth = "3";
    }

    interface TypeCodes {
        String first = "0";
        String second = "1";
        String third = "2";
        String fourth = "3";
        String fifth = "4";
        String sixth = "5";
    }

    interface OrderCodes {
        String first = "0";
        String second = "1";
        String third = "2";
    }

    interface SortCodes {
        String first = "0";
        String second = "1";
        String third = "2";
        String fourth = "3";
        String fifth = "4";
    }

    /**
     * Unlike the other String groups, these values run downward: first is "1" and second is "0".
     */
    interface ToggleCodes {
        String first = "1";
        String second = "0";
    }

    /**
     * FilterCodes and ChoiceCodes start at "1", while StatusCodes, TypeCodes, OrderCodes and
     * SortCodes start at "0", so the same position maps to different strings across groups.
     */
    interface FilterCodes {
        String first = "1";
        String second = "2";
        String third = "3";
        String fourth = "4";
        String fifth = "5";
        String sixth = "6";
    }

    interface ChoiceCodes {
        String first = "1";
        String second = "2";
    }

    class EmptyValue {
        public String value = "";
    }

}
