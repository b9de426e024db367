package com.tencent.tv.qie.room;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.pelvolix.videoplayer.QSVideoView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/**
 * A live room opened as the room cards open it (ARouterNavigationManager.goToPlayerActivity's
 * routes and extras) for the room's tests, with what they read and click on it.
 */
public final class RoomScreen {

    public final ActivityController<? extends Activity> controller;
    public final Activity activity;

    private RoomScreen(ActivityController<? extends Activity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** A signed-in viewer, whose account the app refreshes on start. */
    public static void signIn() {
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("tokenId", "tk7");
        TestApi.reply("v1/account", "{\"uid\":\"7\",\"nickname\":\"观众\",\"tokenId\":\"tk7\"}");
    }

    public static void signOut() {
        UserInfoManager.Companion.getInstance().getUserInfoStore().remove("uid");
        UserInfoManager.Companion.getInstance().getUserInfoStore().remove("tokenId");
    }

    /** Room 88's info, with {@code more} (e.g. a tab config) added to it, and its stream. */
    public static void serve(String more) {
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"cate_id\":\"3\",\"room_name\":\"Night match\","
                + "\"nickname\":\"Anchor\",\"fans\":\"10\",\"show_status\":\"1\"}" + more + "}");
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\","
                + "\"rtmp_live\":\"88.flv\",\"show_status\":\"1\"}}");
    }

    /** Opens room 88 on {@code path} ("/app/player" or "/app/portrait_player") with the cards' extras. */
    public static RoomScreen open(String path, String showStyle) {
        return create(path, showStyle).show();
    }

    /** Like {@link #open}, up to the screen's creation: it asks for the room but is not shown (laid out) yet. */
    @SuppressWarnings("unchecked")
    public static RoomScreen create(String path, String showStyle) {
        // the host's clock starts again with each test, while Util's double-tap guard keeps the time
        // of the last tap of an earlier test (the room asks for the viewer's data behind it)
        try {
            java.lang.reflect.Field lastClick = com.tencent.tv.qie.util.Util.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.getInstance().build(path)
                .withString("entranceSource", "直播列表")
                .withInt("entrancePosition", 0)
                .withString("roomId", "88")
                .withString("show_style", showStyle)
                .withString("cate_type", "0")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return new RoomScreen(Robolectric.buildActivity(type, intent).create());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public RoomScreen show() {
        controller.start().postCreate(null).resume().visible();
        return this;
    }

    public View decor() {
        return activity.getWindow().getDecorView();
    }

    /** Leaves the room (back, which finishes it); the room and viewer data it put on the bus go with it. */
    public void close() {
        activity.finish();
        controller.pause().stop().destroy();
        QieBaseEventBus.post("PLAYER_CONTROL_29", (Object) null);
        QieBaseEventBus.post("PLAYER_CONTROL_35", (Object) null);
        PlayerActivity.roomBean = null;
        QSVideoView.releaseCurrentPlayer();
    }

    /** The shown TextView under {@code view} whose text is {@code text}, or null. */
    public static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of {@code type} under {@code view}, in drawing order. */
    public static List<View> all(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The list row that holds {@code view}. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
