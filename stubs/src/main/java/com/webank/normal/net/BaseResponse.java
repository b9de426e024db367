// Stand-in for the WeBank face verification SDK's response base (com.webank.normal.net): the
// verification server is not reachable here, so no response is ever read into it.
package com.webank.normal.net;

public class BaseResponse<T> {
}
