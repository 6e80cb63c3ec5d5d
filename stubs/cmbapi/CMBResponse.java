/*
 * Stand-in for the bank's pay SDK (cmbapi), which no registry serves: one answer of the bank.
 */
package cmbapi;

public class CMBResponse {
    public int respCode;
    public String respMsg;
}
