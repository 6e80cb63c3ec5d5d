/*
 * Stand-in for the bank's pay SDK (cmbapi), which no registry serves: receives the bank's answers.
 */
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
