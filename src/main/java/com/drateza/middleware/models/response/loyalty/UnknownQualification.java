/*
 * Singleton Qualification whose private constructor leaves INSTANCE as the only object, so
 * identity comparison works.
 */
package com.drateza.middleware.models.response.loyalty;

public final class UnknownQualification implements Qualification {
    public static final UnknownQualification INSTANCE = new UnknownQualification();

    private UnknownQualification() {
    }

}
