package com.att.astb.lib.services;

import com.att.astb.lib.comm.util.beans.userLogonInfo;

import java.util.List;

/** Receives the saved users once they have been checked, with an error code when the check failed. */
public interface UserListCallback {
    void onResponse(List<userLogonInfo> users, String errorCode);
}
