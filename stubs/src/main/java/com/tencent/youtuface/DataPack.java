// Stand-in for the YouTu face-liveness SDK's result pack (com.tencent.youtuface): the native
// detector that fills it is not available here, so a pack holds only what was put in it.
package com.tencent.youtuface;

public class DataPack {
    public String log;
}
