/*
 * Drives CmbPayModule the way the host would. Each test wraps a host-page activity in a
 * WXSDKInstance and calls zsPlay with a JSON argument and a callback that collects replies. Where
 * a full round trip is needed, it then builds the PlayActivity that zsPlay started and hands that
 * screen's result back through onActivityResult. The CMBApi in use answers every sendReq unpaid,
 * so a complete pay ends in RESP_UNPAID. The other tests cover omitted keys, the error codes, the
 * error strings and a context that is not an activity.
 */
package com.cy.zspaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.cy.zspaly.test.PlayTest;
import com.cy.zspaly.utils.Constants;
import com.cy.zspaly.utils.PlayBean;
import com.cy.zspaly.utils.ZSOldPlay;
import com.cy.zspaly.view.PlayActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

import cmbapi.CMBApi;

@RunWith(RobolectricTestRunner.class)
public class CmbPayModuleTest {
    /**
     * Holds every value the module hands the script callback, in order. Tests read it by index, so
     * it is cleared before a second pay in the same test.
     */
    private final List<Object> replies = new ArrayList<>();
    private Activity page;
    private CmbPayModule module;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = new CmbPayModule();
        // The module reaches its context only through mWXSDKInstance, so this must be set before
        // zsPlay. An Activity context lets the module start PlayActivity for a result.
        module.mWXSDKInstance = new WXSDKInstance(page);
    }

    /** zsPlay, then the PlayActivity it asked for, whose result goes back to the module. */
    private Object pay(JSONObject json) {
        module.zsPlay(json, replies::add);
        // The shadow records the intent that zsPlay started for a result. If nothing was started,
        // this is null and the next line fails.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // Running setup on PlayActivity with that intent makes it pay and set its result.
        Activity play = Robolectric.buildActivity(PlayActivity.class, started.intent).setup().get();
        // The request code is taken from the started intent, so the module gets back the code it
        // used itself.
        module.onActivityResult(started.requestCode, shadowOf(play).getResultCode(), shadowOf(play).getResultIntent());
        // A pay must answer the script exactly once; a missing reply or a second one fails here.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private static int code(Object reply) {
        return ((JSONObject) reply).getIntValue("code");
    }

    @Test
    public void hostStartsThenScriptPaysAndGetsTheBanksAnswer() {
        new ZSPlayProxy().onCreate(RuntimeEnvironment.getApplication());
        JSONObject reply = (JSONObject) pay(new PlayTest().getJSONObject());
        // The unpaid code and message come straight from CMBApi.sendReq, which answers every play
        // or card request this way.
        assertEquals(CMBApi.RESP_UNPAID, reply.getIntValue("code"));
        assertEquals(CMBApi.MSG_UNPAID, reply.getString("msg"));
    }

    @Test
    public void sampleArgumentHoldsTheKeysThatZsPlayReads() {
        JSONObject sample = new PlayTest().getJSONObject();
        assertEquals("YOUR_APP_ID", sample.getString(Constants.APP_ID));
        assertTrue(sample.getString(Constants.CMB_JUMP_URL).startsWith("cmbmobilebank://"));
        assertTrue(sample.getString(Constants.H5_URL).startsWith("http://"));
        assertTrue(sample.getString(Constants.JSON_REQUEST_DATA).startsWith("charset=utf-8&jsonRequestData=%7B%22"));
        assertEquals("play", sample.getString(Constants.METHOD));
        assertEquals(true, sample.getBoolean(Constants.SHOW_TITLE));
    }

    @Test
    public void omittedMethodAndShowTitleKeepPlayBeansDefaults() {
        JSONObject json = new PlayTest().getJSONObject();
        // With both keys absent, the test expects zsPlay to leave PlayBean's own default values in
        // place.
        json.remove(Constants.METHOD);
        json.remove(Constants.SHOW_TITLE);
        module.zsPlay(json, replies::add);
        // No PlayActivity is run; only the PlayBean that the started intent carries under
        // PLAY_DATA is read.
        PlayBean bean = (PlayBean) shadowOf(page).getNextStartedActivityForResult().intent
                .getSerializableExtra(PlayActivity.PLAY_DATA);
        assertEquals("play", bean.METHOD);
        assertTrue(bean.SHOW_TITLE);
    }

    @Test
    public void payErrorsReachTheScript() {
        JSONObject noUrls = new PlayTest().getJSONObject();
        noUrls.remove(Constants.CMB_JUMP_URL);
        noUrls.remove(Constants.H5_URL);
        // With both URLs removed, the reply's code is expected to be ERROR_111.
        assertEquals(Constants.ERROR_111, code(pay(noUrls)));

        replies.clear();
        JSONObject refused = new PlayTest().getJSONObject();
        // "cash" is neither play nor card, so CMBApi.sendReq throws IllegalArgumentException; the
        // reply is expected to carry ERROR_112.
        refused.put(Constants.METHOD, "cash");
        assertEquals(Constants.ERROR_112, code(pay(refused)));
    }

    @Test
    public void noPlayResultOrAFailingReplyGiveErrorStrings() {
        module.zsPlay(new PlayTest().getJSONObject(), replies::add);
        // The intent has no PLAY_RESULT extra, so the reply is the formatted ERROR_114 string
        // rather than a JSONObject.
        module.onActivityResult(CmbPayModule.RESULT_CODE, CmbPayModule.RESULT_CODE, new Intent());
        assertEquals(Constants.format(Constants.ERROR_114, "返回数据为空"), replies.get(0));

        // Backing out of PlayActivity gives a cancelled result with no intent.
        module.onActivityResult(CmbPayModule.RESULT_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(Constants.format(Constants.ERROR_114, "返回数据为空"), replies.get(1));

        replies.clear();
        // This callback throws only for a JSONObject. The module's normal reply therefore fails,
        // and only the string it sends afterwards reaches replies.
        module.zsPlay(new PlayTest().getJSONObject(), data -> {
            if (data instanceof JSONObject) {
                throw new IllegalStateException("page closed");
            }
            replies.add(data);
        });
        Intent data = new Intent().putExtra(CmbPayModule.PLAY_RESULT, new ZSOldPlay.PlayResult(0, "ok"));
        module.onActivityResult(CmbPayModule.RESULT_CODE, CmbPayModule.RESULT_CODE, data);
        // The ERROR_113 text ends with the thrown exception's message.
        assertEquals(Constants.format(Constants.ERROR_113, "未知错误:page closed"), replies.get(0));
    }

    @Test
    public void contextThatIsNoActivityLaunchesNothing() {
        Application application = RuntimeEnvironment.getApplication();
        // An Application context replaces the activity, so zsPlay has no Activity to start a
        // screen from.
        module.mWXSDKInstance = new WXSDKInstance(application);
        module.zsPlay(new PlayTest().getJSONObject(), replies::add);
        assertNull(shadowOf(application).getNextStartedActivity());
        // Nothing is started and the script gets no reply at all, not even an error.
        assertTrue(replies.isEmpty());
    }
}
