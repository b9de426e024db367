// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: the SDK controller.
package com.efs.sdk.base.core.controller;

public class ControllerCenter {
}
