/*
 * Attaches an int resource id to a field, read through reflection.
 */
package nz.co.valvavio.mynlapp.infrastructure.data.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceId
{
    int value();
}
