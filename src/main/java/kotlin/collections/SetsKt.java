/*
 * Static entry points for Kotlin set helpers that forward unchanged to same-package implementation
 * classes: set builders, empty and literal sets, and set union and difference.
 */
package kotlin.collections;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
   public static Set build(Set builder) {
      return SetsKt__SetsJVMKt.build(builder);
   }

   public static Set createSetBuilder() {
      return SetsKt__SetsJVMKt.createSetBuilder();
   }

   public static Set emptySet() {
      return SetsKt__SetsKt.emptySet();
   }

   /**
    * The LinkedHashSet return type keeps elements in insertion order.
    */
   public static LinkedHashSet linkedSetOf(Object... elements) {
      return SetsKt__SetsKt.linkedSetOf(elements);
   }

   public static Set minus(Set receiver, Iterable elements) {
      return SetsKt___SetsKt.minus(receiver, elements);
   }

   public static Set plus(Set receiver, Iterable elements) {
      return SetsKt___SetsKt.plus(receiver, elements);
   }

   public static Set plus(Set receiver, Object element) {
      return SetsKt___SetsKt.plus(receiver, element);
   }

   /**
    * The single-element overload goes to the JVM-specific class; the varargs overload goes to the
    * common one.
    */
   public static Set setOf(Object element) {
      return SetsKt__SetsJVMKt.setOf(element);
   }

   public static Set setOf(Object... elements) {
      return SetsKt__SetsKt.setOf(elements);
   }
}
