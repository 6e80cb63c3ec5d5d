/*
 * Stand-in for the uni-app/Weex host program's WXSDKEngine, which no registry serves: only the
 * module base class that this plug-in extends, with the members it uses.
 */
package com.taobao.weex;

import android.content.Intent;

public class WXSDKEngine {

    /**
     * A script module of a page. The host sets mWXSDKInstance and hands the page's activity
     * results to the module through onActivityResult.
     */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public abstract void destroy();
    }
}
