// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: log cache format version 2.
package com.efs.sdk.base.internal;

public class CacheModuleV2 implements CacheModule {
}
