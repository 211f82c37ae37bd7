/*
 * Marks an enum constant with a string resource read through reflection.
 */
package nz.co.valvavio.mynlapp.infrastructure.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayText
{
    int resId() default 0;
}
