// Stand-in for the StartApp SDK (ad services are not rebuilt): a banner that stays empty.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
