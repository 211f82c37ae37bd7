package com.weldevex.dyjshandler;

import com.weldevex.org.mozilla.javascript.ScriptableObject;

/**
 * The host class the JS engine defines in the scope for DY.Detectors.
 */
public class DYJSDetectors extends ScriptableObject {

    /**
     * Rhino's defineClass needs a public constructor with no arguments to build the prototype.
     */
    public DYJSDetectors() {
    }

    @Override
    public String getClassName() {
        // Scripts see this as the constructor name once the class is defined.
        return "DYJSDetectors";
    }
}
