/*
 * Stand-in for the uni-app/Weex host program's JSCallback, which no registry serves: the script's
 * callback that a module answers.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
