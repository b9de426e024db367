// Stand-in for the Huawei ID sign-out result (no registry serves HMS).
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
