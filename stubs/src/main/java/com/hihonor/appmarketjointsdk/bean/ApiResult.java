// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk, s49gmc): the Honor
// market service is not rebuilt here; the reply to a request.
package com.hihonor.appmarketjointsdk.bean;

public class ApiResult {
}
