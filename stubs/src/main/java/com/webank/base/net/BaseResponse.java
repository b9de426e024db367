// Stand-in for the WeBank face SDK's reply header (com.webank.base.net): the code and message the
// verification server would send; no server answers here, so none is ever filled.
package com.webank.base.net;

public class BaseResponse {
    public String code;
    public String msg;
}
