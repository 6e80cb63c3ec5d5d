/*
 * Stand-in for the uni-app/Weex host program's WXSDKInstance, which no registry serves: one page,
 * made for that page's Context.
 */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
