package com.drateza.middleware;

/**
 * The two codes are reachable only through the Companion getters.
 */
public interface ClickAndCollect {
    Companion Companion = ClickAndCollect.Companion.INSTANCE;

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
