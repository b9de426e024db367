/*
 * Exposes three lazily created LiveData streams for a live room's guessing feature: the user's bet
 * records, the room's guess subjects, and the outcome of placing a bet. Each request method sends
 * its query parameters through the shared QieNetClient2 instance and posts the network result,
 * whether success or failure, to its matching stream. Callers observe a stream through its getter
 * and then trigger the request method that fills it. Each stream is created on its first getter
 * call and then reused for the life of the ViewModel.
 */
package com.tencent.tv.qie.guess.room.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.guess.room.bean.GuessRecordBean;
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class GuessViewModel extends BaseViewModel {
    @NotNull
    private final Lazy guessBettingData = LazyKt.lazy(GuessViewModel::newBettingLiveData);
    @NotNull
    private final Lazy guessRecordData = LazyKt.lazy(GuessViewModel::newRecordLiveData);
    @NotNull
    private final Lazy guessSubjectData = LazyKt.lazy(GuessViewModel::newSubjectLiveData);

    /**
     * These factories back the Lazy fields as method references. Each call returns a new,
     * unobserved instance, so calling one directly does not reach the ViewModel's streams.
     */
    public static MutableLiveData newBettingLiveData() {
        return new MutableLiveData();
    }

    public static MutableLiveData newRecordLiveData() {
        return new MutableLiveData();
    }

    public static MutableLiveData newSubjectLiveData() {
        return new MutableLiveData();
    }

    @NotNull
    public final MutableLiveData<QieResult<String>> getGuessBettingData() {
        // This is an unchecked cast from the raw MutableLiveData that the factory builds.
        return (MutableLiveData) this.guessBettingData.getValue();
    }

    /**
     * The page numbers are sent as strings, so page 2 with size 20 becomes page=2&page_size=20 on
     * the bets endpoint.
     */
    public final void getGuessRecord(int page, int pageSize) {
        QieNetClient2.getIns().put("page", String.valueOf(page)).put("page_size", String.valueOf(pageSize)).GET("v1/guess/user/bets", new QieEasyListener2<GuessRecordBean>() {
            @Override 
            public void onFailure(QieResult<GuessRecordBean> qieResult) {
                // Success and failure post to the same stream, so observers must inspect the
                // QieResult itself to tell them apart.
                super.onFailure(qieResult);
                // postValue hands the value to the main thread. If two results post before it
                // runs, observers see only the later one.
                GuessViewModel.this.getGuessRecordData().postValue(qieResult);
            }

            @Override 
            public void onQieSuccess(QieResult<GuessRecordBean> qieResult) {
                GuessViewModel.this.getGuessRecordData().postValue(qieResult);
            }
        });
    }

    @NotNull
    public final MutableLiveData<QieResult<GuessRecordBean>> getGuessRecordData() {
        return (MutableLiveData) this.guessRecordData.getValue();
    }

    @NotNull
    public final MutableLiveData<QieResult<GuessSubjectBean>> getGuessSubjectData() {
        return (MutableLiveData) this.guessSubjectData.getValue();
    }

    /**
     * The room id scopes the list, so each room's subjects page independently through the same
     * stream.
     */
    public final void getGuessSubjectList(int page, int pageSize, @NotNull String roomId) {
        QieNetClient2.getIns().put("room_id", roomId).put("page", String.valueOf(page)).put("page_size", String.valueOf(pageSize)).GET("v1/guess/user/subject", new QieEasyListener2<GuessSubjectBean>() {
            @Override 
            public void onFailure(QieResult<GuessSubjectBean> qieResult) {
                super.onFailure(qieResult);
                GuessViewModel.this.getGuessSubjectData().postValue(qieResult);
            }

            @Override 
            public void onQieSuccess(QieResult<GuessSubjectBean> qieResult) {
                GuessViewModel.this.getGuessSubjectData().postValue(qieResult);
            }
        });
    }

    /**
     * This sends a POST to the same path that getGuessRecord reads with GET. The three ids and the
     * currency amount are sent as string parameters.
     */
    public final void submitGuessBetting(int subjectId, int optionId, int currency) {
        QieNetClient2.getIns().put("subject_id", String.valueOf(subjectId)).put("option_id", String.valueOf(optionId)).put("currency", String.valueOf(currency)).POST("v1/guess/user/bets", new QieEasyListener2<String>() {
            @Override 
            public void onFailure(QieResult<String> qieResult) {
                super.onFailure(qieResult);
                GuessViewModel.this.getGuessBettingData().postValue(qieResult);
            }

            @Override 
            public void onQieSuccess(QieResult<String> qieResult) {
                GuessViewModel.this.getGuessBettingData().postValue(qieResult);
            }
        });
    }
}
