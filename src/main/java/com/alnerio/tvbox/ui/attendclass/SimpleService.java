package com.alnerio.tvbox.ui.attendclass;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alnerio.tvbox.data.ApiImpl;
import com.alnerio.tvbox.data.ResultCallback;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.ui.attendclass.model.StudyObj;
import com.alnerio.tvbox.ui.attendclass.model.StudyProgressObj;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Posts one progress upload per start command and stops itself when the call of the latest start
 * ends, whether it succeeds or fails.
 */
public class SimpleService extends Service{

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        System.out.println("onCreate invoke");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand invoke");

        // Every start command uploads its own data. A redelivered start without an intent only
        // stops the service.
        if(intent != null){
            // The start intent must carry a StudyProgressObj under the "data" extra.
            StudyProgressObj obj = (StudyProgressObj) intent.getExtras().getSerializable("data");
            sendProgress(obj, startId);
        }else{
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        System.out.println("onDestroy invoke");
        super.onDestroy();
    }

    private void sendProgress(StudyProgressObj obj, final int startId) {

        JSONArray array = new JSONArray();
        // Each list entry must be a StudyObj. If a put fails, the entry is still added with only
        // the fields set so far.
        for (int i = 0; i < obj.getContentList().size(); i++) {
            JSONObject tempObj = new JSONObject();
            try {
                tempObj.put("contentid", ((StudyObj) obj.getContentList().get(i)).getContentid());
                tempObj.put("time", ((StudyObj) obj.getContentList().get(i)).getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(tempObj);
        }

        JSONObject object = new JSONObject();
        // If a put fails, the rest of the fields are skipped and the partial object is sent.
        try {
            object.put("babyid", obj.getBabyid());
            object.put("classesid", obj.getClassesid());
            object.put("courseid", obj.getCourseid());
            object.put("lessonid", obj.getLessonid());
            object.put("sectionid", obj.getSectionid());
            object.put("contentList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(null, object.toString());
        Call<ResultResponse> call = ApiImpl.getHomeVideoApi("submitProcess", true).submitProcess(body);
        // Every outcome calls stopSelf with this start's id, so the service ends with the request of
        // the latest start and not while a later one is still running.
        call.enqueue(new ResultCallback<ResultResponse>() {
            @Override
            public void onSuc(Response<ResultResponse> response) {
                System.out.println("上传成功");
                stopSelf(startId);
            }

            @Override
            public void onFail(String message) {
                System.out.println("上传失败");
                stopSelf(startId);
            }

            @Override
            public void onBungle(String msgType) {
                stopSelf(startId);
            }
        });
    }
}
