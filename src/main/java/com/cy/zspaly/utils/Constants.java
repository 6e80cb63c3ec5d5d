/*
 * Holds the argument keys shared by script and PlayBean, plus negative error codes and a formatter
 * for JSON error text.
 */
package com.cy.zspaly.utils;

public final class Constants {
    public static final String APP_ID = "APP_ID";
    public static final String JSON_REQUEST_DATA = "JSON_REQUEST_DATA";
    public static final String CMB_JUMP_URL = "CMB_JUMP_URL";
    public static final String H5_URL = "H5_URL";
    public static final String METHOD = "METHOD";
    public static final String SHOW_TITLE = "SHOW_TITLE";

    /**
     * 返回错误格式
     */
    public static final String RESULT_ERROR = "{\"code\":%1$s,\"msg\":\"%2$s\"}";
    public static final int ERROR_110 = -100;
    public static final int ERROR_111 = -111;
    public static final int ERROR_112 = -112;
    public static final int ERROR_113 = -113;
    public static final int ERROR_114 = -114;

    /**
     * Fills RESULT_ERROR by position; for example, format(-114, "x") gives
     * {"code":-114,"msg":"x"}, with the code left unquoted.
     */
    public static String format(int errorCode, String msg) {
        return String.format(RESULT_ERROR, String.valueOf(errorCode), msg);
    }
}
