/*
 * Callback for forgetting a saved user, given an int code and the user ID.
 */
package com.att.astb.lib.comm.util.handler;

public interface ForgetListener {
    void onForget(int what, String userId);
}
