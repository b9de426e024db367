package com.tencent.tv.qie.search.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 55: search. The keyword goes to the search API; a failed search shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchSendsTheKeywordAndAFailureShowsTheErrorView() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.replyStatus("app_api/v6/search", 500, "");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.see(RuntimeEnvironment.getApplication(), null)).setup().get();
        TestApi.await(() -> TestApi.request("v1/premium_anchors") != null);
        assertNotNull(TestApi.request("GET /api/v1/premium_anchors"));

        EditText input = activity.findViewById(R.id.et_search_content);
        input.setText("王者");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApi.await(() -> TestApi.request("app_api/v6/search") != null);
        String sent = TestApi.request("app_api/v6/search");
        assertTrue(TestApi.requests.toString(), sent != null && sent.contains("keyword=%E7%8E%8B%E8%80%85"));
        TestApi.await(() -> visibleError(activity) != null);
        assertNotNull(visibleError(activity));
    }

    private static View visibleError(SearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        View error = root.findViewById(R.id.errot_Layout);
        return error != null && error.isShown() ? error : null;
    }
}
