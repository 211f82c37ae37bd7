/*
 * Checks whether an error's class matches any entry in a list, ignoring case.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers;

import com.drateza.middleware.models.domain.ErrorData;

import kotlin.text.StringsKt;

public final class ErrorsHelper {

    public static final ErrorsHelper INSTANCE = new ErrorsHelper();

    private ErrorsHelper(){ }

    public static boolean hasErrorClass(ErrorData errorData, String[] errorClasses) {
        // A null ErrorData is treated as a null class, which Kotlin's equals then matches only
        // against a null entry.
        return hasErrorClass(
                errorData != null ? errorData.getErrorClass() : null,
                errorClasses
        );
    }

    public static boolean hasErrorClass(String errorClass, String[] errorClasses) {
        // A null list matches nothing.
        if (errorClasses != null) {

            for (String errClass : errorClasses) {
                if (StringsKt.equals(errClass, errorClass, true)) {
                    return true;
                }
            }

        }

        return false;
    }
}
