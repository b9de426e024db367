/*
 * Drives the card-collection raffle inside a live room for a FragmentActivity. A
 * CollectionViewModel shared across the activity supplies the active card, which is shown as a
 * countdown card in a horizontal or vertical holder. Tapping the card requests the raffle's start
 * data and opens CardCollectionDialog, where the user sends the required gift or a danmu. Start
 * and end events arrive through EventBus, room data and the room id through LiveEventBus, and join
 * results through joinSuccess and joinFailed. onDestroy must be called to unregister from
 * EventBus.
 */
package tv.douyu.roompart.card_collection;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.evmeto.lib.xdanmuku.bean.RoomGiftMsgBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.RoomGiftMsgEvent;
import com.tencent.tv.qie.net.QieResult;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.CollectCardEndEvent;

public class CollectionDelegate {
    /**
     * Shown while a raffle request or gift send is pending. It is dismissed by the start-data
     * observer, joinSuccess or joinFailed.
     */
    private KProgressHUD progressHud;
    /**
     * The one start or end dialog currently tracked. Each new dialog first dismisses the previous
     * one if it is still added.
     */
    private CardCollectionDialog cardDialog;
    private FragmentActivity activity;
    /**
     * Selects the horizontal holder when true and the vertical one when false. Only
     * doLandscapeMode changes it.
     */
    private boolean landscape = false;
    private DanmuManager danmuManager;
    private CollectionViewModel viewModel;
    /**
     * The holder the card was last placed in; clearContainer and doLandscapeMode act on it.
     */
    private FrameLayout container;//容器
    private OnGiftSendListener giftSendListener;
    /**
     * Raffle ids already joined, so the success toast and the dialog dismissal happen once per
     * raffle.
     */
    private HashMap<String, Boolean> joinedRaffles = new HashMap<>();//加入的抽奖id
    private RoomBean roomBean;
    private String currentRoomId;

    public CollectionDelegate(FragmentActivity activity, DanmuManager danmuManager) {
        this.activity = activity;
        this.danmuManager = danmuManager;
        // Scoped to the activity, so any caller using the same activity gets this same instance
        // with its card data and holders.
        if (activity != null) {
            viewModel = ViewModelProviders.of(this.activity).get(CollectionViewModel.class);
        }
        if (viewModel != null) {
            viewModel.collectionData().observe(this.activity, this::showCollectionCard);
            // The start-data response always dismisses the HUD, but the dialog opens only for
            // error 0 with non-null data.
            viewModel.rafStartBeanData().observe(this.activity, listQieResult -> {
                progressHud.dismiss();
                if (listQieResult.getError() == 0) {
                    if (listQieResult.getData() != null) {
                        showStartDialog(listQieResult.getData());
                    }
                }
            });
        }
        progressHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        EventBus.getDefault().register(this);
        // The result's data is cast to RoomBean. Start events are matched against it to tell this
        // room's raffles from raffles in other rooms.
        LiveEventBus
                .get("PLAYER_ROOMBEAN", QieResult.class)
                .observe(this.activity, (s -> setRoomBean((RoomBean) s.getData())));
        LiveEventBus
                .get("PLAYER_ROOM_ID", String.class)
                .observe(this.activity, (s -> {
                    // The first room id is only recorded. When a later id differs, it clears the
                    // card and records the new id.
                    if ((!TextUtils.isEmpty(currentRoomId))) {
                        if (!TextUtils.equals(currentRoomId, s)) {
                            changeRoom();
                            currentRoomId = s;
                        }
                    } else {
                        currentRoomId = s;
                    }
                }));
    }





    public void setRoomBean(RoomBean data) {
        roomBean = data;
    }

    public void setOnGiftSendListener(OnGiftSendListener giftSendListener) {
        this.giftSendListener = giftSendListener;
    }

    private void showCollectionCard(Collection collection) {
        if (activity != null) {
            if (landscape) {
                container = viewModel.getHorHolder();
            } else {
                container = viewModel.getVerHolder();
            }
            if (container != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_gift_card, null);
                CountDownTimerView mTime = inflate
                        .findViewById(R.id.mTime);
                mTime.setTimeFormat("mm:ss");

                // The countdown is end_time minus now_time, each parsed as a long with null read
                // as 0. For example, end "1600" and now "1000" start it at 600. A start event sets
                // now to "0", so its count_down is used unchanged.
                mTime.initTime((collection.getEnd_time() == null ? 0 : Long.parseLong(collection.getEnd_time()))
                        - (collection.getNow_time() == null ? 0 : Long.parseLong(collection.getNow_time())));
                mTime.onResume();
                inflate.setOnClickListener(v -> {
                    // The raffle is requested only when LoginActivity.jump returns false. The
                    // answer comes back through the rafStartBeanData observer set up in the
                    // constructor.
                    if (!LoginActivity.jump("直播抽奖")) {
                        if (viewModel != null) {
                            progressHud.show();
                            viewModel.collectionWithId(collection.getRaffle_id());
                        }

                    }
                });
                inflate.findViewById(R.id.close).setOnClickListener(v -> {
                    clearContainer();
                });
                if (container != null) {
                    container.addView(inflate, 0);

                }
            }

        }
    }

    private void showStartDialog(CollectionCardStartBean data) {
        if (cardDialog != null) {
            if (cardDialog.isAdded()) {
                cardDialog.dismiss();
            }
        }
        CardCollectionDialog dialog = CardCollectionDialog.seeStart(data, landscape);
        dialog.setOnCardCollectionClickListener(new CardCollectionDialog.CardCollectionListener() {
            @Override
            public void onGiftSend(CollectionCardStartBean cardStartBean, int num) {
                // The balance and the gift price are compared as longs, with null read as 0. A
                // balance of 50 against a price of 100 asks the listener for a recharge and closes
                // the dialog through joinFailed.
                long yuChiCnt = UserInfoManger.getInstance().getYuChiCountStr() == null ? 0 : Long.parseLong(UserInfoManger.getInstance().getYuChiCountStr());
                long giftPrice = cardStartBean.getGift_price() == null ? 0 : Long.parseLong(cardStartBean.getGift_price());
                if (yuChiCnt < giftPrice) {
                    if (giftSendListener != null) {
                        giftSendListener.showRechargeDialog();
                    }
                    joinFailed();
                } else {
                    // The HUD stays up until joinSuccess or joinFailed dismisses it.
                    progressHud.show();
                    GiftBean giftBean = new GiftBean();
                    giftBean.setId(cardStartBean.getGift_id());
                    giftBean.setName(cardStartBean.getGift_name());
                    giftBean.setPC(cardStartBean.getGift_price());
                    if (giftSendListener != null) {
                        // The last argument is true only when gift_send_type equals "2".
                        giftSendListener.onGiftSend(giftBean, String.valueOf(num), TextUtils.equals(cardStartBean.getGift_send_type(), "2"));
                    }
                }
            }

            @Override
            public void onDanmuSend(String msg) {
                // The text is stored in the ViewModel before DanmuManager sends it.
                viewModel.setSendContent(msg);
                danmuManager.sendDanmu(msg, 0);
            }
        });
        cardDialog = dialog;
        cardDialog.show(activity.getSupportFragmentManager(),
                CardCollectionDialog.class.getName());
    }

    public void joinSuccess() {
        progressHud.dismiss();
        if (viewModel != null) {
            // The card comes from the ViewModel's current value. When there is none, only the HUD
            // is dismissed.
            Collection cardInfo = viewModel.collectionData().getValue();
            if (cardInfo != null) {
                // A missing or false entry counts as not joined. Later successes for the same
                // raffle id only dismiss the HUD.
                if (joinedRaffles.get(cardInfo.getRaffle_id()) == null || !joinedRaffles.get(cardInfo.getRaffle_id())) {
                    joinedRaffles.put(cardInfo.getRaffle_id(), true);
                    ToastUtils.getInstance().toast("成功参与集卡，祝你好运");
                    if (cardDialog != null) {
                        if (cardDialog.isAdded()) {
                            cardDialog.dismiss();
                        }
                    }
                }
            }
        }
    }

    public void joinFailed() {
        progressHud.dismiss();
        if (cardDialog != null) {
            if (cardDialog.isAdded()) {
                cardDialog.dismiss();
            }
        }
    }

    public void onGiftSend(int num) {
    }

    public void onEventMainThread(CollectCardStartEvent event) {
        // Start events are ignored while no RoomBean is known. changeRoom clears it, so events are
        // dropped until PLAYER_ROOMBEAN delivers the next room.
        if (roomBean != null && event != null && event.getCollectionCardStartBean() != null) {
            if (TextUtils.equals(event.getCollectionCardStartBean().getRoom_id(), roomBean.getId())) {
                CollectionCardStartBean startBean = event.getCollectionCardStartBean();
                // For a raffle in this room, a card record is built from the event, stored in the
                // ViewModel, and the start dialog is opened directly.
                Collection collection = new Collection();
                collection.setRaffle_id(startBean.getRaffle_id());
                collection.setRaffle_type(startBean.getRaffle_type());
                collection.setNow_time("0");
                collection.setEnd_time(startBean.getCount_down());
                collection.setGift_id(startBean.getGift_id());
                collection.setSend_gift_num("0");
                viewModel.setCollectionData(collection);
                showStartDialog(event.getCollectionCardStartBean());
            } else {
                // A raffle in another room becomes a RoomGiftMsgEvent of type COLLECT_CARD, marked
                // as not the current room, and is posted on EventBus.
                CollectionCardStartBean startBean = event.getCollectionCardStartBean();
                RoomGiftMsgEvent roomGiftMsgEvent = new RoomGiftMsgEvent();
                RoomGiftMsgBean bean = new RoomGiftMsgBean();
                bean.setCurrentRoom(roomBean != null && false);
                bean.setDrid(startBean.getRoom_id());
                bean.setDn(startBean.getNickname());
                bean.setGiftType(RoomGiftMsgBean.COLLECT_CARD);
                bean.setRafType(startBean.getRaffle_type());
                bean.setRafPrize(startBean.getPrize());
                bean.setRafPrizeNum(startBean.getPrize_num());
                roomGiftMsgEvent.roomGiftMsgBean = bean;
                EventBus.getDefault().post(roomGiftMsgEvent);
            }
        }
    }

    /**
     * An end event closes the open dialog, tells the listener through onRafEnd, shows the end
     * dialog under a tag ending in "end" and removes the card. Events without a cardEndBean are
     * ignored.
     */
    public void onEventMainThread(CollectCardEndEvent event) {
        if (event != null && event.cardEndBean != null) {
            if (cardDialog != null) {
                if (cardDialog.isAdded()) {
                    cardDialog.dismiss();
                }
            }
            if (giftSendListener != null) {
                giftSendListener.onRafEnd();
            }
            CardCollectionDialog dialog = CardCollectionDialog.seeEnd(event.cardEndBean, landscape);
            cardDialog = dialog;
            cardDialog.show(activity.getSupportFragmentManager(),
                    CardCollectionDialog.class.getName() + "end");
            clearContainer();
        }
    }

    public void changeRoom() {
        roomBean = null;
        clearContainer();
    }

    private void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Moves the card view already on screen into the holder for the new orientation, so the same
     * view instance is reattached instead of inflated again. Nothing moves when the ViewModel has
     * no card or the current holder is empty, and container then keeps pointing at the old holder.
     */
    public void doLandscapeMode(Boolean show) {
        landscape = show;
        if (viewModel.collectionData().getValue() != null) {
            View inflate = null;
            if (container != null) {
                if (container.getChildCount() > 0) {
                    inflate = container.getChildAt(0);
                    container.removeAllViews();
                }
            }
            if (inflate != null) {
                inflate.findViewById(R.id.close).bringToFront();
                inflate.findViewById(R.id.close).setOnClickListener(v -> {
                    clearContainer();
                });
                if (show) {
                    container = viewModel.getHorHolder();
                } else {
                    container = viewModel.getVerHolder();
                }
                // The target holder is made visible before the card is added to it.
                container.setVisibility(View.VISIBLE);
                container.addView(inflate, 0);

            }
        }
    }

    /**
     * Drops the activity and DanmuManager references and unregisters from EventBus. The LiveData
     * observers end with the activity's lifecycle.
     */
    public void onDestroy() {
        activity = null;
        danmuManager = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host. onGiftSend performs the send, showRechargeDialog handles a low
     * balance, and onRafEnd runs when a raffle ends.
     */
    public interface OnGiftSendListener {
        void onGiftSend(GiftBean data, String num, boolean direct);

        void showRechargeDialog();

        void onRafStart();

        void onRafEnd();
    }
}
