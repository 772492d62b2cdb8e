/*
 * Stand-in for ARouter's route request (com.alibaba:arouter-api, not served), as used by
 * com.zenlenix.router.FragmentUtil: build(path).navigation().
 */
package com.alibaba.android.arouter.facade;

public final class Postcard {

    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The target of the route, or null when the path has none. Routes are registered by ARouter's
     * annotation processor, which does not run in this build, so no path has a target.
     */
    public Object navigation() {
        return null;
    }
}
