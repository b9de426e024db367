// Stand-in for the JPush SDK command result (not served by any registry).
package cn.jpush.android.api;

public class CmdMessage {
}
