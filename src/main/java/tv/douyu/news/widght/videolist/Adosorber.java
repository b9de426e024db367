/*
 * Keeps at most one ViewAdosorber per Activity in a static map and forwards each static call to
 * it, so callers reach the floating video overlay by Activity alone. attach must run first. Until
 * then adosorb and hide do nothing, detach and getFloatView return null, and the two checks return
 * false. destroy is the only call that removes an entry from the map.
 */
package tv.douyu.news.widght.videolist;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.View;

public class Adosorber {

    /**
     * Each Activity key is held by a strong reference until destroy is called for it.
     */
    private static ArrayMap<Activity, ViewAdosorber> adosorbers = new ArrayMap<>();

    /**
     * A repeat attach for the same Activity re-adds the stored instance and ignores the floatView
     * argument, so a different FloatView cannot replace the first one without a destroy in
     * between.
     */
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
        if (adosorber != null) {
            return adosorber.detach();
        }
        return null;
    }

    public static ViewAdosorber destroy(Activity activity) {
        ViewAdosorber adosorber = adosorbers.remove(activity);
        if (adosorber != null) {
            return adosorber.destory();
        }
        return null;
    }

    public static boolean isAttach(Activity activity) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        return adosorber != null && adosorber.isAttach();
    }

    public static FloatView getFloatView(Activity activity) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        if (adosorber != null) {
            return adosorber.getFloatView();
        }
        return null;
    }

    public static boolean isSameAdosorberView(Activity activity, View adosorberView) {
        ViewAdosorber viewAdosorber = adosorbers.get(activity);
        if (viewAdosorber != null && viewAdosorber.getAdosorberView() != null) {
            return viewAdosorber.getAdosorberView().equals(adosorberView);
        }
        return false;
    }

    public static void hide(Activity activity) {
        ViewAdosorber adosorber = adosorbers.get(activity);
        if (adosorber != null) {
            adosorber.hide();
        }
    }

    public static ViewAdosorber getViewAdosorber(Activity activity) {
        return adosorbers.get(activity);

    }

    /**
     * The first target goes through adosorberView, which detaches and re-attaches before aligning.
     * Later targets are aligned in place by changeAdosorberView with no animation, because the
     * listener passed is null.
     */
    public static void adosorb(Activity activity, View adosorbView, View scrollView) {
        ViewAdosorber viewAdosorber = adosorbers.get(activity);
        if (viewAdosorber != null) {
            viewAdosorber.show();
            if (viewAdosorber.getAdosorberView() == null) {
                viewAdosorber.adosorberView(adosorbView, scrollView);
            } else {
                viewAdosorber.changeAdosorberView(adosorbView, scrollView, null);
            }
        }
    }

}
