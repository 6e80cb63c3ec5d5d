/*
 * Application hook for the io.dcloud host; its onCreate does no setup.
 */
package com.cy.zspaly;

import android.app.Application;

import io.dcloud.weex.AppHookProxy;

public class ZSPlayProxy implements AppHookProxy {
    @Override
    public void onCreate(Application application) {
    }
}
