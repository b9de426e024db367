/*
 * Carries one RecoAdBean, fixed at construction and read back through getGuessAD.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.RecoAdBean;

public class GuessADEvent {

    private RecoAdBean guessAd;

    public GuessADEvent(RecoAdBean guessAd) {
        this.guessAd = guessAd;
    }

    public RecoAdBean getGuessAD() {
        return this.guessAd;
    }
}
