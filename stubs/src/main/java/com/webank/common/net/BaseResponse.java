// Stand-in for the WeBank face SDK's reply header (com.webank.common.net): the code and message the
// verification server would send; no server answers here, so none is ever filled.
package com.webank.common.net;

public class BaseResponse {
    public String code;
    public String msg;
}
