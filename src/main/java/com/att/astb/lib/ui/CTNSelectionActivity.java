/*
 * Activity that lists SIM display names and, on a tap, hands off to DeviceAuthActivity.
 * startFromAppContext must run first: it stores the handler, bot-defence headers and origin in
 * static fields that onCreate and the tap handler read, so a second start replaces them for every
 * instance. An empty SIM list closes the screen and reports the failure instead.
 */
package com.att.astb.lib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.att.astb.lib.authentication.AuthHandler;
import com.att.astb.lib.comm.util.handler.ShapeSecurity;
import com.att.astb.lib.constants.AuthenticationMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which of the device's brand-carrier SIMs signs in by EAP (shown when there are two or
 * more); the pick goes on to the device authentication. With none, the handler gets the failure.
 */
public class CTNSelectionActivity extends BaseActivity {
    private static AuthHandler authHandler;
    private static String originationPoint;

    public static void startFromAppContext(AuthHandler handler, ShapeSecurity security, String origin) {
        authHandler = handler;
        shapeSecurity = security;
        originationPoint = origin;
        Context context = com.google.android.material.shape.e.b_2;
        // The new-task flag lets the start work from a Context that is not an Activity; without
        // it, that start throws.
        context.startActivity(new Intent(context, CTNSelectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<SubscriptionInfo> sims = com.google.android.gms.common.wrappers.a.r(this);
        if (sims.isEmpty()) {
            // finish() comes before onFailed, and the return stops the list from being built.
            finish();
            authHandler.onFailed("NO_ELIGIBLE_SIM", AuthenticationMethod.EAP_AUTH);
            return;
        }
        List<String> labels = new ArrayList<>();
        for (SubscriptionInfo sim : sims) labels.add(String.valueOf(sim.getDisplayName()));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            finish();
            DeviceAuthActivity.startFromAppContext(authHandler, false, false, null, null, null, null, null, null, shapeSecurity, originationPoint);
        });
        setContentView(list);
    }
}
