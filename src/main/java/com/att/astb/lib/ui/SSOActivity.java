/*
 * Offers the user a list of kept SSO sign-ins for the current client. onCreate walks every user id
 * in SSOStore and keeps an entry only when e.w0 returns one that has a token and a client ID equal
 * to VariableKeeper.currentClientID. With no such entry it finishes and reports NO_SSO_ACCOUNT to
 * the handler; otherwise a tap on a row finishes and passes that user's token to the handler.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.beans.userLogonInfo;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;
import com.att.astb.lib.util.VariableKeeper;

import java.util.ArrayList;
import java.util.List;

/**
 * Native single sign-on: lists the kept sign-ins of this client that the SSO store shares; a tap
 * hands that user's token to the handler. With none, the handler gets the failure and the chain
 * moves on.
 */
public class SSOActivity extends BaseActivity {
    /**
     * Static because startFromAppContext runs before the activity exists; each call replaces it.
     */
    private static AuthHandler authHandler;

    public static void startFromAppContext(AuthHandler handler, ShapeSecurity security) {
        authHandler = handler;
        shapeSecurity = security;
        Context context = com.google.android.material.shape.e.b_2;
        context.startActivity(new Intent(context, SSOActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<userLogonInfo> users = new ArrayList<>();
        for (String userId : com.att.astb.lib.sso.SSOStore.userIds()) {
            userLogonInfo info = com.google.android.gms.dynamite.e.w0(userId);
            // A null currentClientID rejects every entry, so the empty-list path runs.
            if (info != null && info.getToken() != null && VariableKeeper.currentClientID != null
                    && VariableKeeper.currentClientID.equals(info.getClientID())) users.add(info);
        }
        if (users.isEmpty()) {
            finish();
            authHandler.onFailed("NO_SSO_ACCOUNT", AuthenticationMethod.NATIVE_SSO);
            return;
        }
        List<String> labels = new ArrayList<>();
        for (userLogonInfo u : users) labels.add(u.getUserid());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // position indexes users directly because labels was built from users in the same order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            finish();
            authHandler.onSuccess(users.get(position).getToken(), SSOActivity.this);
        });
        setContentView(list);
    }
}
