/*
 * Holds parameter key strings; getLabel yields the raw key, for example "trigger" for
 * SIGNUP_TRIGGER.
 */
package nz.co.valvavio.mynlapp.infrastructure.analytics;

public enum CustomParam {
    SIGNUP_METHOD("sign_up_method"),
    SIGNUP_TRIGGER("trigger");
    
    private final String label;

    private CustomParam(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
