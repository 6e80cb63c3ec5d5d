/*
 * Exposes zsPlay to Weex script. The call's arguments are copied into a PlayBean, which is passed
 * to PlayActivity, started for a result under request code 101. onActivityResult then reads a
 * ZSOldPlay.PlayResult from the "play_result" extra and answers the script through the JSCallback
 * saved by zsPlay: a {code,msg} object on success, or a formatted error string otherwise. Only one
 * callback is kept, so a second zsPlay before the first result replaces it. If the Weex context is
 * not an Activity, nothing is launched and the callback is never invoked.
 */
package com.cy.zspaly;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cy.zspaly.utils.Constants;
import com.cy.zspaly.utils.PlayBean;
import com.cy.zspaly.utils.ZSOldPlay;
import com.cy.zspaly.view.PlayActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class CmbPayModule extends WXSDKEngine.DestroyableModule {
    /**
     * Used as the request code, not a result code; onActivityResult ignores every other request
     * code.
     */
    public static final int RESULT_CODE = 101;
    public static final String PLAY_RESULT = "play_result";
    private String TAG = "CmbPayModule";

    private JSCallback jsCallback;

    @JSMethod(uiThread = true)
    public void zsPlay(JSONObject jsonObject, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        Log.i(TAG, "zsPlay: " + jsonObject.toString());
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            Intent intent = new Intent(activity, PlayActivity.class);

            PlayBean playBean = new PlayBean();
            playBean.APP_ID = jsonObject.getString(Constants.APP_ID);
            playBean.JSON_REQUEST_DATA = jsonObject.getString(Constants.JSON_REQUEST_DATA);
            playBean.CMB_JUMP_URL = jsonObject.getString(Constants.CMB_JUMP_URL);
            playBean.H5_URL = jsonObject.getString(Constants.H5_URL);
            // A key that the script omits keeps PlayBean's default.
            if (jsonObject.get(Constants.METHOD) != null) {
                playBean.METHOD = jsonObject.getString(Constants.METHOD);
            }
            if (jsonObject.get(Constants.SHOW_TITLE) != null) {
                playBean.SHOW_TITLE = jsonObject.getBoolean(Constants.SHOW_TITLE);
            }
            intent.putExtra(PlayActivity.PLAY_DATA, playBean);
            activity.startActivityForResult(intent, RESULT_CODE);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE) {
            // A missing Intent or a missing extra yields null, which is answered with ERROR_114
            // rather than thrown.
            ZSOldPlay.PlayResult result = data == null ? null : (ZSOldPlay.PlayResult) data.getSerializableExtra(PLAY_RESULT);
            try {
                if (result != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", result.code);
                    jsonObject.put("msg", result.msg);
                    jsCallback.invoke(jsonObject);
                } else {
                    jsCallback.invoke(Constants.format(Constants.ERROR_114, "返回数据为空"));
                }
                Log.i(TAG, "onActivityResult: " + result);
            } catch (Exception e) {
                jsCallback.invoke(Constants.format(Constants.ERROR_113, "未知错误:" + e.getMessage()));
            }
        }
    }
}
