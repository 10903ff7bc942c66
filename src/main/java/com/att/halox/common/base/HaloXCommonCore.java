package com.att.halox.common.base;

import android.content.Context;

import com.att.halox.HaloCHotUpdate.utils.HttpResourceProvider;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.conf.AppInformation;
import com.att.halox.common.conf.CCLanguage;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.XLogger;
import com.mycomm.YesHttp.core.YesLog;

/**
 * The platform's state shared by its facade and its requests: the project, environment, language
 * and the request logger.
 */
public abstract class HaloXCommonCore {
    public static ProjectId mProjectId;
    public static XEnv mXEnv;
    public static CCLanguage mLanguage;
    public static AppInformation haloAppInfor;
    public static com.att.halox.common.core.FireBaseNotificationListener fireBaseNotificationListener;
    public static final YesLog yeslog = new YesLog("HaloX");

    protected final Context mContext;
    protected final XLogger mLogger;
    protected final XConfig mConfig;

    protected HaloXCommonCore(Context context, ProjectId projectId, XEnv xEnv, XLogger logger, CCLanguage language, XConfig config) {
        this.mContext = context == null ? null : context.getApplicationContext();
        this.mLogger = logger;
        this.mConfig = config;
        mProjectId = projectId;
        mXEnv = xEnv;
        mLanguage = language;
        HttpResourceProvider.init(mContext);
        // the hot update of the remote configuration the SDK reads (the carrier list)
        HttpResourceProvider.fetch(com.att.halox.HaloCHotUpdate.utils.RemoteConfigLoader.CARRIER_CONFIG);
    }

    /** Forgets the project and app so that a new context can be built. */
    protected void onCleanApp() {
        mProjectId = null;
        mXEnv = null;
        mLanguage = null;
        haloAppInfor = null;
    }
}
