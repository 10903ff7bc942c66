package com.att.halox.common.pluginBoss.RemoteConfigurations;

/** The platform's remote configuration. */
public interface HaloXRemoteConfig {
}
