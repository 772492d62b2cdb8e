/*
 * Each method sends one server request: it gets a Retrofit interface from ApiImpl, builds the
 * call, enqueues it with a ResultCallback and passes the outcome to the calling BaseNetActivity.
 * Success and failure reach onSuc and onFail tagged with a fixed string key per request, so one
 * activity can tell replies apart. The third callback path reaches onBungle with no key. Most
 * methods show the progress HUD right after enqueueing, and the callbacks clear it through hideHud
 * or setNumLess. Callers share the one instance returned by getInstance.
 */
package com.alnerio.tvbox.data.bill;

import com.alnerio.tvbox.base.BaseFragment;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.ApiImpl;
import com.alnerio.tvbox.data.ResultCallback;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.model.StudyObj;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.SubjectObj;
import com.alnerio.tvbox.ui.home.model.UpdateObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.alnerio.tvbox.ui.home.model.WorkObj;
import com.alnerio.tvbox.ui.mine.model.BabyObj;
import com.alnerio.tvbox.ui.mine.model.CouseObj;
import com.alnerio.tvbox.ui.mine.model.LessonObj;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProtocolBill {

    /**
     * Created by the first getInstance call and reused after that. The class keeps no other state,
     * so each request method works only on its arguments and the activity it is given.
     */
    private static ProtocolBill protocolBill = null;

    public static ProtocolBill getInstance() {
        if (protocolBill == null) {
            protocolBill = new ProtocolBill();
        }
        return protocolBill;
    }

    /**
     * Sends the open id through the start API with the flag false, as all five methods that take
     * isShow and use getStartApi do; every other request passes true. The reply reaches the
     * activity under "start_login". When isShow is false no HUD is shown, yet each callback still
     * calls hideHud.
     */
    public void doLogin(final BaseNetActivity netAct, String openid, boolean isShow) {
        Call<ResultResponse<UserObj>> call = ApiImpl.getStartApi("login", false).doLogin(openid);
        call.enqueue(new ResultCallback<ResultResponse<UserObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<UserObj>> response) {
                netAct.hideHud();
                // The whole parsed body is passed on as returned by response.body(). The activity
                // matches it to this request only by the "start_login" key.
                netAct.onSuc("start_login", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("start_login", message);
            }

            // msgType is ignored here and in every method of this class. onBungle carries no
            // request key, so the activity cannot tell which call took this path.
            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        // The HUD is shown only after the call is enqueued. It is hidden later by this method's
        // own callbacks.
        if (isShow) {
            netAct.shawHud();
        }
    }

    /**
     * Exchanges a login code through the start API. The result is reported under
     * "start_login_code", so it stays apart from the open-id login even though both return a
     * UserObj.
     */
    public void doWXLoginByCode(final BaseNetActivity netAct, String code, boolean isShow) {
        Call<ResultResponse<UserObj>> call = ApiImpl.getStartApi("doWXLoginByCode", false).doWXLoginByCode(code);
        call.enqueue(new ResultCallback<ResultResponse<UserObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<UserObj>> response) {
                netAct.hideHud();
                netAct.onSuc("start_login_code", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("start_login_code", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        if (isShow) {
            netAct.shawHud();
        }
    }

    /**
     * Sends a mobile number with a verification code. The key "start_login_v2" keeps this login
     * apart from the other two UserObj logins.
     */
    public void doLoginV2(final BaseNetActivity netAct, String mobile, String vcode, boolean isShow) {
        Call<ResultResponse<UserObj>> call = ApiImpl.getStartApi("loginByMobile", false).doLoginV2(mobile,vcode);
        call.enqueue(new ResultCallback<ResultResponse<UserObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<UserObj>> response) {
                netAct.hideHud();
                netAct.onSuc("start_login_v2", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("start_login_v2", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        if (isShow) {
            netAct.shawHud();
        }
    }

    /**
     * Fetches user data for one babyid through the start API. Both outcomes use the key
     * "get_user_info".
     */
    public void getUserInfo(final BaseNetActivity netAct, String babyid, boolean isShow) {
        Call<ResultResponse<UserObj>> call = ApiImpl.getStartApi("userInfo", false).getUserInfo(babyid);
        call.enqueue(new ResultCallback<ResultResponse<UserObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<UserObj>> response) {
                netAct.hideHud();
                netAct.onSuc("get_user_info", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("get_user_info", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        if (isShow) {
            netAct.shawHud();
        }
    }

    /**
     * The second argument is always the literal "1"; only the mobile number changes between calls.
     * The body type is a raw ResultResponse with no data type parameter.
     */
    public void getCode(final BaseNetActivity netAct, String mobile, boolean isShow) {
        Call<ResultResponse> call = ApiImpl.getStartApi("getSms", false).getCode(mobile,"1");
        call.enqueue(new ResultCallback<ResultResponse>() {
            @Override
            public void onSuc(Response<ResultResponse> response) {
                netAct.hideHud();
                netAct.onSuc("get_code", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("get_code", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        if (isShow) {
            netAct.shawHud();
        }
    }

    /**
     * Unlike the methods with an isShow flag, this one always shows the HUD.
     */
    public void getVersionUpdate(final BaseNetActivity netAct, String version) {
        Call<ResultResponse<UpdateObj>> call = ApiImpl.getStartApi("getVersionUpdate", false).getVersionUpdate(version);
        call.enqueue(new ResultCallback<ResultResponse<UpdateObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<UpdateObj>> response) {
                netAct.hideHud();
                netAct.onSuc("get_version_info", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("get_version_info", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Passes an empty string as the only argument. Success calls setNumLess, while failure and
     * onBungle call hideHud, so the two paths clear the HUD in different ways.
     */
    public void getSubjectList(final BaseNetActivity netAct) {
        Call<ResultListResponse<SubjectObj>> call = ApiImpl.getParentApi("categoryList", true).getSubjectList("");
        call.enqueue(new ResultCallback<ResultListResponse<SubjectObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<SubjectObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_subjectlist", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_get_subjectlist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * No HUD is shown and onSuc and onFail are empty. The activity hears nothing back unless the
     * onBungle path runs, which still calls hideHud and onBungle.
     */
    public void clickSection(final BaseNetActivity netAct, String babyid, String classesid, String courseid, String lessonid, String sectionid) {
        Call<ResultResponse> call = ApiImpl.getParentApi("clickSection", true).clickSection(babyid, classesid, courseid,
                lessonid, sectionid);
        call.enqueue(new ResultCallback<ResultResponse>() {
            @Override
            public void onSuc(Response<ResultResponse> response) {

            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
    }

    public void getSectionList(final BaseNetActivity netAct, String babyid) {
        // Uses getHomeApi, not the start API. The list body reaches the activity under
        // "key_get_sectionlist".
        Call<ResultListResponse<HomeObj>> call = ApiImpl.getHomeApi("sectionList", true).getSectionList(babyid);
        call.enqueue(new ResultCallback<ResultListResponse<HomeObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<HomeObj>> response) {
                netAct.hideHud();
                netAct.onSuc("key_get_sectionlist", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_get_sectionlist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Sends five ids in the order babyid, sectionid, classesid, courseid, lessonid. This differs
     * from the parameter order of clickSection, so callers must not swap them.
     */
    public void getSectionInfo(final BaseNetActivity netAct, String babyid, String sectionid, String classesid, String courseid, String lessonid) {
        Call<ResultResponse<HomeObj>> call = ApiImpl.getHomeApi("sectionInfo", true).getSectionInfo(babyid, sectionid, classesid, courseid, lessonid);
        call.enqueue(new ResultCallback<ResultResponse<HomeObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<HomeObj>> response) {
                netAct.hideHud();
                netAct.onSuc("key_get_sectioninfo", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_get_sectioninfo", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }
    /**
     * isShow guards only the single shawHud statement, because the if has no braces. Adding a
     * second line under it would run that line on every call.
     */
    public void getSectionListV2(final BaseNetActivity netAct, String babyid, String categoryid,boolean isShow) {
        Call<ResultListResponse<HomeObj>> call = ApiImpl.getHomeApi("sectionList_V2", true).getSectionListV2(babyid, categoryid);
        call.enqueue(new ResultCallback<ResultListResponse<HomeObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<HomeObj>> response) {
                netAct.hideHud();
                netAct.onSuc("key_get_sectionlist_v2", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_get_sectionlist_v2", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        if (isShow)
            netAct.shawHud();
    }

    /**
     * The only method here that uses getParentHomeApi. Success and failure both call setNumLess;
     * only onBungle calls hideHud.
     */
    public void getSectionKpoint(final BaseNetActivity netAct, String sectionid) {
        Call<ResultResponse<WorkObj>> call = ApiImpl.getParentHomeApi("sectionKpoint", true).sectionKpoint(sectionid);
        call.enqueue(new ResultCallback<ResultResponse<WorkObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<WorkObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_sectionkpoint", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_sectionkpoint", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Never calls shawHud itself, yet its success and failure paths call setNumLess. The callback
     * pattern matches getSectionKpoint.
     */
    public void getPropsList(final BaseNetActivity netAct, String sectionid) {
        Call<ResultListResponse<KeyPointObj>> call = ApiImpl.getHomeApi("propsList", true).getPropsList(sectionid);
        call.enqueue(new ResultCallback<ResultListResponse<KeyPointObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<KeyPointObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_propslist", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_get_propslist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
    }

    /**
     * Same callback pattern as getPropsList: no HUD is shown here, and setNumLess runs on success
     * and failure.
     */
    public void getCourseList(final BaseNetActivity netAct, String babyid) {
        Call<ResultListResponse<CouseObj>> call = ApiImpl.getStartApi("courseList", true).getCourseList(babyid);
        call.enqueue(new ResultCallback<ResultListResponse<CouseObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<CouseObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_courselist", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_get_courselist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
    }

    /**
     * Sends an empty string as the argument and always shows the HUD. Both outcomes call
     * setNumLess before reaching the activity.
     */
    public void getBabyList(final BaseNetActivity netAct) {
        Call<ResultListResponse<BabyObj>> call = ApiImpl.getStartApi("babyList", true).getBabyList("");
        call.enqueue(new ResultCallback<ResultListResponse<BabyObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<BabyObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_babylist", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_get_babylist", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Reports under "key_change_baby" rather than a key derived from the endpoint name. The
     * activity must match on that string.
     */
    public void selectBaby(final BaseNetActivity netAct, String babyid) {
        Call<ResultResponse> call = ApiImpl.getStartApi("selectBaby", true).selectBaby(babyid);
        call.enqueue(new ResultCallback<ResultResponse>() {
            @Override
            public void onSuc(Response<ResultResponse> response) {
                netAct.setNumLess();
                netAct.onSuc("key_change_baby", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_change_baby", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Sends babyid and classesid. The list result arrives under "key_get_lesson" after setNumLess.
     */
    public void getLessonList(final BaseNetActivity netAct, String babyid, String classesid) {
        Call<ResultListResponse<LessonObj>> call = ApiImpl.getStartApi("lessonList", true).getLessonList(babyid, classesid);
        call.enqueue(new ResultCallback<ResultListResponse<LessonObj>>() {
            @Override
            public void onSuc(Response<ResultListResponse<LessonObj>> response) {
                netAct.setNumLess();
                netAct.onSuc("key_get_lesson", response.body());

            }

            @Override
            public void onFail(String message) {
                netAct.setNumLess();
                netAct.onFail("key_get_lesson", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * Builds the JSON body by hand. Each StudyObj becomes an object with contentid and time, and
     * these fill contentList beside the five ids. For two entries the body holds babyid,
     * classesid, courseid, lessonid, sectionid and
     * contentList:[{contentid,time},{contentid,time}]. An empty list gives contentList:[], and a
     * null list throws at size().
     */
    public void submitProcess(final BaseNetActivity netAct, ArrayList<StudyObj> studyObjs, String babyid, String classesid, String courseid, String lessonid, String sectionid) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < studyObjs.size(); i++) {
            JSONObject tempObj = new JSONObject();
            // A JSONException is only printed. The element is still appended, so a failed entry is
            // sent with whatever keys were put before the error.
            try {
                tempObj.put("contentid", studyObjs.get(i).getContentid());
                tempObj.put("time", studyObjs.get(i).getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(tempObj);
        }
        JSONObject object = new JSONObject();
        // Same handling here: if one put throws, the later keys are skipped, but the request is
        // still built and sent from the partial object.
        try {
            object.put("babyid", babyid);
            object.put("classesid", classesid);
            object.put("courseid", courseid);
            object.put("lessonid", lessonid);
            object.put("sectionid", sectionid);
            object.put("contentList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a null media type, OkHttp encodes the string as UTF-8 and the body declares no
        // Content-Type of its own.
        RequestBody body = RequestBody.create(null, object.toString());
        // The only method that uses getHomeVideoApi. The body is the complete JSON text built
        // above.
        Call<ResultResponse> call = ApiImpl.getHomeVideoApi("submitProcess", true).submitProcess(body);
        call.enqueue(new ResultCallback<ResultResponse>() {
            @Override
            public void onSuc(Response<ResultResponse> response) {
                netAct.hideHud();
                netAct.onSuc("key_submit_process", response.body());
            }

            @Override
            public void onFail(String message) {
                netAct.hideHud();
                netAct.onFail("key_submit_process", message);
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        netAct.shawHud();
    }

    /**
     * fragment may be null. When a fragment is given, success and failure go to it and the
     * activity's setNumLess is skipped. When it is null, the activity gets them after setNumLess.
     * The onBungle path always uses netAct, so netAct must be non-null even when a fragment is
     * passed.
     */
    public void videoPlayAuth(final BaseNetActivity netAct, final BaseFragment fragment, String videoId, boolean needShow) {
        Call<ResultResponse<VideoPlayAuthObj>> call = ApiImpl.getStartApi("videoPlayAuth", true).videoPlayAuth(videoId);
        call.enqueue(new ResultCallback<ResultResponse<VideoPlayAuthObj>>() {
            @Override
            public void onSuc(Response<ResultResponse<VideoPlayAuthObj>> response) {
                if (fragment != null) {
                    fragment.onSuc("key_video_playauth", response.body());
                } else {
                    netAct.setNumLess();
                    netAct.onSuc("key_video_playauth", response.body());
                }
            }

            @Override
            public void onFail(String message) {
                if (fragment != null) {
                    fragment.onFail("key_video_playauth", message);
                } else {
                    netAct.setNumLess();
                    netAct.onFail("key_video_playauth", message);
                }
            }

            @Override
            public void onBungle(String msgType) {
                netAct.hideHud();
                netAct.onBungle();
            }
        });
        // needShow controls only whether the HUD appears. Which receiver gets the result depends
        // solely on whether fragment is null.
        if (needShow) {
            netAct.shawHud();
        }
    }

}
