package com.att.halox.common.beans;

import com.att.halox.common.utils.MyError;

import java.util.List;

/** Receives the IDP list, or the errors the server reported instead. */
public interface IDPsResponse {
    void onIDPsResponse(List<FN_IDPsItem> idps);

    void onIDPsError(List<MyError> errors);
}
