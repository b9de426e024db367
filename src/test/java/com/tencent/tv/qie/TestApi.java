package com.tencent.tv.qie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieNetClient3;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The API hosts for tests: one HTTP server on this machine for the whole run, which the three
 * clients (QieNetClient, QieNetClient2, QieNetClient3) are pointed at through their own
 * switchBaseUrl. A test sets the reply for a path with {@link #reply} and reads what was asked
 * with {@link #requests}. A path without a reply gets {"error":0,"data":null}.
 */
public final class TestApi {

    private static HttpServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private static final Map<String, java.util.concurrent.CountDownLatch> held = new ConcurrentHashMap<>();
    /** "METHOD path?query body" of every request, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** Activities of the current test's application that are not destroyed. */
    private static final java.util.Set<androidx.activity.ComponentActivity> opened = ConcurrentHashMap.newKeySet();
    private static android.app.Application watched;

    private TestApi() {
    }

    /** Starts the server once, clears replies and requests, and points the clients at it. */
    public static synchronized void use() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                for (Map.Entry<String, java.util.concurrent.CountDownLatch> e : held.entrySet()) {
                    if (path.endsWith(e.getKey())) {
                        try {
                            e.getValue().await(10, java.util.concurrent.TimeUnit.SECONDS);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                String query = exchange.getRequestURI().getRawQuery();
                byte[] received = exchange.getRequestBody().readAllBytes();
                requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " "
                        + new String(received, StandardCharsets.UTF_8));
                String body = "{\"error\":0,\"data\":null}";
                int status = 200;
                for (Map.Entry<String, String> e : replies.entrySet()) {
                    if (path.endsWith(e.getKey())) {
                        body = e.getValue();
                        status = statuses.getOrDefault(e.getKey(), 200);
                    }
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    if (path.endsWith(e.getKey())) {
                        bytes = e.getValue();
                    }
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                if (exchange.getRequestMethod().equals("PUT")) {
                    // a store (BOS) answers an upload with the MD5 of what it got, which its SDK checks
                    try {
                        exchange.getResponseHeaders().add("ETag", java.util.HexFormat.of().formatHex(
                                java.security.MessageDigest.getInstance("MD5").digest(received)));
                    } catch (java.security.NoSuchAlgorithmException e) {
                        throw new java.io.IOException(e);
                    }
                }
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            // a request that never finishes must not hold up the others
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
        }
        held.values().forEach(java.util.concurrent.CountDownLatch::countDown);
        held.clear();
        replies.clear();
        files.clear();
        statuses.clear();
        requests.clear();
        // the user has signed in today unless a test says not: else the home bar's sign-in icon
        // loops, and an idle main looper never ends while it does. The bus keeps the last state
        // for every later bar, so it is set back too.
        reply("v2/sign_in/user", "{\"status\":1}");
        com.tencent.tv.qie.util.event.QieBaseEventBus.post("event_have_sign_in_messages", 1);
        // a screen an earlier test left open keeps its view models, and a room's chat among them
        // would connect to this test's chat server
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app != watched) {
            opened.forEach(left -> left.getViewModelStore().clear());
            opened.clear();
            watched = app;
            app.registerActivityLifecycleCallbacks(new Opened());
        }
        point();
    }

    /** Keeps {@link #opened}. */
    private static final class Opened implements android.app.Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
            if (activity instanceof androidx.activity.ComponentActivity) {
                opened.add((androidx.activity.ComponentActivity) activity);
            }
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
            opened.remove(activity);
        }

        @Override
        public void onActivityStarted(android.app.Activity activity) {
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) {
        }
    }

    /** Points the three clients at the server (start-up may have switched them to another host). */
    private static void point() {
        if (server == null) {
            return;
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        QieNetClient.switchBaseUrl(host);
        QieNetClient2.switchBaseUrl(host + "api/");
        QieNetClient3.switchBaseUrl(host + "grpc_api/");
    }

    /** The user agrees to the privacy terms, and the app initialises as MainActivity does then. */
    public static void agreeAndInit() {
        com.tencent.tv.qie.util.MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(true);
        com.tencent.tv.qie.base.SoraApplication.getInstance().initSorApplicationData();
        point();
    }

    /** The JSON that a request whose path ends with {@code pathEnd} gets. */
    public static void reply(String pathEnd, String json) {
        replies.put(pathEnd, json);
    }

    /** The bytes (a picture) that a request whose path ends with {@code pathEnd} gets. */
    public static void replyFile(String pathEnd, byte[] bytes) {
        files.put(pathEnd, bytes);
    }

    /** Holds the reply to requests whose path ends with {@code pathEnd} until {@link #release} (a slow network). */
    public static void hold(String pathEnd) {
        held.put(pathEnd, new java.util.concurrent.CountDownLatch(1));
    }

    public static void release(String pathEnd) {
        java.util.concurrent.CountDownLatch latch = held.remove(pathEnd);
        if (latch != null) {
            latch.countDown();
        }
    }

    /** Like {@link #reply}, with an HTTP status other than 200 (a p7api failure). */
    public static void replyStatus(String pathEnd, int status, String json) {
        statuses.put(pathEnd, status);
        replies.put(pathEnd, json);
    }

    /** The first request whose line contains {@code part}, or null. */
    public static String request(String part) {
        for (String r : requests) {
            if (r.contains(part)) {
                return r;
            }
        }
        return null;
    }

    /** The server's base URL, for a client that {@link #use} doesn't point (the legacy retrofit one). */
    public static String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the legacy retrofit client ({@code HttpMethods}), which keeps its own base URL, at the server. */
    public static void useLegacyRetrofit() throws Exception {
        tv.douyu.retrofit.http.HttpMethods.BASE_URL = host();
        for (String step : new String[]{"updateRetrofit", "createApiService"}) {
            java.lang.reflect.Method m = tv.douyu.retrofit.http.HttpMethods.class.getDeclaredMethod(step);
            m.setAccessible(true);
            m.invoke(tv.douyu.retrofit.http.HttpMethods.getInstance());
        }
    }

    /** Runs the main looper until {@code done} holds, for at most ten seconds (a loaded machine is slow). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Measures and lays {@code root} out at a phone's size (1080x1920) and idles the main looper, so lists bind their rows. */
    public static void layOut(android.view.View root) {
        layOut(root, 1080, 1920);
    }

    /** Measures and lays {@code root} out at {@code width}x{@code height} (1920x1080 for a room at full screen) and idles the main looper. */
    public static void layOut(android.view.View root, int width, int height) {
        for (int i = 0; i < 3; i++) {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Fails unless each view has a size and lies inside the 1080x1920 screen it was laid out on (not drawn below the bottom). */
    public static void assertOnScreen(android.view.View... views) {
        assertOnScreen(1080, 1920, views);
    }

    private static void assertOnScreen(int width, int height, android.view.View... views) {
        for (android.view.View view : views) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            org.junit.Assert.assertTrue(view + " at " + at[0] + "," + at[1] + " size " + view.getWidth() + "x" + view.getHeight(),
                    view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                            && at[0] + view.getWidth() <= width && at[1] + view.getHeight() <= height);
        }
    }

    /** Taps {@code view} where a user would: lays its window out at 1080x1920, checks the view lies on the screen, and touches the window at its centre. */
    public static void tap(android.view.View view) {
        tap(view, 1080, 1920);
    }

    /** Taps {@code view} as {@link #tap(android.view.View)} does, its window laid out at {@code width}x{@code height}. */
    public static void tap(android.view.View view, int width, int height) {
        android.view.View root = view.getRootView();
        layOut(root, width, height);
        assertOnScreen(width, height, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Types {@code words} into {@code box} and sends them as a soft keyboard does: its action key, or a new line where the box asks for no action. */
    public static void typeAndSend(android.widget.EditText box, String words) {
        android.view.inputmethod.EditorInfo editorInfo = new android.view.inputmethod.EditorInfo();
        android.view.inputmethod.InputConnection keyboard = box.onCreateInputConnection(editorInfo);
        keyboard.commitText(words, 1);
        if ((editorInfo.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            keyboard.commitText("\n", 1);
        } else {
            keyboard.performEditorAction(editorInfo.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
    }

    /** A finger down and up at {@code x},{@code y} of the laid-out window {@code root}, then the main looper idles. */
    public static void touch(android.view.View root, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the window's scrolls and animations run to their end, as the frames a user sees over 640 ms would, and lays it out again. */
    public static void settle(android.view.View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
        layOut(root);
    }

    /** The texts of the visible TextViews under {@code view}, in drawing order. */
    public static List<String> texts(android.view.View view) {
        List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
