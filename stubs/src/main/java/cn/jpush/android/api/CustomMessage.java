// Stand-in for the JPush SDK custom (pass-through) message (not served by any registry).
package cn.jpush.android.api;

public class CustomMessage {
}
