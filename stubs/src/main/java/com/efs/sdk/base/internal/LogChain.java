// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: the chain of log steps.
package com.efs.sdk.base.internal;

public class LogChain {
    public LogHandler head;
}
