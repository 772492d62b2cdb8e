package com.alnerio.tvbox;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.response.LoginResponse;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the screen tests: the server replacement on the address the app is set to, a stored
 * login made through the app's own storage, and waiting for answers on the main looper.
 */
public final class TestSupport {

    public static final int PORT = 18080;

    private TestSupport() {
    }

    public static StubServer startServer() throws Exception {
        return StubServer.start(PORT);
    }

    /** Logs in as the account with this mobile and stores the login as the login screen does. */
    public static LoginResponse storeLogin(StubServer server, String mobile) throws Exception {
        post(server, "/wx/api/sms/code", "{\"mobile\":\"" + mobile + "\",\"type\":\"1000\"}");
        String code = server.lastSmsCode(mobile);
        String json = post(server, "/wx/api/login/mobile", "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + code + "\"}");
        HttpResponse<LoginResponse> response = new Gson().fromJson(json,
                new TypeToken<HttpResponse<LoginResponse>>() { }.getType());
        UserDbModel.saveLoginData(response.data);
        return response.data;
    }

    private static String post(StubServer server, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Runs the main looper until the condition holds, for at most about five seconds. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }
}
