/*
 * Opens guess betting and guess opening popups at the bottom of the screen above a given view,
 * keeping the latest one in a single field so dismiss can close it. Each bet window marks its
 * anchor view selected while shown and clears that state from its dismiss callback. An optional
 * WindowListener hears show and dismiss only from the guess bet and guess open windows. Each show
 * call replaces the stored window.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import tv.douyu.guess.mvc.bean.GuessInfoBean;
import tv.douyu.guess.mvc.bean.GuessSelectedOptionBean;
import tv.douyu.guess.mvc.customview.GuessBetWindow;
import tv.douyu.guess.mvc.customview.GuessOpenWindow;

public class PopupWindowManager {

    private PopupWindow popupWindow;

    private WindowListener listener;

    /**
     * Builds a new manager on every call rather than returning a shared one, so the listener and
     * stored window belong only to the object returned here.
     */
    public static PopupWindowManager getInstance() {
        return new PopupWindowManager();
    }

    public void setWindowListener(WindowListener listener) {
        this.listener = listener;
    }

    public void showGuessBetWindow(Context context, final View anchor, GuessSelectedOptionBean bean, String optionTitle, String roomId, boolean isAnchor) {
        // Passes roomId to the constructor with the flag false; the platform variant below passes
        // null and true and supplies the room id through a setter instead.
        popupWindow = new GuessBetWindow(context, bean, roomId, false);
        ((GuessBetWindow) popupWindow).setOptionTitle(optionTitle);
        if (isAnchor) {
            ((GuessBetWindow) popupWindow).fromAnchorMode();
        }
        // The dismiss callback is registered before the window is shown, so closing it undoes the
        // anchor's selected state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                anchor.setSelected(false);
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.show();
        }
        anchor.setSelected(true);
    }

    public void showPlatformBetWindow(Context context, final View anchor, GuessSelectedOptionBean bean, String subjectBets, String subjectTitle, String optionTitle, String roomId) {
        popupWindow = new GuessBetWindow(context, bean, null, true);
        ((GuessBetWindow) popupWindow).setSubjectBets(subjectBets);
        ((GuessBetWindow) popupWindow).setSubjectTitle(subjectTitle);
        ((GuessBetWindow) popupWindow).setOptionTitle(optionTitle);
        ((GuessBetWindow) popupWindow).setRoomId(roomId);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        anchor.setSelected(true);
    }

    /**
     * Assembles the selected option from the raw sid, oid and coin strings instead of taking a
     * prepared bean, then puts the window into prize pool mode with the bet count and option.
     */
    public void showPrizePoolBetWindow(Context context, final View anchor, String sid, String oid, String coin, int betTimes, int betOption, String optionTitle, String roomId) {
        GuessSelectedOptionBean bean = new GuessSelectedOptionBean();
        bean.setSid(sid);
        bean.setOid(oid);
        bean.setCoin(coin);
        popupWindow = new GuessBetWindow(context, bean, roomId, false);
        ((GuessBetWindow) popupWindow).setOptionTitle(optionTitle);
        ((GuessBetWindow) popupWindow).prizePoolMode(betTimes, betOption);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                anchor.setSelected(false);
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        anchor.setSelected(true);
    }

    public void showGuessOpenWindow(Context context, View view, GuessInfoBean guessInfoBean, int openCount, boolean isAnchor) {
        popupWindow = new GuessOpenWindow(context, guessInfoBean, openCount, isAnchor);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (listener != null) {
            listener.show();
        }
        // Here the dismiss callback is attached after the window is already on screen, and there
        // is no anchor selection to clear.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    /**
     * Closes only the window stored by the last show call, and does nothing when none was opened
     * or it is already closed.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Show fires right after a window is displayed, and dismiss fires from that window's own
     * dismiss handler.
     */
    public interface WindowListener {

        public void show();

        public void dismiss();
    }
}
