/*
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), written from this app's
 * calls: the combined answer of one request.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
