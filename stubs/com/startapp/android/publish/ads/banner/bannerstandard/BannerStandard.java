// Stand-in for the StartApp ad SDK, which no registry serves: an empty banner view; loading and
// showing it fetch and draw nothing.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerStandard extends View {
    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
    }

    public void showBanner() {
    }
}
