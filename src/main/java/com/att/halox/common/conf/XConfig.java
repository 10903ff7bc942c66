package com.att.halox.common.conf;

import android.content.Context;

import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.core.XLogger;

/** The host's configuration from which the platform's single context is built. */
public interface XConfig {
    Context ConfigContext();

    ProjectId ConfigProjectId();

    AppInformation appInformation();

    XEnv ConfigXEnv();

    XLogger ConfigXLogger();

    void RcvHaloXCommonAPIVersion(APIVersion version);
}
