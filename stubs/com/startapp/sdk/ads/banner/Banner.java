// Stand-in for the StartApp ad SDK's banner, which no registry here serves: an empty frame that
// loads no ad and so takes no room.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
