/*
 * Runs a payment flow through ZSOldPlay. It reads a serialized PlayBean from the launching intent,
 * builds ZSOldPlay with the bean's app id, and calls its onCreate and then play. Afterwards it
 * forwards new intents, resumes and activity results to that ZSOldPlay. When play reports a
 * result, the activity hands it back to its caller under CmbPayModule.RESULT_CODE and finishes.
 */
package com.cy.zspaly.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cy.zspaly.CmbPayModule;
import com.cy.zspaly.R;
import com.cy.zspaly.utils.PlayBean;
import com.cy.zspaly.utils.ZSOldPlay;

public class PlayActivity extends Activity {

    public static final String PLAY_DATA = "play_data";
    public static final String TAG = "PlayActivity";
    private PlayBean playBean;
    private ZSOldPlay zsOldPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_paly);
        playBean = (PlayBean) getIntent().getSerializableExtra(PLAY_DATA);
        // Without the extra, the activity stays open on its layout with no ZSOldPlay and no result
        // set.
        if (playBean==null){
            return;
        }

        zsOldPlay = new ZSOldPlay(playBean.APP_ID,this);

        zsOldPlay.onCreate();

        zsOldPlay.play(playBean.JSON_REQUEST_DATA, playBean.CMB_JUMP_URL, playBean.H5_URL, playBean.METHOD, playBean.SHOW_TITLE, new ZSOldPlay.OnPlayCallBack() {
            @Override
            public void onPlayResult(ZSOldPlay.PlayResult result) {
                Log.i(TAG, "onPlayResult: " + result.toString());
                Intent intent = new Intent();
                // The caller receives a PlayResult rebuilt from only the callback's code and msg.
                intent.putExtra(CmbPayModule.PLAY_RESULT, new ZSOldPlay.PlayResult(result.code,result.msg));
                setResult(CmbPayModule.RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart: ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent: ");
        // zsOldPlay stays null when the activity was started without play data
        if (zsOldPlay != null) {
            zsOldPlay.onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (zsOldPlay != null) {
            zsOldPlay.onResume(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.i(TAG, "onActivityResult: " + requestCode);
            // Any exception thrown here, including when zsOldPlay was never created, is caught and
            // printed. It also skips the super call below.
            zsOldPlay.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
