// Stand-in for the StartApp ad service: no ad network is reachable here, so there is never an
// ad to show.
package com.startapp.android.publish;

import android.content.Context;

/** The fallback ad: loadAd fetches nothing and showAd shows nothing. */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }

    public void loadAd() {
    }
}
