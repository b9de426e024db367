// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: the answer to a log upload.
package com.efs.sdk.base.http;

public class HttpResponse {
    public String data;
}
