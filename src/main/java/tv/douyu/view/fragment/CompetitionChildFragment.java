/*
 * Competition page fragment whose only behaviour of its own is routing onCreateView through the
 * FragmentAspectj aspect. onCreateView builds a join point from the static description created at
 * class load, packs its arguments into a CompetitionChildFragment$AjcClosure1 and hands that to
 * the aspect. The closure's run calls onCreateViewAdvice, which returns the view from
 * SoraFragment's onCreateView unchanged.
 */
package tv.douyu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.base.SoraFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 赛事页面
 */

public class CompetitionChildFragment extends SoraFragment {
    /**
     * Filled by the static initializer before any instance exists; describes onCreateView for the
     * join points built on each call.
     */
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;

    static {
        initJoinPoints();
    }

    // Static join point used by the woven Sensors Analytics aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CompetitionChildFragment.java", CompetitionChildFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.CompetitionChildFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 19);
    }

    static final View onCreateViewAdvice(CompetitionChildFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot use super, so the private super$onCreateView accessor makes the
        // call to SoraFragment's version.
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new CompetitionChildFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows whatever the aspect or view creation threw, unchanged and unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions pass through
     * onCreateView without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
