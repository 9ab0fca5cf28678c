// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A filled interstitial. a() shows it, posted on the main looper: opened, the user's clicks, the
 * reward to the registered reward listener, closed. It expires an hour after its fill, told first
 * through onExpiring; j() destroys it.
 */
public class j {
    static final long EXPIRY_MS = 60 * 60 * 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final k listener;
    private boolean expired;
    private boolean destroyed;

    j(k listener) {
        this.listener = listener;
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                expired = true;
                j.this.listener.onExpiring(j.this);
            }
        }, EXPIRY_MS);
    }

    public boolean a() {
        if (expired || destroyed) {
            return false;
        }
        final int clicks = a_2.clicksPerShow;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(j.this);
                for (int i = 0; i < clicks; i++) {
                    listener.onClicked(j.this);
                }
                if (a_2.rewardListener != null) {
                    a_2.rewardListener.onReward(new l());
                }
                listener.onClosed(j.this);
            }
        });
        return true;
    }

    public boolean g() {
        return expired;
    }

    public boolean j() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        return true;
    }
}
