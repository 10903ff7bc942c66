// Stand-in for the com.mycomm YesHttp library (not served by any registry): receives the body of
// a successful (2xx/3xx) answer.
package com.mycomm.YesHttp.core;

public abstract class ResponseListener {
    public abstract void responseMe(String response);
}
