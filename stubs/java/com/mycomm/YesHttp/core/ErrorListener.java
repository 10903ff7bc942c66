// Stand-in for the com.mycomm YesHttp library (not served by any registry): receives a failed
// request (an HTTP error status, or no answer).
package com.mycomm.YesHttp.core;

public abstract class ErrorListener {
    public abstract void errorMe(YesHttpError error);
}
