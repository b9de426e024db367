// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: a log cache format.
package com.efs.sdk.base.internal;

public interface CacheModule {
}
