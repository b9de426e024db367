// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: one step of the log chain; no further step is linked, so a record handed on is
// dropped.
package com.efs.sdk.base.internal;

import com.efs.sdk.base.core.model.LogDto;

public abstract class LogHandler {
    public abstract void handle(LogDto logDto);

    public void passToNext(LogDto logDto) {
    }
}
