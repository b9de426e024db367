// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): QQ is not installed here, so
// no payment answer ever arrives; this listener would receive it.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
