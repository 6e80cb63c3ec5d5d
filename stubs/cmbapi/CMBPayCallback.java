/*
 * Stand-in for the bank's pay SDK (cmbapi), which no registry serves: the answer to PaySdk.callPay.
 */
package cmbapi;

public interface CMBPayCallback {
    void onSuccess(String success);

    void onError(String error);
}
