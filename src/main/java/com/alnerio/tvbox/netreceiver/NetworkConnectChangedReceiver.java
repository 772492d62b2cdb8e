package com.alnerio.tvbox.netreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.zenlenix.net.NetworkUtil;

/**
 * Hears the Wi-Fi and connectivity broadcasts and tells the listener when the device has no
 * network connection any more.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private NetListner listner;

    public void setListner(NetListner listner) {
        this.listner = listner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean disconnected;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // Wi-Fi switched off counts only when no other network is up
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            disconnected = state == WifiManager.WIFI_STATE_DISABLED && !NetworkUtil.isNetworkAvailable(context);
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
                || WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            disconnected = !NetworkUtil.isNetworkAvailable(context);
        } else {
            return;
        }
        if (disconnected && listner != null) {
            listner.netDisconnected();
        }
    }
}
