package com.weldevex.dyjshandler;

/**
 * Script text the JS engine compiles into every scope.
 */
public class DYJSConstants {

    /**
     * setTimeout / clearTimeout for the loaded scripts, which Rhino lacks. Each call gets an index;
     * the Java "gateway" (DYJSTimeoutUtils) schedules it and calls timeoutCallback(index) when it
     * is due, unless clearTimeout came first.
     */
    public static final String TIME_OUT_FUNCTIONS =
            "var dyTimeoutFunctions = {};\n" +
            "var dyTimeoutIndex = 0;\n" +
            "function setTimeout(fn, delay) {\n" +
            "  var args = Array.prototype.slice.call(arguments, 2);\n" +
            "  var index = ++dyTimeoutIndex;\n" +
            "  dyTimeoutFunctions[index] = function() { if (typeof fn === 'function') { fn.apply(null, args); } };\n" +
            "  gateway.JS_setTimeout(delay || 0, index);\n" +
            "  return index;\n" +
            "}\n" +
            "function clearTimeout(index) {\n" +
            "  if (dyTimeoutFunctions[index]) {\n" +
            "    delete dyTimeoutFunctions[index];\n" +
            "    gateway.JS_clearTimeout(index);\n" +
            "  }\n" +
            "}\n" +
            "function timeoutCallback(index) {\n" +
            "  var fn = dyTimeoutFunctions[index];\n" +
            "  delete dyTimeoutFunctions[index];\n" +
            "  if (fn) { fn(); }\n" +
            "}\n";
}
