/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (the served 1.3.0 no
 * longer has it): marks the constructor Hilt injects a ViewModel through.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
