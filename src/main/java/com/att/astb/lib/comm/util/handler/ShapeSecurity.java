package com.att.astb.lib.comm.util.handler;

import java.util.Map;

/** The host's bot-defence headers, added to the SDK's requests. */
public interface ShapeSecurity {
    Map<String, String> getHeaders();
}
