/*
 * Wraps CMBApi.PaySdk.callPay behind a builder. The Builder setters collect a context, app id,
 * method, pay URL and a caller callback. bind checks that all of these except method are set and
 * returns an empty ZCPlay. Because the ZCPlay instance stores nothing, newPlay must then be given
 * that same builder. The two static helpers query the SDK directly with its static PaySdk.mAppId
 * rather than any builder value.
 */
package com.cy.zspaly.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBPayCallback;

/**
 * 招行支付
 */
public final class ZCPlay {
    private static final String TAG = "ZCPlay";

    public static class Builder {

        /**
         * When true, newPlay logs each success or error string before passing it on.
         */
        private boolean isDebug = false;
        private Context context;
        private String AppId;
        /**
         * 调用方式
         */
        private String method;
        /**
         * 招行支付URL
         */
        private String payUrl;
        private CMBPayCallback cmbPayCallback;

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            AppId = appId;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setPayUrl(String payUrl) {
            this.payUrl = payUrl;
            return this;
        }

        public Builder setCmbPayCallback(CMBPayCallback cmbPayCallback) {
            this.cmbPayCallback = cmbPayCallback;
            return this;
        }

        /**
         * Fails fast with a RuntimeException on the first missing value, checked in this order. An
         * empty string counts as missing for AppId and payUrl, while method may stay null.
         */
        public ZCPlay bind() {
            if (context == null) {
                throw new RuntimeException("context is empty");
            }
            if (TextUtils.isEmpty(AppId)) {
                throw new RuntimeException("AppId is empty");
            }
            if (TextUtils.isEmpty(payUrl)) {
                throw new RuntimeException("payUrl is empty");
            }
            if (cmbPayCallback == null) {
                throw new RuntimeException("cmbPayCallback is empty");
            }
            return new ZCPlay();
        }
    }

    private ZCPlay() {
    }

    public void newPlay(Builder builder) {
        // The SDK receives an inner callback that forwards to the caller's callback, so the caller
        // sees the same strings whether or not debug logging is on.
        CMBApi.PaySdk.callPay(builder.context, builder.AppId, builder.method, builder.payUrl, new CMBPayCallback() {
            @Override
            public void onSuccess(String success) {
                if (builder.isDebug) {
                    Log.i(TAG, "onSuccess 调用成功 : " + success);
                }
                builder.cmbPayCallback.onSuccess(success);
            }

            @Override
            public void onError(String error) {
                if (builder.isDebug) {
                    Log.i(TAG, "onError 调用失败: " + error);
                }
                builder.cmbPayCallback.onError(error);
            }
        });
    }

    /**
     * Check CMB App installed.
     */
    public static boolean checkCMBAppInstalled(Activity activity) {
        // Creates a fresh CMBApi on each call, keyed by the SDK's static app id rather than a
        // builder's.
        CMBApi api = CMBApiFactory.createCMBAPI(activity, CMBApi.PaySdk.mAppId);
        return api.isCMBAppInstalled();
    }

    /**
     * Get API版本.
     */
    public static String getVersion(Activity activity) {
        CMBApi api = CMBApiFactory.createCMBAPI(activity, CMBApi.PaySdk.mAppId);
        return api.getApiVersion();
    }

}
