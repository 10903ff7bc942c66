package androidx.viewpager2.widget;

import android.content.Context;

import com.att.astb.lib.util.LogUtil;
import com.att.halox.common.beans.APIVersion;
import com.att.halox.common.beans.ProjectId;
import com.att.halox.common.beans.XEnv;
import com.att.halox.common.conf.AppInformation;
import com.att.halox.common.conf.XConfig;
import com.att.halox.common.core.FirstNetRevoker;
import com.att.halox.common.core.XLogger;

/**
 * App code under a library package name. Selector 10 is the platform's session revoker (owner the
 * platform). Selector 6 is the login SDK's configuration of the platform (owner the SDK's state):
 * the SDK's context, its project (the HaloC sign-in), its language and environment.
 */
public final class l implements FirstNetRevoker, XConfig {
    public final Object b_2;
    public final int a;

    public l(Object owner, int selector) {
        this.b_2 = owner;
        this.a = selector;
    }

    @Override
    public Context ConfigContext() {
        return com.google.android.material.shape.e.b_2;
    }

    @Override
    public ProjectId ConfigProjectId() {
        return ProjectId.MK_HALOC;
    }

    @Override
    public AppInformation appInformation() {
        return com.google.android.gms.dynamite.e::O;
    }

    @Override
    public XEnv ConfigXEnv() {
        for (XEnv env : XEnv.values()) {
            if (env.name().equalsIgnoreCase(com.att.astb.lib.util.VariableKeeper.environment)) return env;
        }
        return null;
    }

    @Override
    public XLogger ConfigXLogger() {
        return null;
    }

    @Override
    public void RcvHaloXCommonAPIVersion(APIVersion version) {
        LogUtil.LogMe("auth platform API version " + version);
    }
}
