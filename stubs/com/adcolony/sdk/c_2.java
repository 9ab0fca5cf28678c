// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** Ad view size. */
public class c_2 {
    /** The 320x50 banner. */
    public static final c_2 b = new c_2();

    private c_2() {
    }
}
