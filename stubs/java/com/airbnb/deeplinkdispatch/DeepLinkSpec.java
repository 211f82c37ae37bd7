/*
 * Stand-in for DeepLinkDispatch 5.x (the served 3.1.1 and 4.1.0 take List<Parser> and give
 * uriString() where the app calls the 5.x forms): only the members this app calls. A registry
 * holds URI templates with their activities; the delegate matches the launching intent's URI
 * and starts the matching activity.
 */
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Declares a custom deep link annotation whose paths get each of these prefixes. */
@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface DeepLinkSpec {
    String[] prefix();
}
