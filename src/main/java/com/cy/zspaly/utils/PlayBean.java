/*
 * Serializable argument bundle carried from CmbPayModule to PlayActivity in an Intent; the METHOD
 * and SHOW_TITLE defaults survive when the script omits those keys.
 */
package com.cy.zspaly.utils;

import java.io.Serializable;

public class PlayBean implements Serializable {
    public String METHOD = "play";
    /**
     * 商家应用ID
     */
    public String APP_ID;
    /**
     * jsonRequestData内容
     */
    public String JSON_REQUEST_DATA;
    /**
     * 一网通协议
     */
    public String CMB_JUMP_URL;
    /**
     * 一网通地址
     */
    public String H5_URL;
    public boolean SHOW_TITLE = true;
}
