/*
 * Static entry points for Kotlin map helpers, each forwarding its arguments unchanged to an
 * implementation class in the same package: map builders, empty and literal map factories, lookup,
 * merging, copying and conversion to sorted maps.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import kotlin.Pair;

public abstract class MapsKt extends MapsKt___MapsKt {
   /**
    * Pairs with createMapBuilder: fill the builder it returns, then pass it here to finish it as a
    * map.
    */
   public static Map build(Map builder) {
      return MapsKt__MapsJVMKt.build(builder);
   }

   public static Map createMapBuilder() {
      return MapsKt__MapsJVMKt.createMapBuilder();
   }

   public static Map emptyMap() {
      return MapsKt__MapsKt.emptyMap();
   }

   /**
    * Unlike Map.get, Kotlin's getValue throws NoSuchElementException for a missing key instead of
    * returning null.
    */
   public static Object getValue(Map receiver, Object key) {
      return MapsKt__MapsKt.getValue(receiver, key);
   }

   public static HashMap hashMapOf(Pair... pairs) {
      return MapsKt__MapsKt.hashMapOf(pairs);
   }

   public static int mapCapacity(int expectedSize) {
      return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
   }

   /**
    * The single-pair overload routes to the JVM-specific class, while the varargs overload below
    * goes to the common class.
    */
   public static Map mapOf(Pair pair) {
      return MapsKt__MapsJVMKt.mapOf(pair);
   }

   public static Map mapOf(Pair... pairs) {
      return MapsKt__MapsKt.mapOf(pairs);
   }

   public static Map mutableMapOf(Pair... pairs) {
      return MapsKt__MapsKt.mutableMapOf(pairs);
   }

   /**
    * When both maps hold the same key, the value from the map argument replaces the receiver's.
    */
   public static Map plus(Map receiver, Map map) {
      return MapsKt__MapsKt.plus(receiver, map);
   }

   public static Map toMap(Iterable receiver) {
      return MapsKt__MapsKt.toMap(receiver);
   }

   public static Map toMap(Map receiver) {
      return MapsKt__MapsKt.toMap(receiver);
   }

   public static Map toMutableMap(Map receiver) {
      return MapsKt__MapsKt.toMutableMap(receiver);
   }

   public static SortedMap toSortedMap(Map receiver) {
      return MapsKt__MapsJVMKt.toSortedMap(receiver);
   }

   public static SortedMap toSortedMap(Map receiver, Comparator comparator) {
      return MapsKt__MapsJVMKt.toSortedMap(receiver, comparator);
   }
}
