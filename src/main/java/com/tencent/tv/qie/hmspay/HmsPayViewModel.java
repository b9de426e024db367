/*
 * Issues the pay page's network requests: getting the exchange list, submitting an order, polling
 * order status, loading the task list and claiming a task reward. Each reply goes into its own
 * MediatorLiveData. Every listener writes the QieResult on both success and failure, after running
 * the base failure handling, so observers get one value per request and must inspect it to tell
 * the two cases apart. Requests through QieNetClient add the user token; those through
 * QieNetClient2 do not call putToken here.
 */
package com.tencent.tv.qie.hmspay;

import androidx.lifecycle.MediatorLiveData;

import com.torvevia.task.TaskCenterBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.bean.EGanCountBean;
import com.tencent.tv.qie.usercenter.wallet.bean.SubmitOrderBean;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.EGanListBean;

public class HmsPayViewModel extends BaseViewModel {

    /**
     * Each holder has a getter and can be swapped by a setter; results go to whatever object the
     * field holds when the reply arrives, so observers must attach to the current instance.
     */
    private MediatorLiveData<QieResult<EGanCountBean>> orderStatusResp = new MediatorLiveData<>();

    private MediatorLiveData<QieResult<SubmitOrderBean>> submitOrderResp = new MediatorLiveData<>();

    private MediatorLiveData<QieResult<EGanListBean>> eganListResp = new MediatorLiveData<>();

    private MediatorLiveData<QieResult<String>> finishEggResp = new MediatorLiveData<>();

    private MediatorLiveData<QieResult<TaskCenterBean>> payTaskResp = new MediatorLiveData<>();

    public void getEganList() {

        QieNetClient2.getIns().put().GET("v1/android/exchange", new QieEasyListener2<EGanListBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<EGanListBean> t) {
                eganListResp.setValue(t);
            }

            @Override
            public void onFailure(@NotNull QieResult<EGanListBean> result) {
                // Base handling runs before the value is posted, so any side effects it has happen
                // first.
                super.onFailure(result);
                eganListResp.setValue(result);
            }
        });
    }

    public MediatorLiveData<QieResult<EGanListBean>> getEganListResp() {
        return eganListResp;
    }

    public void getEgg(String task) {
        // The task id is sent as the task parameter of a POST that carries the user token.
        QieNetClient.getIns().putToken().put("task", task).POST("api/v1/finished_task_send_gooegg", new QieEasyListener<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> t) {
                finishEggResp.setValue(t);
            }

            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                super.onFailure(result);
                finishEggResp.setValue(result);
            }
        });
    }

    public MediatorLiveData<QieResult<String>> getFinishEggResp() {
        return finishEggResp;
    }

    //查询订单状态
    public void getOrderStatus(String orderId) {
        // Looks up the order by its id, sent as the order parameter; each call posts a new value,
        // so a caller that polls sees every reply.
        QieNetClient2.getIns().put("order", orderId).GET("v1/android/order/status", new QieEasyListener2<EGanCountBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<EGanCountBean> t) {
                orderStatusResp.setValue(t);
            }

            @Override
            public void onFailure(@NotNull QieResult<EGanCountBean> result) {
                super.onFailure(result);
                orderStatusResp.setValue(result);
            }
        });
    }

    public MediatorLiveData<QieResult<EGanCountBean>> getOrderStatusResp() {
        return orderStatusResp;
    }

    public void getPayTask() {
        QieNetClient.getIns().putToken().GET("api/task_info_app/task_list", new QieEasyListener<TaskCenterBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<TaskCenterBean> t) {
                payTaskResp.setValue(t);
            }

            @Override
            public void onFailure(@NotNull QieResult<TaskCenterBean> result) {
                super.onFailure(result);
                payTaskResp.setValue(result);
            }
        });
    }

    public MediatorLiveData<QieResult<TaskCenterBean>> getPayTaskResp() {
        return payTaskResp;
    }

    public MediatorLiveData<QieResult<SubmitOrderBean>> getSubmitOrderResp() {
        return submitOrderResp;
    }

    /**
     * Replacing a holder leaves observers of the old one without further results, including
     * replies to requests already in flight.
     */
    public void setEganListResp(MediatorLiveData<QieResult<EGanListBean>> eganListResp) {
        this.eganListResp = eganListResp;
    }

    public void setFinishEggResp(MediatorLiveData<QieResult<String>> finishEggResp) {
        this.finishEggResp = finishEggResp;
    }

    public void setOrderStatusResp(MediatorLiveData<QieResult<EGanCountBean>> orderStatusResp) {
        this.orderStatusResp = orderStatusResp;
    }

    public void setPayTaskResp(MediatorLiveData<QieResult<TaskCenterBean>> payTaskResp) {
        this.payTaskResp = payTaskResp;
    }

    public void setSubmitOrderResp(MediatorLiveData<QieResult<SubmitOrderBean>> submitOrderResp) {
        this.submitOrderResp = submitOrderResp;
    }

    /**
     * The three values are sent as the pt, amount and extend parameters of the POST; the reply,
     * success or failure, lands in submitOrderResp.
     */
    public void submitOrder(String pt, String amount, String extend) {
        QieNetClient2.getIns().put("pt", pt).put("amount", amount).put("extend", extend).POST("v1/pay", new QieEasyListener2<SubmitOrderBean>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<SubmitOrderBean> t) {
                submitOrderResp.setValue(t);
            }

            @Override
            public void onFailure(@NotNull QieResult<SubmitOrderBean> result) {
                super.onFailure(result);
                submitOrderResp.setValue(result);
            }
        });
    }
}
