/*
 * Stand-in for library RxPermissions for RxJava 2 (com.tbruyelle.rxpermissions2), written from the
 * app's calls. The app only uses the Permission type: it makes one with new Permission(name,
 * granted) and hands it to Granted(Permission), which reads nothing from it, so it keeps nothing.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {

    public Permission(String name, boolean granted) {
    }
}
