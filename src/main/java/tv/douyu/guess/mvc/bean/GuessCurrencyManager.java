/*
 * Keeps a map from option id to a currency amount for guesses. setCurrencys builds the map from
 * GuessInfoBean lists, replaceData writes it back into a bean's options, and bet events from
 * EventBus adjust it. getInstance lazily creates one instance, which registers itself with the
 * default EventBus. recycle unregisters it and drops both the map and the instance, so the next
 * getInstance starts fresh. The map is filled on an io thread after setCurrencys returns, so an
 * immediate replaceData may see only part of it. Every map access locks on the class object.
 */
package tv.douyu.guess.mvc.bean;

import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.view.eventbus.GuessBetEvent;
import tv.douyu.view.eventbus.OnCurrencyReplacedEvent;

public class GuessCurrencyManager {

    private static GuessCurrencyManager instance;
    /**
     * The constructor replaces this static map, and recycle sets it to null; the null checks in
     * replaceData and the event handler rely on that.
     */
    private static Map<String, String> currencyMap;
    /**
     * False after an empty list or a list whose first option carries "-1"; bet events change
     * nothing while it is false.
     */
    private boolean hasCurrency;

    public GuessCurrencyManager() {
        EventBus.getDefault().register(this);
        currencyMap = new HashMap<>();
    }

    public static GuessCurrencyManager getInstance() {
        if (instance == null)
            instance = new GuessCurrencyManager();
        return instance;
    }

    /**
     * 设置竞猜对应的鹅币
     */
    public void setCurrencys(List<GuessInfoBean> guessInfoBeans) {
        //没有鹅币属性
        if(guessInfoBeans.isEmpty() || TextUtils.equals(guessInfoBeans.get(0).option.get(0).useCurrency, "-1")){
            // Only the first option of the first bean is checked for the "-1" marker. This path
            // returns before clearing, so the previous map contents stay in place.
            hasCurrency = false;
            return;
        }
        // The map is cleared before refilling so that ids from an earlier list don't linger.
        synchronized (GuessCurrencyManager.class) {
            if(!currencyMap.isEmpty())
                currencyMap.clear();
        }
        hasCurrency = true;
        // Flattens every option of every bean into one stream. The subscription runs on
        // Schedulers.io, so the puts happen after this method has returned.
        Observable.fromIterable(guessInfoBeans)
            .flatMap(new Function<GuessInfoBean, ObservableSource<GuessOptionBean>>() {
            @Override
            public ObservableSource<GuessOptionBean> apply(GuessInfoBean guessInfoBean) throws Exception {
                return Observable.fromIterable(guessInfoBean.option);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
            .subscribe(new Consumer<GuessOptionBean>() {
                 @Override
                 public void accept(GuessOptionBean guessOptionBean) throws Exception {
                     synchronized (GuessCurrencyManager.class) {
                         // Options with an empty or "-1" amount are skipped. If an id appears
                         // twice, the later option's amount wins.
                         if(!TextUtils.isEmpty(guessOptionBean.useCurrency) && !TextUtils.equals("-1", guessOptionBean.useCurrency))
                             currencyMap.put(guessOptionBean.id, guessOptionBean.useCurrency);
                     }
                 }
             });
    }

    /**
     * Overwrites useCurrency in place on each option whose id is in the map and leaves the other
     * options untouched. It then posts an OnCurrencyReplacedEvent carrying the same bean. After
     * recycle the map is null and nothing is posted.
     */
    public void replaceData(GuessInfoBean guessInfoBean) {
        if (currencyMap != null) {
            synchronized (GuessCurrencyManager.class) {
                for (int i = 0; i < guessInfoBean.option.size(); i++) {
                    if (currencyMap.containsKey(guessInfoBean.option.get(i).id)) {
                        guessInfoBean.option.get(i).useCurrency = currencyMap.get(guessInfoBean.option.get(i).id);
                    }
                }
            }
            EventBus.getDefault().post(new OnCurrencyReplacedEvent(guessInfoBean));
        }
    }

    /**
     * Runs on an EventBus background thread and applies a bet to the stored amount. If id 7 holds
     * "100" and betNum is "30", an increase stores "130" and a decrease stores "70". An id not yet
     * in the map is stored as betNum whatever isIncrease says. A non-numeric amount makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void onEventBackgroundThread(GuessBetEvent betEvent) {
        if (currencyMap != null && hasCurrency) {
            synchronized (GuessCurrencyManager.class) {
                int currency = Integer.valueOf(betEvent.getBetNum());
                Map<String, String> currencyMap = new HashMap<>();
                currencyMap.put(betEvent.getId(), betEvent.getBetNum());
                if (this.currencyMap.containsKey(betEvent.getId())) {
                    currency = betEvent.isIncrease() ? Integer.valueOf(this.currencyMap.get(betEvent.getId())) + currency
                            : Integer.valueOf(this.currencyMap.get(betEvent.getId())) - currency;
                    this.currencyMap.remove(betEvent.getId());
                }
                this.currencyMap.put(betEvent.getId(), currency + "");
            }
        }

    }

    /**
     * Unregisters first so that no bet event arrives after the map is nulled; clearing instance
     * makes getInstance build a new manager.
     */
    public void recycle() {
        EventBus.getDefault().unregister(this);
        currencyMap = null;
        instance = null;
    }

}
