/*
 * Builds a sample argument object for CmbPayModule.zsPlay from a canned reply. getJSONObject takes
 * the reply's result.jsonRequestData object as JSON text and URL-encodes it behind a charset
 * prefix. It then fills a PlayBean with fixed URLs and flags, and round-trips the bean through
 * fastjson. The returned map is keyed by the bean's field names, which equal the Constants keys
 * that zsPlay reads.
 */
package com.cy.zspaly.test;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cy.zspaly.utils.PlayBean;

import java.net.URLEncoder;

public class PlayTest {

    /**
     * Sample reply: getJSONObject uses only result.jsonRequestData; retCode, retMessage and payurl
     * are not read.
     */
    private String json = "{\n"
        + "    \"retCode\": \"000\",\n"
        + "    \"retMessage\": \"操作成功\",\n"
        + "    \"result\": {\n"
        + "        \"payurl\": \"http://203.0.113.66:801/netpayment/BaseHttp.dll?MB_EUserPay\",\n"
        + "        \"jsonRequestData\": {\n"
        + "            \"reqData\": {\n"
        + "                \"dateTime\": \"20190828005349\",\n"
        + "                \"date\": \"20190828\",\n"
        + "                \"extendInfoEncrypType\": \"DES\",\n"
        + "                \"amount\": \"0.01\",\n"
        + "                \"orderNo\": \"1166393391060090881\",\n"
        + "                \"payNoticePara\": \"{'type':'1','tuitionId':'1156753725339996161'}\",\n"
        + "                \"merchantSerialNo\": \"1166393391731179521\",\n"
        + "                \"agrNo\": \"1166393391731179520\",\n"
        + "                \"extendInfo\": \"aecb93654073496cda827dec16cf0ea520f212f224ddf7b18abf63df6bd50f72f715b5a9a94b78d6caa6b660925cc2f43f5c452fa6b09ad9c3bfd682b4b6264664a25dd3246cf3e21f5135a3c5dafec7149c2cee2d1330f8d14d2157b5d98502c2eeb9119d77e753df1f862e6cde54fe4627e2a02d9fe74b166d153c8bb08b51f27c0328e1a2a6037081d07738f56a9199cc76a4024699100dee715d93b153302546a99753a41efa89ad988d274564dd6df9b8a86aff22a1\",\n"
        + "                \"userID\": \"5\",\n"
        + "                \"signNoticePara\": \"g|o|k\",\n"
        + "                \"signNoticeUrl\": \"http://api.example/api/yiWT/signNotify\",\n"
        + "                \"expireTimeSpan\": \"1\",\n"
        + "                \"payNoticeUrl\": \"http://api.example/api/yiWT/payNotify\",\n"
        + "                \"returnUrl\": \"http://web.example/success/result.html\",\n"
        + "                \"branchNo\": \"0592\",\n"
        + "                \"merchantNo\": \"000142\"\n"
        + "            },\n"
        + "            \"charset\": \"utf-8\",\n"
        + "            \"sign\": \"6b96ff813a825ef6b0cd2fc1a0875118d202c0959573e9138610aa35ce6efb08\",\n"
        + "            \"signType\": \"SHA-256\",\n"
        + "            \"version\": \"1.0\"\n"
        + "        }\n"
        + "    }\n"
        + "}";

    public JSONObject getJSONObject() {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            JSONObject result = jsonObject.getJSONObject("result");
            // getString on a nested object returns its JSON text, so the whole reqData, charset,
            // sign, signType and version object becomes one string here.
            String jsonRequestData = result.getString("jsonRequestData");
            PlayBean playBean = new PlayBean();
            playBean.METHOD = "play";
            playBean.H5_URL = "http://203.0.113.66:801/netpayment/BaseHttp.dll?MB_EUserPay";
            playBean.CMB_JUMP_URL = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
            // Form-encoded body: the JSON text is URL-encoded with UTF-8, so braces and quotes
            // become percent escapes; for example {"a":1} becomes %7B%22a%22%3A1%7D.
            playBean.JSON_REQUEST_DATA = "charset=utf-8&jsonRequestData=" + URLEncoder.encode(jsonRequestData, "UTF-8");
            playBean.APP_ID = "YOUR_APP_ID";
            playBean.SHOW_TITLE = true;
            Object object = JSON.toJSON(playBean);
            // Serializing and then reparsing gives a plain JSONObject with keys such as APP_ID and
            // METHOD, matching what zsPlay looks up.
            JSONObject playArguments = JSONObject.parseObject(JSONObject.toJSONString(playBean));
            Log.i("getJSONObject", "getJSONObject: " + object.toString());
            return playArguments;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
