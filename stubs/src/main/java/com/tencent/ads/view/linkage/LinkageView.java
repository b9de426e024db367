// Stand-in for the Tencent ad SDK's linked ad view (com.tencent.ads.view.linkage): the view a linked
// ad shows in; no ad fills it here.
package com.tencent.ads.view.linkage;

import android.content.Context;
import android.widget.FrameLayout;

public class LinkageView extends FrameLayout {
    public LinkageView(Context context) {
        super(context);
    }
}
