// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here; the detail page of a Taobao item.
package com.alimama.tunion.sdk.pages;

public class TUnionTradeDetailPage {
    public String itemId;
}
