/*
 * Offers a lazily created singleton that reports new-year state: inNewYear reads a stored skin
 * flag, while initNewYear sets a separate date-window flag.
 */
package tv.douyu.year;

import com.tencent.tv.qie.util.DateUtils;

import java.util.Date;

import tv.douyu.control.manager.MmkvManager;

public class NewYear {
    private static NewYear instance;

    private boolean newYearActive = false;


    private NewYear() {
    }

    /**
     * Creates the single instance on first call while holding the class lock.
     */
    public static NewYear getInstance() {
        synchronized (NewYear.class) {
            if (instance == null)
                synchronized (NewYear.class) {
                    instance = new NewYear();
                }
        }
        return instance;
    }

    public boolean inNewYear(){
        // Only a stored value of exactly 1 counts as active.
        return MmkvManager.Companion.getInstance().getSkinShowInfo()==1;
    }

    public void initNewYear() {
        // The Date constructor takes years since 1900 and zero-based months, and hour 24 rolls
        // over to the next day's midnight.
        newYearActive = DateUtils.timeIn(new Date(119, 3, 8, 0, 0, 0), new Date(119, 3, 21, 24, 0, 0));
    }
}
