/*
 * Base for the HTTP models. A subclass sets mApi to its Retrofit service object, and each request
 * subscribes an RxHttpObserver that passes the result to a HttpResultCallback. All observers of
 * one model share one CompositeDisposable, so cancel() stops every request still running, and each
 * observer removes its own entry when it ends. Errors become a numeric code and a message before
 * they reach the callback.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.ApiException;
import com.zenlenix.net.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 与服务器交互的所有类
 *
 * @param <T> api接口类型
 */
public class BaseModel<T> {
    /**
     * api接口对象
     */
    protected T mApi;

    /**
     * Rx管理工具
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 获取api服务接口类型
     *
     * @return
     */
    protected Class<T> getTypeClass() {
        // Works only when the runtime class directly extends BaseModel with a concrete type
        // argument, as CourseHttpModel extends BaseModel<CourseApiService>. Otherwise the cast to
        // ParameterizedType or to Class fails.
        Type type = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<T>) params[0];
    }


    /**
     * 添加 Rx 的管理
     *
     * @param disposable
     */
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * An inner class, so each observer uses its own model's shared compositeDisposable. Its T
     * shadows the model's T and is the callback's result type.
     */
    public class RxHttpObserver<T> implements Observer<T> {
        private HttpResultCallback<T> callback;
        private Disposable mDisposable;

        public RxHttpObserver(HttpResultCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Every subscription is registered so that cancel() can reach it until it terminates.
            mDisposable = disposable;
            addDisposable(disposable);

            // Runs after registering, so a request made offline is disposed before any data
            // arrives. onError then gets the message 请检查网络连接, which matches none of the text
            // checks, so the callback gets onFailure(-100, that message).
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.Companion.getContext())) {
                disposable.dispose();
                onError(new RuntimeException("请检查网络连接"));
            }
        }

        @Override
        public void onNext(T t) {
            callback.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            // delete removes this request's entry without disposing it, so the shared container
            // does not keep finished requests.
            compositeDisposable.delete(mDisposable);
            if (e instanceof ApiException) {
                ApiException exception = (ApiException) e;
                // Code -200 is treated as success with no data, so onSuccess receives null and the
                // callback must handle that.
                if (exception.code == -200) {
                    callback.onSuccess(null);
                } else {
                    e.printStackTrace();
                    com.miroto.xlog.f.i("code:" + exception.code + ",msg:" + exception.getMessage());
                    callback.onFailure(exception.code, exception.getMessage());
                }
            } else {
                e.printStackTrace();
                String msg = e.getMessage();
                // An exception with no message gets a default text, so the contains checks below
                // never see null.
                if (msg == null) {
                    msg = "请求失败，请重试";
                }
                com.miroto.xlog.f.i(msg);
                // The message text picks the code. A failed host lookup gives -100, text with 404
                // gives 404, timeout or failed to connect gives -100 with a timeout message, 502
                // gives 502, and anything else gives -100 with the raw message. The checks run in
                // this order, so a message holding both 404 and timeout reports 404.
                if (msg.contains("No address associated with hostname")) {
                    callback.onFailure(-100, "请检查网络连接");
                } else if (msg.contains("404")) {
                    callback.onFailure(404, "请求地址未知 404");
                } else if (msg.contains("timeout") || msg.contains("failed to connect to")) {
                    callback.onFailure(-100, "网络请求超时，请重试");
                } else if (msg.contains("502")) {
                    callback.onFailure(502, "网络错误，请重试");
                } else {
                    callback.onFailure(-100, msg);
                }
            }
        }

        @Override
        public void onComplete() {
            // Normal completion also drops the entry, so cancel() later does not touch a request
            // that has already finished.
            compositeDisposable.delete(mDisposable);
        }
    }

    /**
     * 取消所有的任务
     */
    public void cancel() {
        // clear() disposes every registered request but leaves the container usable, so the model
        // can start new requests after cancel(); dispose() would refuse all later additions.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

}
