// Stand-in for the AspectJ-era Sensors Analytics fragment aspect (in no served artifact).
// Analytics is not rebuilt: the around advice only proceeds; the after advices drop the event.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }

    public void onResumeMethod(JoinPoint joinPoint) throws Throwable {
    }

    public void setUserVisibleHintMethod(JoinPoint joinPoint) throws Throwable {
    }
}
