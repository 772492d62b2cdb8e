/*
 * Declares a single callback for reacting when the network connection is lost.
 */
package com.alnerio.tvbox.netreceiver;

/**
 * 自定义的网络状态监听
 */

public interface NetListner {
    void netDisconnected();
}
