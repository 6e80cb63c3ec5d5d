package com.cy.zspaly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.cy.zspaly.test.PlayTest;
import com.cy.zspaly.utils.Constants;
import com.cy.zspaly.utils.ZCPlay;
import com.cy.zspaly.view.PlayActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import cmbapi.CMBPayCallback;

/**
 * The start: plays the uni-app host's part for this plug-in, then pays once through ZCPlay as a
 * Java caller would. It asserts nothing; it prints what the script and the caller get.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // The host calls the plug-in's application hook at start.
        new ZSPlayProxy().onCreate(RuntimeEnvironment.getApplication());

        // A host page, and the script module on it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CmbPayModule module = new CmbPayModule();
        module.mWXSDKInstance = new WXSDKInstance(page);
        JSONObject sample = new PlayTest().getJSONObject();
        module.zsPlay(sample, data -> System.out.println("script gets: " + data));

        // Android starts the screen that zsPlay asked for; the host hands its result to the module.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        Activity play = Robolectric.buildActivity(PlayActivity.class, started.intent).setup().get();
        module.onActivityResult(started.requestCode, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());

        // A Java caller pays through ZCPlay.
        ZCPlay.Builder builder = new ZCPlay.Builder().setContext(page).setAppId(sample.getString(Constants.APP_ID))
                .setPayUrl(sample.getString(Constants.H5_URL)).setMethod("play").setDebug(true)
                .setCmbPayCallback(new CMBPayCallback() {
                    @Override
                    public void onSuccess(String success) {
                        System.out.println("ZCPlay onSuccess: " + success);
                    }

                    @Override
                    public void onError(String error) {
                        System.out.println("ZCPlay onError: " + error);
                    }
                });
        builder.bind().newPlay(builder);
        System.out.println("bank app installed: " + ZCPlay.checkCMBAppInstalled(page));
        System.out.println("bank SDK version: " + ZCPlay.getVersion(page));
    }
}
