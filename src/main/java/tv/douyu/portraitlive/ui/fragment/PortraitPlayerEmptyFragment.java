/*
 * Empty portrait-player fragment whose view creation passes through the FragmentAspectj analytics
 * aspect. The static block builds one static join point for onCreateView. Each onCreateView call
 * wraps it in a runtime join point, packs that with the fragment and its arguments into
 * PortraitPlayerEmptyFragment$AjcClosure1, and hands the closure to the aspect. When the closure
 * runs, createViewAndBind inflates fragment_portrait_empty and binds ButterKnife fields.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PortraitPlayerEmptyFragment extends SoraFragment {
    // static join point of onCreateView, handed to the analytics aspect
    private static JoinPoint.StaticPart createViewJoinPoint = null;

    static {
        // Must finish before any onCreateView call, which reads createViewJoinPoint when it builds
        // the runtime join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PortraitPlayerEmptyFragment.java", PortraitPlayerEmptyFragment.class);
        createViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "tv.douyu.portraitlive.ui.fragment.PortraitPlayerEmptyFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 20);
    }

    public static PortraitPlayerEmptyFragment newInstance() {
        return new PortraitPlayerEmptyFragment();
    }

    // the original body of onCreateView, run by the aspect through the closure
    static final View createViewAndBind(PortraitPlayerEmptyFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Passes null instead of the caller's saved state and uses the SoraFragment overload that
        // takes the layout id as its fourth argument.
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_portrait_empty);
        // Binding after inflation lets ButterKnife resolve the fragment's annotated fields against
        // this view.
        ButterKnife.bind(fragment, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createViewJoinPoint, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new PortraitPlayerEmptyFragment$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, escapes
     * unwrapped. The RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
