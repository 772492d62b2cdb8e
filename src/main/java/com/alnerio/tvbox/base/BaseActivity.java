package com.alnerio.tvbox.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.brivabex.pbengineertool.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens. The layout is given to the constructor; onCreate reads the intent
 * (getIntentData), prepares the window (readyForView), sets the layout, binds the ButterKnife
 * views and then calls initViews. Screens are started with one extra under "data", and the open
 * screens are kept so that finishAll can close them all.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** The result of a permission request: called once all asked permissions are granted. */
    public interface PermisionLisenter {
        void Granted(Permission permission);
    }

    private static final int REQUEST_PERMISSIONS = 1001;

    private static final List<BaseActivity> openActivities = new ArrayList<>();

    private final int mLayoutResID;
    private PermisionLisenter permisionLisenter;

    public BaseActivity(int mLayoutResID) {
        this(mLayoutResID, false);
    }

    public BaseActivity(int mLayoutResID, boolean needFinishApp) {
        this.mLayoutResID = mLayoutResID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openActivities.add(this);
        getIntentData();
        readyForView();
        setContentView(mLayoutResID);
        // bound for the screen's whole life: screens still use their views in onDestroy
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openActivities.remove(this);
    }

    /** Reads the starting intent; runs before the layout is set. */
    public void getIntentData() {
    }

    /** Prepares the window; runs before the layout is set. */
    public void readyForView() {
    }

    /** Fills the bound views; runs once the layout is set and bound. */
    public abstract void initViews();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Starts cls with data under the extra "data". */
    public void startActivity(Class<?> cls, Serializable data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /** Starts cls with data under the extra "data", from a screen that finishes right after. */
    public void startActivityNew(Class<?> cls, Serializable data) {
        startActivity(cls, data);
    }

    /** Closes every open screen of the older flow. */
    public void finishAll() {
        for (BaseActivity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showShort(this, msg);
    }

    public void setLisenter(PermisionLisenter lisenter) {
        this.permisionLisenter = lisenter;
    }

    /** Asks for the permissions not yet granted; the listener hears once all of them are. */
    public void setRxPermisionMore(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(permissions);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissions.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionsGranted(permissions);
    }

    private void onPermissionsGranted(String[] permissions) {
        if (permisionLisenter != null) {
            permisionLisenter.Granted(new Permission(TextUtils.join(", ", permissions), true));
        }
    }
}
