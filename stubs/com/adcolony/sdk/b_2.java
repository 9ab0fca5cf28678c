// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

/** Ad options: the confirmation and result dialogs, which the stand-in never shows. */
public class b_2 {
    public b_2 a(boolean confirmationDialog) {
        return this;
    }

    public b_2 b(boolean resultsDialog) {
        return this;
    }
}
