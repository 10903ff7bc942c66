/*
 * Stand-in for the telematics SDK's recording service (com.cmtelematics.sdk, which no registry
 * serves): the members the app calls. The SDK starts the app's subclass, which gives the listener
 * that is told of the recording; drives themselves are not recorded here.
 */
package com.cmtelematics.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class CmtService extends Service {
    private CmtServiceListener listener;

    /** The app's listener of this recording service. */
    public abstract CmtServiceListener createListener(CmtService cmtService);

    @Override
    public void onCreate() {
        super.onCreate();
        listener = createListener(this);
    }

    public CmtServiceListener getListener() {
        return listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
