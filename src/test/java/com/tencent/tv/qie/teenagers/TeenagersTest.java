/*
 * Exercises teenager mode under Robolectric: the first-start dialog that points to the mode, the
 * password page that sets a password from two matching entries, the lock shown once the day's time
 * is used up, and start-up with a damaged saved state. Tests open TeenagersPasswordSettingActivity
 * through open, which passes the time_use_up extra: 0 when setting a password, TeenagerManager's
 * TIME_USE_UP for the lock. Digits go in through type, which feeds the input box's InputConnection
 * one character at a time. setUp clears the stored teenager values and tearDown clears the
 * manager's cache, because TeenagerManager is reached through a shared getInstance.
 */
package com.tencent.tv.qie.teenagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.tencent.tv.qie.TestToasts;

/** Teenager mode, its 4-digit password and the time-limit lock. */
@RunWith(RobolectricTestRunner.class)
public class TeenagersTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Starts each test from cleared teenager values in the app's store.
        MmkvManager.Companion.getInstance().cleanTeenagers();
        // the phone shows each password digit as it is typed (Android's default)
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD, 1);
    }

    /** The mode's state outlives the test (its store is the app's own): later tests start with it off. */
    @After
    public void tearDown() {
        TeenagerManager.Companion.getInstance().cleanTeenagerCache();
    }

    /**
     * Builds the password page through its full lifecycle with the given time_use_up extra.
     */
    private static TeenagersPasswordSettingActivity open(int timeUseUp) {
        Intent intent = new Intent().putExtra("time_use_up", timeUseUp);
        return Robolectric.buildActivity(TeenagersPasswordSettingActivity.class, intent).setup().get();
    }

    /** Types as a keyboard does: one digit at a time through the box's input connection. */
    private static void type(TeenagersPasswordSettingActivity activity, String pwd) {
        // commitText changes the box's text as a keyboard would, so the page's listeners see each
        // digit on its own rather than a whole string at once.
        InputConnection keyboard = activity.findViewById(R.id.pwd_input).onCreateInputConnection(new EditorInfo());
        for (char digit : pwd.toCharArray()) {
            keyboard.commitText(String.valueOf(digit), 1);
            // Idling the main looper after each digit runs whatever the page posts in response.
            // This makes the hint change after the fourth digit visible before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFirstStartTellsOfTheModeAndItsEntryOpensThePasswordPage() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Kotlin callback type expects Unit back, so the lambda returns kotlin.Unit.INSTANCE;
        // the reported value is ignored in this test.
        TeenagerManager.Companion.getInstance().initTeenagerStatus(main, on -> kotlin.Unit.INSTANCE);
        // DialogFragment.show commits its transaction asynchronously, so the looper is idled
        // before findFragmentByTag can see "teenagers_dialog".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("teenagers_dialog");
        View window = dialog.getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        List<String> texts = TestApi.texts(window);
        assertTrue(texts.toString(), texts.containsAll(List.of("青少年模式", "进入青少年模式 >", "我知道了")));
        // The guardian wording is checked only as a substring, so other edits to that sentence do
        // not break the test.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("监护人")));
        TestApi.assertOnScreen(window.findViewById(R.id.teenager_title), window.findViewById(R.id.teenanger_content),
                window.findViewById(R.id.btn_teenagers_entry), window.findViewById(R.id.btn_close));

        // Tapping the entry starts the password page, which is seen as the host's next started
        // activity.
        TestApi.tap(window.findViewById(R.id.btn_teenagers_entry));
        assertEquals(TeenagersPasswordSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingThePasswordTwiceTurnsTheModeOnThroughTheServer() throws Exception {
        TeenagersPasswordSettingActivity activity = open(0);
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.pwd_hint), activity.findViewById(R.id.pwd_input));
        // the first entry already says what to type
        assertEquals("请输入4位密码", ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
        type(activity, "1357");
        // After four digits the hint switches to asking for the password again, and the next four
        // digits complete the confirmation.
        assertEquals("请再次输入密码", ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
        type(activity, "1357");
        // Turning the mode on goes through the server, so the test waits for the manager to report
        // the mode open.
        TestApi.await(() -> TeenagerManager.Companion.getInstance().isTeenagersModeOpen());

        String request = TestApi.request("v2/youth_mode");
        assertNotNull(request);
        // The request body is JSON that carries the password as its plain digits.
        assertTrue(request, request.startsWith("POST") && request.contains("\"password\":\"1357\""));
        // The manager also keeps the password locally once the mode is on.
        assertEquals("1357", TeenagerManager.Companion.getInstance().getTeesgaersModePassword());
    }

    @Test
    public void twoDifferentPasswordsSendNothing() throws Exception {
        TeenagersPasswordSettingActivity activity = open(0);
        type(activity, "1357");
        type(activity, "2468");
        // A mismatch is reported by a toast; no youth_mode request is recorded and the mode stays
        // off.
        assertEquals("2次输入的密码不一致", TestToasts.latest());
        assertNull(TestApi.request("youth_mode"));
        assertFalse(TeenagerManager.Companion.getInstance().isTeenagersModeOpen());
    }

    @Test
    public void timeUsedUpLockOpensOnlyWithTheRightPassword() throws Exception {
        // The lock compares the entry against a stored password, so the password is saved before
        // the page opens.
        MmkvManager.Companion.getInstance().saveTeenagersModePassword("1357");
        TeenagersPasswordSettingActivity activity = open(TeenagerManager.Companion.getTIME_USE_UP());
        // With TIME_USE_UP, the hint states the 40-minute daily limit instead of asking for a new
        // password.
        assertEquals("本日使用时长已超40分钟，\n输入密码解锁后才能继续使用",
                ((TextView) activity.findViewById(R.id.pwd_hint)).getText().toString());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.pwd_title), activity.findViewById(R.id.pwd_hint), activity.findViewById(R.id.pwd_input));

        type(activity, "0000");
        assertEquals("密码错误", TestToasts.latest());
        // A wrong password leaves the page open.
        assertFalse(activity.isFinishing());

        type(activity, "1357");
        // The right password finishes the page, and the stored state is still TIME_USE_UP
        // afterwards.
        assertTrue(activity.isFinishing());
        assertEquals(TeenagerManager.Companion.getTIME_USE_UP(), MmkvManager.Companion.getInstance().getTeenagersModeState());
    }

    @Test
    public void aDamagedSavedStateOnTheCardLeavesTheModeOffAtStart() throws Exception {
        // The permission is granted so that start-up can read files on shared storage. Without it,
        // the damaged file could go unread and the check below would not involve it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the mode's state as saved on shared storage, cut short
        File card = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Walks up from the app's external files directory until the path no longer contains
        // /Android. For example, a path like /storage/x/Android/data/pkg/files ends at /storage/x.
        while (card.getAbsolutePath().contains("/Android")) {
            card = card.getParentFile();
        }
        File saved = new File(card, "qietv/.logo.db");
        // The parent directory is created first, because a fresh sandbox has none.
        saved.getParentFile().mkdirs();
        Files.writeString(saved.toPath(), "AAAA");

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The holder starts as true, so the assertion passes only if the callback ran and reported
        // the mode off.
        boolean[] mode = {true};
        // A one-element array lets the lambda write a result, since captured locals must be
        // effectively final.
        TeenagerManager.Companion.getInstance().initTeenagerStatus(main, on -> { mode[0] = on; return kotlin.Unit.INSTANCE; });
        assertFalse(mode[0]);
    }
}
