package com.dallenia.safepath.family.core.helpers;

/** Rules of the home base (the family's Wi-Fi hub). */
public class HomeBaseHelper {
    // A WPA2 passphrase is 8 to 63 characters; the hub cannot join with any other.
    public boolean isValidWifiPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 63;
    }
}
