// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: statistics events are dropped.
package com.efs.sdk.base.internal;

public class EventSink {
}
