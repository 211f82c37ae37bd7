package com.weldevex.dyjshandler;

import com.weldevex.org.mozilla.javascript.ScriptableObject;

/**
 * A plain empty JS object, used as DY.Detectors until the detectors class is defined.
 */
public class DYJSEmptyObject extends ScriptableObject {

    @Override
    public String getClassName() {
        // Reporting "Object" makes scripts see it as a plain object.
        return "Object";
    }
}
