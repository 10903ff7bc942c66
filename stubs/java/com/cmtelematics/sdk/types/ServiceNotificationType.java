/* Stand-in for the telematics SDK (see CmtService): the kinds of its service notifications. */
package com.cmtelematics.sdk.types;

public enum ServiceNotificationType {
    ANOMALY
}
