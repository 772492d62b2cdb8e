/*
 * Collects the string request codes, and each value is the lowercase form of its constant's name,
 * such as "get_code" for GET_CODE. Because they are Strings, they match the type of the
 * requestCode parameter in BaseNetActivity's onSuc and onFail. As fields of an interface, all of
 * them are implicitly public static final.
 */
package com.alnerio.tvbox.config;

public interface ProjectConstant {
    //常用请求码
    String IS_FIRST_TO_HOME = "is_first_to_home";
    String GET_CODE = "get_code";
    String START_LOGIN = "start_login";
    String START_LOGIN_V2 = "start_login_v2";
    String START_LOGIN_CODE = "start_login_code";
    String KEY_GET_LESSON = "key_get_lesson";
    String KEY_GET_COURSELIST = "key_get_courselist";
    String KEY_GET_SECTIONLIST = "key_get_sectionlist";
    String KEY_GET_SECTIONLIST_V2 = "key_get_sectionlist_v2";
    String KEY_GET_SUBJECTLIST = "key_get_subjectlist";
    String KEY_GET_SECTIONINFO = "key_get_sectioninfo";
    String KEY_GET_PROPSLIST = "key_get_propslist";
    String KEY_GET_BABYLIST = "key_get_babylist";
    String KEY_STUDY_PROGRESS = "key_study_progress";
    String KEY_SUBMIT_PROCESS = "key_submit_process";
    String GET_USER_INFO = "get_user_info";
    String KEY_CHANGE_BABY = "key_change_baby";
    String KEY_PODCAST = "key_podcast";
    String GET_VERSION_INFO = "get_version_info";
    String KEY_SECTIONKPOINT = "key_sectionkpoint";
    String KEY_VIDEO_PLAYAUTH = "key_video_playauth";
    String KEY_FRAGMENT_INVISIBLE = "key_fragment_invisible";
    String KEY_COURSE = "key_course";


}
