package unnamed;

/** The time of the last accepted click, shared by the callers that drop double clicks. */
public final class ClickGuard {

    public static long lastClickTime;
}
