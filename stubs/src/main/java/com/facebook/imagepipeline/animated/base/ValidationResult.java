// Stand-in for Fresco's animated image check result (newer animated-base than the served 2.5.0):
// success, or failure with the reason.
package com.facebook.imagepipeline.animated.base;

public abstract class ValidationResult {
    private ValidationResult() {
    }

    public static final class Success extends ValidationResult {
        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public static final class Failure extends ValidationResult {
        private final String message;

        public Failure(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
