package com.tencent.tv.qie.projection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A screen whose views come from ButterKnife: its generated binder must be in the build and bind
 * before the screen's initView uses the views, else opening the screen fails on a null view.
 */
@RunWith(RobolectricTestRunner.class)
public class TvListActivityBindTest {

    @Test
    public void opensWithItsBoundViews() {
        TvListActivity activity = Robolectric.buildActivity(TvListActivity.class).setup().get();
        assertNotNull(activity.mIntallTv);
        assertNotNull(activity.projectionNotice3);
        // initView ran on the bound view: the click that joins the QQ group is set.
        assertTrue(activity.projectionNotice3.hasOnClickListeners());
    }
}
