// Stand-in for the Huawei update SDK upgrade description (no registry serves it).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
