/*
 * Declares an abstract class with no members, so it holds no state or behaviour.
 */
package com.weldevex.ui;

abstract public class DYNotificationApiModelE {
}
