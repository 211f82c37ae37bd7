package com.drateza.middleware;

/**
 * The two codes are reachable through the Companion getters and, for Kotlin callers, as the
 * interface's own constants.
 */
public interface ClickAndCollect {
    Companion Companion = ClickAndCollect.Companion.INSTANCE;
    String CLICK_AND_COLLECT_NOT_AVAILABLE = Companion.getCLICK_AND_COLLECT_NOT_AVAILABLE();
    String CLICK_AND_COLLECT_MANDATORY = Companion.getCLICK_AND_COLLECT_MANDATORY();

    final class Companion {
        static final Companion INSTANCE = new Companion();
        /**
         * The fields are not final, yet the class never assigns them after initialisation, so the
         * getters always return these values.
         */
        private static String CLICK_AND_COLLECT_NOT_AVAILABLE = "X";
        private static String CLICK_AND_COLLECT_MANDATORY = "M";

        public final String getCLICK_AND_COLLECT_NOT_AVAILABLE() {
            return CLICK_AND_COLLECT_NOT_AVAILABLE;
        }
        public final String getCLICK_AND_COLLECT_MANDATORY() {
            return CLICK_AND_COLLECT_MANDATORY;
        }

        private Companion() {
        }
    }
}
