// Stand-in for the com.hadoopz OpenCarrierDetector library (not served by any registry): the
// carriers it can name.
package com.hadoopz.OpenCarrierDetector;

public enum Carrier {
    US_ATT, US_VERIZON, US_TMOBILE
}
