// Stand-in for the com.hadoopz OpenCarrierDetector library (not served by any registry): names the
// carrier of an MCC+MNC from a small table of US network codes; any other code gives null.
package com.hadoopz.OpenCarrierDetector;

import java.util.HashMap;
import java.util.Map;

public final class CarrierDetector {
    private static final Map<String, Carrier> CODES = new HashMap<>();

    static {
        for (String c : new String[]{"310410", "310150", "310170", "310280", "310380", "310560", "310680", "311180"}) {
            CODES.put(c, Carrier.US_ATT);
        }
        for (String c : new String[]{"311480", "310004", "310012"}) {
            CODES.put(c, Carrier.US_VERIZON);
        }
        for (String c : new String[]{"310260", "310160", "310200", "310210", "310220", "310230", "310240", "310250", "310270", "310310", "310490", "310660", "310800"}) {
            CODES.put(c, Carrier.US_TMOBILE);
        }
    }

    private CarrierDetector() {
    }

    public static Carrier detect(String mccMnc) {
        return mccMnc == null ? null : CODES.get(mccMnc);
    }
}
