/*
 * Process-wide registry of MutableLiveData keyed by string, used to pass events. getLiveData
 * returns the same TrackedLiveData for a key on every call and creates it on first use. Observers
 * added through observe are wrapped in ChangeObserver, which forwards a change only while the
 * instance's pending flag is set. setValue and postValue set that flag, and a new wrapper resets
 * it to the sticky setting.
 */
package com.zenlenix.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArrayMap;

import java.util.Map;

public class LiveDataStore {

    private final Map<String, TrackedLiveData<Object>> cache = new ArrayMap<>();

    private static LiveDataStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MutableLiveData<Object> getLiveData(@Nullable String key) {
        return getInstance().getOrCreate(key, Object.class, false);
    }

    /**
     * 用于非原始类型事件通知（例如{@link Object}类型）
     */
    public static <T> MutableLiveData<T> getLiveData(@Nullable String key, Class<T> type) {
        return getInstance().getOrCreate(key, type, false);
    }

    public static <T> MutableLiveData<T> getLiveData(@Nullable String key, Class<T> type, boolean sticky) {
        return getInstance().getOrCreate(key, type, sticky);
    }

    /**
     * The sticky flag is overwritten on every lookup, so the latest caller's setting applies to
     * the key. The type argument is not checked, so any type requested for a key returns the same
     * instance.
     */
    private <T> MutableLiveData<T> getOrCreate(String key, Class<T> type, boolean sticky) {
        if (!cache.containsKey(key)) {
            cache.put(key, new TrackedLiveData<>(key));
        }
        cache.get(key).sticky = sticky;
        return (MutableLiveData<T>) cache.get(key);
    }

    private static class TrackedLiveData<T> extends MutableLiveData<T> {

        /**
         * One flag per LiveData, shared by all of its wrappers.
         */
        private boolean pending = false;

        private boolean sticky;
        private String key;
        private final Map<Observer<T>, ChangeObserver<T>> wrappers = new ArrayMap<>();

        private TrackedLiveData(String key) {
            this.key = key;
        }

        @Override
        public void setValue(T value) {
            pending = true;
            super.setValue(value);
        }

        @Override
        public void postValue(T value) {
            pending = true;
            super.postValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            ChangeObserver<T> wrapper = new ChangeObserver<>(observer, this);
            wrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            // Not wrapped, so a forever observer gets every value, including the current one at
            // registration.
            super.observeForever(observer);
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            ChangeObserver<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                // LiveData.removeObservers passes in the registered wrappers themselves, so the
                // entry is found by value instead of by key.
                wrappers.values().remove(observer);
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }

    private static class ChangeObserver<T> implements Observer<T> {

        private Observer<T> delegate;
        private TrackedLiveData<T> owner;

        /**
         * With pending set to false, the dispatch that replays the current value after observe is
         * skipped. The next setValue or postValue sets pending to true again.
         */
        private ChangeObserver(Observer<T> delegate, TrackedLiveData<T> owner) {
            this.delegate = delegate;
            this.owner = owner;
            // 非粘性时，新注册的观察者不会收到之前已有的值
            this.owner.pending = this.owner.sticky;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (owner.pending && delegate != null) {
                delegate.onChanged(t);
            }
        }
    }

    private static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, which the JVM does only once.
         */
        private static final LiveDataStore INSTANCE = new LiveDataStore();
    }


    private LiveDataStore() {
    }

}
