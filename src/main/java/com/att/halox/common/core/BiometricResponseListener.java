package com.att.halox.common.core;

/** Receives a biometric check's outcome. */
public interface BiometricResponseListener {
}
