package live.voip.view;

/**
 * Wrapper class for resources
 */
public final class R {
    /** No public c'tor */
    private R()
    {
    }

    /**
     * Wrapper class for String resources
     */
    public static final class string {
        public static final int app_name = 2131886320;
        /** No public c'tor */
        private string()
        {
        }
    }
}
