/*
 * Runs four user-center requests and publishes each response through its own MutableLiveData. The
 * coupon list, voucher list, video orders and voucher exchange each have a getter that creates its
 * channel on first access, and a request method that fills it. A response writes the QieResult
 * into the channel on both success and failure, so observers get every outcome and must check the
 * result themselves. A later response replaces the value left by an earlier one. All requests
 * except the coupon list send the current user token.
 */
package com.tencent.tv.qie.usercenter.card.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.card.bean.CouponListBean;
import com.tencent.tv.qie.usercenter.card.bean.MyCardTicketListBean;
import com.tencent.tv.qie.usercenter.card.bean.MyVideoOrderListBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

/**
 * 付费视频的订单
 */
public final class VideoOrderViewModel extends BaseViewModel {
    @NotNull
    private final Lazy convertVideoCardLazy = LazyKt.lazy(VideoOrderViewModel::createConvertVideoCardLiveData);
    @NotNull
    private final Lazy videoCardDetailLazy = LazyKt.lazy(VideoOrderViewModel::createVideoCardDetailLiveData);
    @NotNull
    private final Lazy myVideoOrderLazy = LazyKt.lazy(VideoOrderViewModel::createMyVideoOrderLiveData);
    @NotNull
    private final Lazy couponListBeanLazy = LazyKt.lazy(VideoOrderViewModel::createCouponListBeanLiveData);

    //我的优惠券列表
    @NotNull
    public final MutableLiveData<QieResult<CouponListBean>> getCouponListBean() {
        // The Lazy and its factory are raw types, so the generic type of the channel is only
        // asserted by this cast.
        return (MutableLiveData<QieResult<CouponListBean>>) couponListBeanLazy.getValue();
    }

    /**
     * Static factory used by the lazy initializer; it returns a fresh, empty raw MutableLiveData.
     */
    public static MutableLiveData createCouponListBeanLiveData() {
        return new MutableLiveData();
    }

    //获取视频订单列表
    @NotNull
    public final MutableLiveData<QieResult<MyVideoOrderListBean>> getMyVideoOrder() {
        return (MutableLiveData<QieResult<MyVideoOrderListBean>>) myVideoOrderLazy.getValue();
    }

    public static MutableLiveData createMyVideoOrderLiveData() {
        return new MutableLiveData();
    }

    @NotNull
    public final MutableLiveData<QieResult<MyCardTicketListBean>> getVideoCardDetail() {
        return (MutableLiveData<QieResult<MyCardTicketListBean>>) videoCardDetailLazy.getValue();
    }

    public static MutableLiveData createVideoCardDetailLiveData() {
        return new MutableLiveData();
    }

    //兑换视频券
    @NotNull
    public final MutableLiveData<QieResult<String>> getConvertVideoCard() {
        return (MutableLiveData<QieResult<String>>) convertVideoCardLazy.getValue();
    }

    public static MutableLiveData createConvertVideoCardLiveData() {
        return new MutableLiveData();
    }

    /**
     * Uses QieNetClient2 and QieEasyListener2 and, unlike the other requests, sends no token; both
     * numbers go out as strings, e.g. (20, 1) sends page=1 and page_size=20.
     */
    public final void getCouponList(int pageSize, int page) {
        QieNetClient2.getIns()
                .put("page", String.valueOf(page))
                .put("page_size", String.valueOf(pageSize))
                .GET("v1/redenvelope/coupon", new QieEasyListener2<CouponListBean>(this) {
                    @Override
                    public void onQieSuccess(QieResult<CouponListBean> it) {
                        getCouponListBean().setValue(it);
                    }

                    @Override
                    public void onFailure(QieResult<CouponListBean> it) {
                        // The base failure handling runs first, then the failed result is
                        // published the same way as a success.
                        super.onFailure(it);
                        getCouponListBean().setValue(it);
                    }

                });
    }

    /**
     * The int argument is sent as the "page" query value, e.g. videoCardDetail(2) sends page=2.
     */
    public final void videoCardDetail(int type) {
        // The token is read from UserInfoManager each time the request is made, not stored in the
        // view model.
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("page", type + "")
                .GET("app_api/convert_card_list/video_card_detail", new QieEasyListener<MyCardTicketListBean>(this) {
                    @Override
                    public void onQieSuccess(QieResult<MyCardTicketListBean> it) {
                        getVideoCardDetail().setValue(it);
                    }

                    @Override
                    public void onFailure(QieResult<MyCardTicketListBean> it) {
                        super.onFailure(it);
                        getVideoCardDetail().setValue(it);
                    }
                });
    }

    //我的付费视频订单
    public final void myVideoOrder(int page) {
        // Publishes into the channel returned by getMyVideoOrder.
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("page", String.valueOf(page))
                .GET("api/video_app_user/my_video_order", new QieEasyListener<MyVideoOrderListBean>(this) {
                    @Override
                    public void onQieSuccess(QieResult<MyVideoOrderListBean> it) {
                        getMyVideoOrder().setValue(it);
                    }

                    @Override
                    public void onFailure(QieResult<MyVideoOrderListBean> it) {
                        super.onFailure(it);
                        getMyVideoOrder().setValue(it);
                    }
                });
    }

    //兑换视频券
    public final void convertVideoCard(@NotNull String code) {
        // Concatenating with "" turns a null code into the text "null" rather than throwing.
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("code", "" + code)
                .GET("app_api/convert_card_list/convert_video_card", new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(QieResult<String> it) {
                        getConvertVideoCard().setValue(it);
                    }

                    @Override
                    public void onFailure(QieResult<String> it) {
                        super.onFailure(it);
                        getConvertVideoCard().setValue(it);
                    }
                });
    }

}
