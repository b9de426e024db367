/*
 * Opens the match detail page at 360×640 dp, xxhdpi, and checks that the header, tab strip and
 * first pager row stack from top to bottom without overlap. The detail and line-up replies are set
 * before the page is built. The test waits until an anchor row has text, then compares screen
 * positions. Both helper methods work on laid-out views only.
 */
package com.tencent.tv.qie.match.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The match detail page lays its header, tab strip and pager out one under the other. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchDetailPageTest {

    /**
     * Kept in a field so tearDown can take the page through pause, stop and destroy.
     */
    private ActivityController<MatchDetailActivity> page;

    @After
    public void tearDown() {
        // Shuts the page down before the next test, then resets the privacy flag to false.
        page.pause().stop().destroy();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theHeaderTabsAndPagerEachShow() throws Exception {
        TestApi.use();
        // Two tabs: anchors, with two rooms, and line-up (阵容) with a first_run sub-tab. The
        // line-up reply is set below so that tab's request gets an answer.
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g8\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"team1_score\":\"3\",\"team2_score\":\"1\",\"category_name\":\"NBA\","
                + "\"tab_config\":[{\"type\":\"live\",\"title\":\"主播\"},{\"type\":\"match_data\",\"title\":\"阵容\",\"sub_tab\":[{\"type\":\"first_run\"}]}],"
                + "\"anchor_data\":[{\"room_id\":\"1\",\"room_name\":\"Court side\",\"nickname\":\"Ann\"},{\"room_id\":\"2\",\"room_name\":\"Bench view\",\"nickname\":\"Bob\"}]}}");
        TestApi.reply("sports/starting", "{\"error\":0,\"data\":{\"starting\":[],\"team_info\":{\"leftName\":\"Red\",\"rightName\":\"Blue\"}}}");
        TestApi.agreeAndInit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("game_id", "g8");
        page = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("Bench view");
        });

        View team = byText(root, "Red"), tab = byText(root, "阵容"), row = byText(root, "Bench view");
        View strip = root.findViewById(R.id.magic_indicator);
        // Each part's top and height, printed if the check fails.
        String where = top(team) + "+" + team.getHeight() + " " + top(strip) + "+" + strip.getHeight() + " " + top(row) + "+" + row.getHeight();
        // Each part must have height, the team must end above the strip, and the strip must end
        // above the first anchor row. That row must also start within the screen: 640 dp at
        // xxhdpi's factor of 3 is 1920 px.
        assertTrue(where, team.getHeight() > 0 && tab.isShown() && strip.getHeight() > 0 && row.getHeight() > 0
                && top(team) + team.getHeight() <= top(strip) && top(strip) + strip.getHeight() <= top(row) && top(row) < 1920);
    }

    /**
     * Index 1 of getLocationOnScreen is y, the top edge in screen pixels.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static View byText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree. The search is depth-first and
        // returns the first TextView whose characters equal the text, or null.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
