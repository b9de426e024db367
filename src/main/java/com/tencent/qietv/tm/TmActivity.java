package com.tencent.qietv.tm;

import android.content.Context;
import android.content.Intent;

/**
 * Entry to the free-traffic (king card) page, which TmItemActivity shows.
 */
public final class TmActivity {

    private TmActivity() {
    }

    /**
     * The intent that opens the page. The page reads no extras, so showAll changes nothing there.
     */
    public static Intent see(Context context, boolean showAll) {
        return new Intent(context, TmItemActivity.class);
    }
}
