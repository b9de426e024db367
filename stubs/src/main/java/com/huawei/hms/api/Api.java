// Stand-in for an HMS API descriptor (no registry serves HMS).
package com.huawei.hms.api;

public class Api<O> {
}
