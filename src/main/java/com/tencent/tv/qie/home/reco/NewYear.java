/*
 * Lazily created singleton that reports whether the current time falls inside one fixed window,
 * with both bounds passed to DateUtils.timeIn.
 */
package com.tencent.tv.qie.home.reco;

import com.tencent.tv.qie.util.DateUtils;

import java.util.Date;

public class NewYear {

    // 缓存当前单例对象
    private static NewYear sINSTANCE;

    private boolean mInNewYear = false;

    /**
     * 间接创建单例对象
     */
    public static NewYear getInstance() {
        synchronized (NewYear.class) {
            if (sINSTANCE == null) {
                synchronized (NewYear.class) {
                    sINSTANCE = new NewYear();
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * 私有化构造方法
     *
     */
    private NewYear(){

    }

    public boolean inNewYear() {
        // Date's deprecated constructor takes the year minus 1900 and a zero-based month, and an
        // hour of 24 rolls over to midnight of the following day.
        return DateUtils.timeIn(new Date(121, 0, 8, 0, 0, 0), new Date(121, 2, 30, 24, 0, 0));
    }
}
