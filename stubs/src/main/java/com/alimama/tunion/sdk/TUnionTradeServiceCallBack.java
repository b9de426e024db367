// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here; the answer of showing a page.
package com.alimama.tunion.sdk;

public interface TUnionTradeServiceCallBack {
    void onShowSuccess(int code);

    void onFailure(int code, String msg);
}
