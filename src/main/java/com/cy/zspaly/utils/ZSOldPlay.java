/*
 * Drives one payment request through CMBApi for a host activity and turns the reply into a
 * PlayResult. play saves the caller's callback, and autoPlay checks the URLs, builds a CMBRequest
 * and sends it. The activity's intents are passed to handleIntent with this object as the
 * CMBEventHandler, and replies arrive in onResp. The callback field is shared by both paths, so
 * errors raised before sending and replies from the SDK reach the same listener. PlayResult is
 * Serializable so it can travel in an Intent extra, where CmbPayModule reads it.
 */
package com.cy.zspaly.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import java.io.Serializable;

/**
 * 支付功能类 招商银行支付SDK
 *
 * Connects the host activity's lifecycle to CMBApi. The activity must call onCreate first and
 * forward onNewIntent and onActivityResult here.
 */

public class ZSOldPlay implements CMBEventHandler {
    private static String TAG = "ZSOldPlay";
    /**
     * Null until onCreate runs; calling play before that throws inside autoPlay's try block and is
     * reported as ERROR_112.
     */
    private CMBApi cmbApi;
    private Activity activity;
    private String APPID;
    private OnPlayCallBack callBack;


    public ZSOldPlay(String APPID, Activity activity) {
        this.APPID = APPID;
        this.activity = activity;
    }

    public void onCreate() {
        cmbApi = CMBApiFactory.createCMBAPI(activity, APPID);
        // The launching Intent is also passed to the SDK, not only the later ones that arrive
        // through onNewIntent.
        cmbApi.handleIntent(activity.getIntent(), this);
    }


    public void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the newest Intent before that Intent is handed to
        // the SDK.
        activity.setIntent(intent);
        cmbApi.handleIntent(intent, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        cmbApi.handleIntent(data, this);
    }

    @Override
    public void onResp(CMBResponse response) {
        Log.i("PlayActivity", "onResp mRespCode: " + response.respCode + " mRespMsg:" + response.respMsg);
        // If play was never called, the reply is only logged.
        if (callBack != null) {
            callBack.onPlayResult(new PlayResult(response.respCode, response.respMsg));
        }
    }

    /**
     * On API 23 and above, requests read and write storage permission with request code 100 when
     * write access is missing; below 23, or with a null activity, it does nothing.
     */
    public void onResume(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(PERMISSIONS_STORAGE, 100);
            }
        }
    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public void play(String requestData, String cmbJumpAppUrl, String h5Url, String method, boolean isShowNavigationBar, OnPlayCallBack callBack) {
        this.callBack = callBack;
        autoPlay(requestData, cmbJumpAppUrl, h5Url, method, isShowNavigationBar);
    }

    /**
     * 调用支付
     *
     * @param requestData          自动登录JSON串 本参数在自动登录时必须要传入
     * @param cmbJumpAppUrl        一网通智能跳转-参数 如果有招行APP
     * @param h5Url                一网通智能跳转-参数 如果没招行APP,跳转到H5
     * @param method               play 自动登录和绑卡 card 自动绑卡 其他无效
     * @param isShowNavigationBar  HTML5页面是否显示标题栏
     */
    private void autoPlay(String requestData, String cmbJumpAppUrl, String h5Url,
                          String method, boolean isShowNavigationBar) {
        try {
            // The call is rejected with ERROR_111, and nothing is sent, only when both URLs are
            // empty; one URL is enough to continue.
            if (TextUtils.isEmpty(h5Url) && TextUtils.isEmpty(cmbJumpAppUrl)) {
                if (callBack != null) {
                    callBack.onPlayResult(new PlayResult(Constants.ERROR_111, "参数错误"));
                }
                return;
            }

            CMBRequest request = new CMBRequest();
            request.requestData = requestData; //自动登录JSON串 本参数在自动登录时必须要传入
            request.CMBJumpAppUrl = cmbJumpAppUrl; //一网通智能跳转-参数 如果有招行APP
            request.CMBH5Url = h5Url;//一网通智能跳转-参数 如果没招行APP,跳转到H5
            request.method = method; // play 自动登录和绑卡 card 自动绑卡 其他无效
            request.isShowNavigationBar = isShowNavigationBar; //HTML5页面是否显示标题栏

            Log.i(TAG, "requestData: " + request.requestData);
            Log.i(TAG, "CMBJumpAppUrl: " + request.CMBJumpAppUrl);
            Log.i(TAG, "h5Url: " + request.CMBH5Url);
            Log.i(TAG, "method: " + request.method);
            Log.i(TAG, "isShowNavigationBar: " + request.isShowNavigationBar);

            cmbApi.sendReq(request);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onPlayResult(new PlayResult(Constants.ERROR_112, "请求支付失败"));
            }
        }
    }

    /**
     * 支付结果回调
     */
    public interface OnPlayCallBack {
        /**
         * 支付回调
         */
        void onPlayResult(PlayResult result);
    }

    public static class PlayResult implements Serializable {
        public int code;
        public String msg;

        public PlayResult(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "PlayResult{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
