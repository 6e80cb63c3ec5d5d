/*
 * Stand-in for the bank's pay SDK (cmbapi), which no registry serves: makes the stand-in CMBApi.
 */
package cmbapi;

import android.app.Activity;

public class CMBApiFactory {
    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi(activity);
    }
}
