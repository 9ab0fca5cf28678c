// Stand-in for the AdColony SDK (an ad service, not rebuilt here), under the names this project imports.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A filled banner view. A click on it plays the user's click-through: clicked, left the
 * application, and closed on return. b() destroys it and takes it off its parent.
 */
public class d_2 extends FrameLayout {
    d_2(Context context, final e_2 listener) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClicked(d_2.this);
                listener.onLeftApplication(d_2.this);
                listener.onClosed(d_2.this);
            }
        });
    }

    public boolean b() {
        setOnClickListener(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
