// Stand-in for the TVK module updater's record of one installed module (moduleupdate): no module
// is downloaded here, so records are only kept by name.
package com.tencent.qqlive.moduleupdate;

public class TVKLocalInfoRecord {
}
