package com.att.astb.lib.login;

import com.att.astb.lib.comm.util.beans.userLogonInfo;

import java.util.List;

/** Receives the saved users of this client. */
public interface FetchListOfUsersListener {
    void onResponse(List<userLogonInfo> users);
}
