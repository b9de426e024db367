// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: counts of sent log records.
package com.efs.sdk.base.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class SendCounter {
    public final AtomicInteger sendCount = new AtomicInteger();
    public final AtomicInteger immediateCount = new AtomicInteger();
}
