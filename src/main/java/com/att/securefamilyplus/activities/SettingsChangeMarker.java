/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.att.securefamilyplus.activities;

public interface SettingsChangeMarker {
}
