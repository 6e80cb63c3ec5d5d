/*
 * Runs PlayActivity under Robolectric, with and without a PlayBean in its intent. With pay data,
 * the screen pays on start, asks for storage permissions, and finishes with result code 101 and a
 * ZSOldPlay.PlayResult under CmbPayModule.PLAY_RESULT. A later bank answer can arrive through
 * onNewIntent or onActivityResult and replaces that result. The result helper is the shared check:
 * it requires that the screen has finished and returns what it sent back.
 */
package com.cy.zspaly.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cy.zspaly.CmbPayModule;
import com.cy.zspaly.utils.PlayBean;
import com.cy.zspaly.utils.ZSOldPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cmbapi.CMBApi;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Only APP_ID and H5_URL are set; every other PlayBean field keeps its default, such as method
     * play.
     */
    private static ActivityController<PlayActivity> startWithPlayData() {
        PlayBean playBean = new PlayBean();
        playBean.APP_ID = "app";
        playBean.H5_URL = "https://h5.example/pay";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra(PlayActivity.PLAY_DATA, playBean);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup();
    }

    private static Intent bankAnswer(int code, String msg) {
        // These are the extras CMBApi.handleIntent reads. With EXTRA_RESP_CODE present, it hands
        // this code and message to the handler instead of the unpaid answer.
        return new Intent().putExtra(CMBApi.EXTRA_RESP_CODE, code).putExtra(CMBApi.EXTRA_RESP_MSG, msg);
    }

    private static ZSOldPlay.PlayResult result(Activity activity) {
        assertTrue(activity.isFinishing());
        // 101 is the result code every finished screen is expected to set, whatever the bank
        // answered.
        assertEquals(101, shadowOf(activity).getResultCode());
        return (ZSOldPlay.PlayResult) shadowOf(activity).getResultIntent().getSerializableExtra(CmbPayModule.PLAY_RESULT);
    }

    @Test
    public void withoutPlayDataStaysOpenOnItsLayout() {
        // The intent carries no PLAY_DATA, so no payment starts and the screen stays open on its
        // layout.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void withPlayDataPaysAndAsksForTheDeclaredStoragePermissions() throws Exception {
        PlayActivity activity = startWithPlayData().get();
        assertEquals(CMBApi.RESP_UNPAID, result(activity).code);

        // Whatever the screen requests must appear among the permissions the manifest declares;
        // otherwise containsAll fails.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] declared = activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(asked)));
        assertArrayEquals(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
    }

    @Test
    public void bankAnswerThroughOnNewIntentOrOnActivityResultEndsTheScreen() {
        // Setup has already set the unpaid result. The bank answer delivered afterwards through
        // newIntent is expected to overwrite it with code 0.
        PlayActivity paid = startWithPlayData().newIntent(bankAnswer(0, "支付成功")).get();
        assertEquals(0, result(paid).code);
        assertEquals("支付成功", result(paid).msg);

        PlayActivity cancelled = startWithPlayData().get();
        // Neither the request code 1 nor RESULT_OK decides the answer; the code -2 is taken from
        // the intent's extras.
        cancelled.onActivityResult(1, Activity.RESULT_OK, bankAnswer(-2, "用户取消"));
        assertEquals(-2, result(cancelled).code);
    }
}
