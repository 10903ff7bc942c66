package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.userLogonInfo;

/** Receives one saved user's info. */
public interface FetchUserInfoListener {
    void onSucess(userLogonInfo info);
}
