/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.att.securefamilyplus.activities;

public final class AppStartupHolder {
}
