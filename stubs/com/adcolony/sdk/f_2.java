// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** App options, which the stand-in does not read. */
public class f_2 {
    public f_2 c(boolean value) {
        return this;
    }
}
