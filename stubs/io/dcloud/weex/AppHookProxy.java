/*
 * Stand-in for the uni-app host program's AppHookProxy, which no registry serves: the plug-in's
 * application hook, which the host calls once at application start.
 */
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application application);
}
