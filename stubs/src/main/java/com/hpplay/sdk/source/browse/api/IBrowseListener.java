// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt:
// receives the devices found by a search.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    /** Result code of a finished search. */
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> devices);
}
