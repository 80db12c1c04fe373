/*
 * Callback that receives the result code of a registered activity request.
 */
package com.ap.plugin;

public interface APEventListener {
    void OnEvent(int result);
}
