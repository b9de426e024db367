package com.tencent.tv.qie.news.widght.videolist;

import android.app.Activity;
import android.view.View;

import androidx.collection.ArrayMap;

/**
 * One floating video layer per activity: a list row's player is lifted into it and "adsorbed" to
 * a view (a row or a detail page's player box), following it while it scrolls.
 */
public class Adosorber {
    private static final ArrayMap<Activity, ViewAdosorber> adosorbers = new ArrayMap<>();

    public static ViewAdosorber attach(Activity activity, FloatView floatView) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        if (adosorber != null) {
            adosorber.attach();
        } else {
            adosorber = new ViewAdosorber(activity, floatView).attach();
            adosorbers.put(activity, adosorber);
        }
        return adosorber;
    }

    public static ViewAdosorber detach(Activity activity) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        return adosorber == null ? null : adosorber.detach();
    }

    public static ViewAdosorber destroy(Activity activity) {
        ViewAdosorber adosorber = adosorbers.remove(activity);
        return adosorber == null ? null : adosorber.detach();
    }

    public static boolean isAttach(Activity activity) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        return adosorber != null && adosorber.isAttach();
    }

    public static ViewAdosorber getViewAdosorber(Activity activity) {
        return adosorbers.get(activity);
    }

    /**
     * Makes the attached layer visible and moves it onto adosorbView, inside scrollView.
     */
    public static void adosorb(Activity activity, View adosorbView, View scrollView) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        if (adosorber != null) {
            adosorber.show();
            adosorber.changeAdosorberView(adosorbView, scrollView, null);
        }
    }
}
