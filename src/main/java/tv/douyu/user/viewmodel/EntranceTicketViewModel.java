/*
 * Fetches the signed-in user's ticket orders for a given year, month, page and type, and publishes
 * each response into one lazily created LiveData. loadData sends a POST with the user token and
 * those fields. Both callbacks write the QieResult into getTickets(), so observers must inspect
 * the result itself to tell failure from success. Each response replaces the previous value.
 */
package tv.douyu.user.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.Ticket;
import tv.douyu.user.manager.UserInfoManager;

public final class EntranceTicketViewModel extends BaseViewModel {

    /**
     * Built on the first getValue call, so every later call returns that same MediatorLiveData
     * instance.
     */
    @NotNull
    public final Lazy ticketsLazy = LazyKt.lazy(() -> new MediatorLiveData<QieResult<Ticket>>());

    public EntranceTicketViewModel() {
    }

    @NotNull
    public final MediatorLiveData<QieResult<Ticket>> getTickets() {
        return (MediatorLiveData<QieResult<Ticket>>) ticketsLazy.getValue();
    }

    /**
     * page and type are sent as decimal strings, while year and month pass through unchanged.
     */
    public final void loadData(@NotNull String year, @NotNull String month, int page, int type) {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("page", String.valueOf(page))
                .put("year", year)
                .put("month", month)
                .put("type", String.valueOf(type))
                .POST("app_api/app_room/user_ticket_order", new QieEasyListener<Ticket>(this) {

                    @Override
                    public void onFailure(@NotNull QieResult<Ticket> result) {
                        // Failures go to the same LiveData as successes rather than to a separate
                        // error channel.
                        getTickets().setValue(result);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<Ticket> result) {
                        getTickets().setValue(result);
                    }
                });
    }
}
