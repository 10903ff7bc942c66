/* Stand-in for the telematics SDK (see CmtService): the type of the recording service's listener. */
package com.cmtelematics.sdk;

public interface CmtServiceListener {
}
