// Stand-in for the StartApp ad service: no ad network is reachable here.
package com.startapp.android.publish;

import android.app.Activity;

/** Set-up of the ad service; there is nothing to set up here. */
public class StartAppSDK {

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
