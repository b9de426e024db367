// Stand-in for the dual-SIM SDK's constants (obfuscated velnevel): the result code of an answer
// not yet set.
package velnevel;

public final class Constants2 {
    private Constants2() {
    }

    public static final class ResultCode {
        public static final int DEFAULT = -1;

        private ResultCode() {
        }
    }
}
