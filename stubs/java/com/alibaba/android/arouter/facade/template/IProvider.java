/*
 * Stand-in for ARouter's service interface (com.alibaba:arouter-api, not served), as used by
 * com.zenlenix.router.ILocationProvider / IUserProvider: a service found by route path.
 */
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    /** Called once when the service is first looked up. */
    void init(Context context);
}
