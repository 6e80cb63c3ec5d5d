/*
 * Tests ZCPlay, the Java path to payment that does not go through PlayActivity. A Builder collects
 * the context, app id, pay URL, method and callback. bind checks them, and newPlay pays and
 * answers through the builder's CMBPayCallback. The answers list records each callback as a
 * "success:" or "error:" string, so a whole exchange can be compared as one list.
 */
package com.cy.zspaly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cmbapi.CMBApi;
import cmbapi.CMBPayCallback;

@RunWith(RobolectricTestRunner.class)
public class ZCPlayTest {
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    private final CMBPayCallback callback = new CMBPayCallback() {
        @Override
        public void onSuccess(String success) {
            answers.add("success:" + success);
        }

        @Override
        public void onError(String error) {
            answers.add("error:" + error);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void payFromJavaAnswersThroughTheBuildersCallback() {
        ZCPlay.Builder builder = new ZCPlay.Builder().setDebug(true).setContext(activity).setAppId("app")
                .setMethod("play").setPayUrl("https://h5.example/pay").setCmbPayCallback(callback);
        builder.bind().newPlay(builder);
        // CMBApi.PaySdk.callPay always calls onError with MSG_UNPAID, so exactly one error answer
        // is expected.
        assertEquals(List.of("error:" + CMBApi.MSG_UNPAID), answers);
    }

    @Test
    public void bindChecksEachArgument() {
        // Each step sets only the argument that just failed, so bind is expected to check context,
        // AppId, payUrl and then the callback, in that order.
        ZCPlay.Builder builder = new ZCPlay.Builder();
        assertBindFails(builder, "context is empty");
        assertBindFails(builder.setContext(activity), "AppId is empty");
        assertBindFails(builder.setAppId("app"), "payUrl is empty");
        assertBindFails(builder.setPayUrl("https://h5.example/pay"), "cmbPayCallback is empty");
    }

    /**
     * bind must throw a RuntimeException with exactly this message; if it returns normally, the
     * test fails.
     */
    private static void assertBindFails(ZCPlay.Builder builder, String message) {
        try {
            builder.bind();
            fail("bind() took a builder without " + message);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void asksAboutTheBankApp() {
        assertFalse(ZCPlay.checkCMBAppInstalled(activity));
        // The expected text is what CMBApi.getApiVersion returns.
        assertEquals("stand-in-1.0", ZCPlay.getVersion(activity));
    }
}
