/*
 * Stand-in for the bank's pay SDK (cmbapi), which no registry serves: one pay request.
 */
package cmbapi;

public class CMBRequest {
    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
    public boolean isShowNavigationBar;
}
