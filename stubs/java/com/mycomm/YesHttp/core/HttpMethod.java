// Stand-in for the com.mycomm YesHttp library (not served by any registry): the request methods.
package com.mycomm.YesHttp.core;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
