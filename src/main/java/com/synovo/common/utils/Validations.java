/*
 * Pairs each form-field rule with the message shown when a value fails it and the regex that
 * checks it.
 */
package com.synovo.common.utils;

public enum Validations {
    /**
     * Only EMAIL carries ^ and $ anchors, so whether the other patterns check the whole value
     * depends on how callers match them.
     */
    NAME("Can only contain space, ', letters and [-].", "([a-z]|[A-Z]|-|\\s|')+"),
    ADDRESS("Can only contain letters, number, spaces and/or [#,$,*,.,-,',/._] ", "([a-z]|[A-Z]|[0-9]|#|\\$|,|\\.|\\*|\\/|_|-|'|\\s)+"),
    PHONE_NUMBER("Invalid phone number.", "([0-9]|\\+)+"),
    POST_CODE("Can only contain numbers.", "([0-9])+"),
    EMAIL("Email format is not valid.", "^[\\w.%+-]+@[\\w.-]+\\.[\\w]{2,6}$");

    private final String errorMessage;
    private final String regex;

    private Validations(String errorMessage, String regex) {
        this.errorMessage = errorMessage;
        this.regex = regex;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getRegex() {
        return this.regex;
    }
}
