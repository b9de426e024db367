/*
 * Turns a JSON response of recommended categories into a list of RecoGameBean. onCompleted checks
 * the error status on the calling thread, then runs parseGameBeans on the RxJava io scheduler and
 * calls onSuccess or onFailure on the Android main thread. The liveList field carries the hot-game
 * category's rooms from one array item to the later ones, and across responses, so those rooms can
 * be removed from other categories. Each item is kept only if it ends with a room list or a rank
 * list.
 */
package tv.douyu.control.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.Dlog;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.model.bean.RecoGameBean;
import tv.douyu.rank.bean.RankItemBean;

public class RecoGameBeanCallback implements FutureCallback<String>,BaseCallback<List<RecoGameBean>>{
    /**
     * Read and written on the io thread inside parseGameBeans, and never reset between calls of
     * onCompleted.
     */
    List<LiveBean> liveList;
    @Override
    public void onCompleted(Exception e, String result) {
        Dlog.i("log info:" + result);
        if(e == null ) {
            try {
                final JSONObject object = JSON.parseObject(result);
                int status = object.getInteger("error");
                if(status != 0){
                    onFailure(object.getInteger("error").toString(), object.getString("data"));
                }else{
                    // The object is already parsed at this point; only the per-item building is
                    // moved off the calling thread.
                    Observable.create(new ObservableOnSubscribe<List<RecoGameBean>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<RecoGameBean>> e) throws Exception {
                            parseGameBeans(object, e);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<RecoGameBean>>() {
                                @Override
                                public void accept(List<RecoGameBean> recoGameBeans) throws Exception {
                                    onSuccess(recoGameBeans);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Errors thrown inside parseGameBeans arrive here, with the
                                    // same split between JSON errors and other errors as the outer
                                    // catch blocks.
                                    if (throwable instanceof JSONException) {
                                        onFailure("-12343", "服务器异常 稍后请重新尝试");
                                    } else {
                                        onFailure("-12343", throwable.getMessage());
                                    }
                                }
                            });
                }
            } catch (JSONException e1){
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            }catch (Throwable throwable){
                onFailure("-12343", throwable.getMessage());
            }
        }else{
            onFailure("-12343", e.getMessage());
        }
    }

    /**
     * Builds the whole list and emits it once with onNext, so onSuccess runs a single time per
     * response.
     */
    private void parseGameBeans(JSONObject object, ObservableEmitter<List<RecoGameBean>> subscriber) throws Exception{
        JSONArray array = object.getJSONArray("data");
        List<RecoGameBean> recoGames = new ArrayList<RecoGameBean>();
        for(int i = 0;i<array.size();i++) {
            RecoGameBean recoGameBean = new RecoGameBean();
            JSONObject data = array.getJSONObject(i);
            recoGameBean.setTitle(data.getString("title"));
            recoGameBean.setCate_id(data.getString("cate_id"));
            recoGameBean.setN_icon_url(data.getString("n_icon_url"));
            List<RecoAdBean> adlist = JSON.parseArray(data.getString("ad_info"), RecoAdBean.class);
            recoGameBean.setAdInfo(adlist);
            // room_src_type is set only when present, which leaves the bean's default in place
            // otherwise.
            if(data.getString("room_src_type")!=null){
                recoGameBean.setRoomSrcType(data.getString("room_src_type"));
            }
            List<LiveBean> alist = null;
            List<RankItemBean> rankList = null;
            // A GameBean is attached only when cate_id is non-empty.
            if(!TextUtils.isEmpty(recoGameBean.getCate_id())){
                GameBean gameBean = new GameBean();
                gameBean.setTag_id(recoGameBean.getCate_id());
                gameBean.setTagName(recoGameBean.getTitle());
                gameBean.setIcon(recoGameBean.getIcon_url());
                recoGameBean.setGameBean(gameBean);
            }
            // fastjson returns null for a missing roomlist, which skips the room block below and
            // leaves inclusion up to the rank list.
            alist = JSON.parseArray(data.getString("roomlist"), LiveBean.class);
            if(alist!=null){
                if(liveList!=null){
                    // Only the first 2 or 4 stored rooms are compared: 5 stored rooms gives 4, 3
                    // gives 2, and 0 or 1 skips this whole item through continue.
                    int size = liveList.size();
                    if(size >=2){
                        if(size>=4){
                            size = 4;
                        }else{
                            size = 2;
                        }
                        // drop rooms already shown in the hot game section
                        for(int j = 0;j<size;j++){
                            String roomId = liveList.get(j).getId();
                            for(int h = 0;h<alist.size();h++){
                                if(TextUtils.equals(roomId, alist.get(h).getId())){
                                    alist.remove(h);
                                }
                            }
                        }
                    }else{
                        continue;
                    }
                }

                // The hot-game item's list becomes liveList only after filtering. On a later
                // response it is therefore first filtered against the previous response's hot-game
                // rooms.
                if("homechannel_hotgame".equals(data.getString("cate_id"))){
                    liveList = alist;
                }

                // Room counts end up as 2 or 4: 2 stays 2, 3 drops the third, 4 stays 4, and 7
                // keeps the first 4. liveList shares this list object, so remove(2) also shortens
                // it, while subList only changes the local alist. Fewer than 2 rooms skips the
                // item even if it has a rank list.
                if(alist!=null&&alist.size()>=2){
                    if(alist.size()==3){
                        alist.remove(2);
                    }else if(alist.size()>4){
                        alist = alist.subList(0,4);
                    }
                    recoGameBean.setRoomlist(alist);
                }else{
                    continue;
                }
            }

            // A rank list is kept only at exactly 5 entries: more than 5 is cut to the first 5,
            // and fewer than 5 becomes null.
            rankList = JSON.parseArray(data.getString("ranklist"), RankItemBean.class);

            if(rankList!=null){
                if(rankList.size()>5){
                    rankList = rankList.subList(0,5);
                }else if(rankList.size()<5){
                    rankList=null;
                }
                recoGameBean.setRanklist(rankList);
            }

            // An item that got through the room checks is still dropped when it has neither rooms
            // nor a five-entry rank list.
            if(alist!=null||rankList!=null){
                recoGames.add(recoGameBean);
            }
        }
        subscriber.onNext(recoGames);
    }

    @Override
    public void onStart(){

    }
    @Override
    public void onSuccess(List<RecoGameBean> data) {

    }

    @Override
    public void onFailure(String errCode, String error) {

    }

    @Override
    public void onComplete(){

    }
}
