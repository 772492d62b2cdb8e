/*
 * Stand-in for ARouter's entry point (com.alibaba:arouter-api, not served), as used by
 * com.zenlenix.router.FragmentUtil: getInstance().build(path).
 */
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
