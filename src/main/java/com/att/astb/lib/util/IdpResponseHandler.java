/*
 * Handles a response body in one of three ways, chosen by the mode given at construction. Mode 0
 * copies an SSAF stack cookie from a CookieManager into the SSAFMetricsProvider singleton. Mode 1
 * reports any response to an AuthsvcRequestTask listener as a failure. Any other mode parses a
 * JSON list of identity providers and delivers FN_IDPsItem entries or MyError entries to the
 * IDPsResponse held in b_2 of the callback. On that path, a JSON exception that escapes the item
 * loop ends as a single-error onIDPsError call.
 */
package com.att.astb.lib.util;

import com.att.astb.lib.services.RequestLogger;
import com.att.astb.lib.ssaf.SSAFMetricsProvider;
import com.att.halox.common.base.HaloXCommonCore;
import com.att.halox.common.beans.AuthsvcError;
import com.att.halox.common.beans.FN_IDPsItem;
import com.att.halox.common.beans.IDPsResponse;
import com.att.halox.common.utils.AuthsvcRequestTask;
import com.att.halox.common.utils.MyError;
import com.mycomm.MyConveyor.core.Task;
import com.mycomm.YesHttp.core.ResponseListener;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IdpResponseHandler extends ResponseListener {

    /**
     * 0 for the cookie read, 1 for the failure report, anything else for the IDP list.
     */
    public final int mode;
    /**
     * Cast to AuthsvcRequestTask in mode 1 and to retrofit2.adapter.rxjava3.e in the default path;
     * mode 0 does not read it.
     */
    public final Task callback;
    /**
     * A CookieManager in mode 0, and a Map passed into each error object in the other modes.
     */
    public final Object context;

    public IdpResponseHandler(final Task callback, Object context, final int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void responseMe(String response) {
        switch (mode){
            case 0:
                List<HttpCookie> cookies = ((CookieManager) context).getCookieStore().getCookies();
                for (HttpCookie cookie : cookies) {
                    // There is no break, so if several cookies are named azure_ssaf_stack, the
                    // last one's value is the one left set.
                    if (cookie.getName().equals("azure_ssaf_stack")) {
                        SSAFMetricsProvider.getInstance().setSSAFStack(cookie.getValue());
                    }
                }
                LogUtil.LogMe("SSAF - sendSSAFAnalyticsRequest Success.");
                break;
            case 1:
                RequestLogger.log("the response>>>:", response, HaloXCommonCore.yeslog);
                // The response is treated as a failure whatever it holds. The error carries the
                // request's client id and state, the fixed strings "onErrorResponsex" and "-1",
                // and context as its map. With a null listener only the log line is written.
                AuthsvcRequestTask aTask = (AuthsvcRequestTask)this.callback;
                if (((AuthsvcRequestTask) aTask).listener != null) {
                    AuthsvcError aError = new AuthsvcError(((AuthsvcRequestTask) aTask).request.getClient_id(), ((AuthsvcRequestTask) aTask).request.getState(), "onErrorResponsex", response, "-1", (Map)context);
                    aError.setFullFailedResponse(response);
                    ((AuthsvcRequestTask) aTask).listener.onFailed(aError);
                }
                break;
            default:
                try{
                    HaloXCommonCore.yeslog.h("the response in loadIDPs>>>:"+response);
                    final JSONObject _mainObject;
                    // A body that is not a JSON object yields one MyError with a null code and the
                    // parser message, then the method returns.
                    try{
                        _mainObject = new JSONObject(response);
                    }catch(JSONException jx){
                        //announce the call back with exception
                        if( ((retrofit2.adapter.rxjava3.e)callback).b_2 != null )
                        {
                            MyError error = new MyError(null, jx.getMessage(), (Map)context);
                            ArrayList<MyError> errors = new ArrayList<MyError>();
                            errors.add(error);
                            ((IDPsResponse) ((retrofit2.adapter.rxjava3.e)callback).b_2).onIDPsError(errors);
                        }
                        return;
                    }

                    // When errorMessageConfig is present, it wins: any fnIDPConfig array is
                    // ignored and only errors are reported.
                    if(_mainObject.has("errorMessageConfig")){
                        //there are errors.
                        JSONArray IDPerrors = _mainObject.getJSONArray("errorMessageConfig");
                        if(IDPerrors != null) {
                            ArrayList<MyError> errorList = new ArrayList<MyError>();
                            HaloXCommonCore.yeslog.e("the IDPerrors is not null!");
                            int errorlen = IDPerrors.length();
                            // Only items with both errorCode and errorMessage become errors. For
                            // [{"errorCode":"E1","errorMessage":"m"},{"errorCode":"E2"}] the list
                            // holds just E1. An array with no complete items still calls
                            // onIDPsError, with an empty list.
                            for (int i = 0; i < errorlen; i++) {
                                final JSONObject errorItem = IDPerrors.getJSONObject(i);
                                HaloXCommonCore.yeslog.e(" the errorItem-->" + errorItem);
                                if (errorItem != null) {
                                    String errorCode = null;
                                    if (errorItem.has("errorCode"))
                                        errorCode = errorItem.getString("errorCode");

                                    String errorMessage = null;
                                    if (errorItem.has("errorMessage"))
                                        errorMessage = errorItem.getString("errorMessage");
                                    if(errorCode != null && errorMessage !=null){
                                        MyError newError = new MyError(errorCode, errorMessage, (Map) context);
                                        errorList.add(newError);
                                    }
                                }
                            }//End of for-loop
                            //announce the call back with HaloXError List
                            if (((retrofit2.adapter.rxjava3.e)callback).b_2 != null)
                                ((IDPsResponse) ((retrofit2.adapter.rxjava3.e)callback).b_2).onIDPsError(errorList);
                            return;
                        }
                    }

                    // A missing or non-array fnIDPConfig makes getJSONArray throw JSONException,
                    // which the outer catch reports as a single error.
                    JSONArray IDPconfigs = _mainObject.getJSONArray("fnIDPConfig");
                    if (IDPconfigs == null) {
                        //will never come here.
                        HaloXCommonCore.yeslog.e("the IDPconfigs is null,return!");
                        if (((retrofit2.adapter.rxjava3.e)callback).b_2 != null)
                            ((IDPsResponse) ((retrofit2.adapter.rxjava3.e)callback).b_2).onIDPsResponse(null);
                    }else {

                        int size = IDPconfigs.length();
                        ArrayList<FN_IDPsItem> listIDP = new ArrayList<FN_IDPsItem>();
                        for (int j = 0; j < size; j++) {
                            final JSONObject idpConf = IDPconfigs.getJSONObject(j);
                            HaloXCommonCore.yeslog.e(" the idpConf-->" + idpConf);
                            if (idpConf != null) {
                                String idpDisplayName = null;
                                String idpLoginURL = null;
                                // A missing idpDisplayName or idpLoginUrl leaves that value null,
                                // and the item is still added.
                                try {
                                    if (idpConf.has("idpDisplayName"))
                                        idpDisplayName = idpConf.getString("idpDisplayName");

                                    if (idpConf.has("idpLoginUrl"))
                                        idpLoginURL = idpConf.getString("idpLoginUrl");
                                    HaloXCommonCore.yeslog.h("idpDisplayName>>:" + idpDisplayName + ",idpLoginURL:" + idpLoginURL + "<<<");
                                    FN_IDPsItem feedItem = new FN_IDPsItem(idpDisplayName, idpLoginURL);
                                    listIDP.add(feedItem);
                                } catch (JSONException jx) {
                                    HaloXCommonCore.yeslog.e("the JSONExceptionx in loadIDPs>>>:" + jx.getMessage());
                                    if (((retrofit2.adapter.rxjava3.e) callback).b_2 != null) {
                                        MyError error = new MyError(null, jx.getMessage(), (Map) context);
                                        ArrayList<MyError> errors = new ArrayList<MyError>();
                                        errors.add(error);
                                        ((IDPsResponse) ((retrofit2.adapter.rxjava3.e) callback).b_2).onIDPsError(errors);
                                    }
                                    return;
                                }
                            }

                        }
                        // An empty fnIDPConfig array delivers an empty list, not an error. As with
                        // every delivery here, nothing is sent when b_2 is null.
                        if (((retrofit2.adapter.rxjava3.e)callback).b_2 != null)
                            ((IDPsResponse) ((retrofit2.adapter.rxjava3.e)callback).b_2).onIDPsResponse(listIDP);
                    }
                }catch(JSONException jx){
                    // Reached when an element is not a JSON object or a needed array is not
                    // usable; reported as one MyError with a null code.
                    if( ((retrofit2.adapter.rxjava3.e)callback).b_2 != null )
                    {
                        MyError error = new MyError(null, jx.getMessage(), (Map)context);
                        ArrayList<MyError> errors = new ArrayList<MyError>();
                        errors.add(error);
                        ((IDPsResponse) ((retrofit2.adapter.rxjava3.e)callback).b_2).onIDPsError(errors);
                    }
                }
        }
    }
}
