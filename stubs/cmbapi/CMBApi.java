/*
 * Stand-in for the bank's pay SDK (cmbapi), a billing service that no registry serves. It reaches
 * no address and answers every payment unpaid. Only an intent that a caller builds with the
 * EXTRA_RESP_* extras, as the bank app would send back, brings another answer.
 */
package cmbapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CMBApi {
    /** The extras that carry a bank answer in an intent handed to handleIntent. */
    public static final String EXTRA_RESP_CODE = "cmbapi.respCode";
    public static final String EXTRA_RESP_MSG = "cmbapi.respMsg";
    /** The stand-in's answer to every payment. */
    public static final int RESP_UNPAID = -1;
    public static final String MSG_UNPAID = "未支付(替身SDK不收款)";

    private final Activity activity;
    private CMBEventHandler handler;

    CMBApi(Activity activity) {
        this.activity = activity;
    }

    /** Keeps the handler, and hands it the bank answer that the intent carries, if any. */
    public void handleIntent(Intent intent, CMBEventHandler handler) {
        this.handler = handler;
        if (intent != null && intent.hasExtra(EXTRA_RESP_CODE)) {
            answer(intent.getIntExtra(EXTRA_RESP_CODE, RESP_UNPAID), intent.getStringExtra(EXTRA_RESP_MSG));
        }
    }

    /** Refuses a method other than play or card; answers any other request unpaid at once. */
    public void sendReq(CMBRequest request) {
        if (!"play".equals(request.method) && !"card".equals(request.method)) {
            throw new IllegalArgumentException("method must be play or card: " + request.method);
        }
        answer(RESP_UNPAID, MSG_UNPAID);
    }

    public boolean isCMBAppInstalled() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cmbmobilebank://"));
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public String getApiVersion() {
        return "stand-in-1.0";
    }

    private void answer(int code, String msg) {
        CMBResponse response = new CMBResponse();
        response.respCode = code;
        response.respMsg = msg;
        handler.onResp(response);
    }

    public static class PaySdk {
        /** The app id of the last callPay. */
        public static String mAppId;

        public static void callPay(Context context, String appId, String method, String payUrl, CMBPayCallback callback) {
            mAppId = appId;
            callback.onError(MSG_UNPAID);
        }
    }
}
