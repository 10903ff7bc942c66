// Stand-in for the com.mycomm YesHttp library (not served by any registry): the logger a request
// is given; e() for debug detail, h() for notable events.
package com.mycomm.YesHttp.core;

import android.util.Log;

public class YesLog {
    private final String tag;

    public YesLog(String tag) {
        this.tag = tag;
    }

    public void e(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void h(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
