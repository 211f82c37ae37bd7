/*
 * Static entry points for Kotlin range helpers, each forwarding to an implementation class:
 * clamping numbers with coerceAtLeast, coerceAtMost and coerceIn, and building or reshaping
 * integer progressions.
 */
package kotlin.ranges;

public abstract class RangesKt extends RangesKt___RangesKt {
   /**
    * Returns the larger of the value and the minimum, e.g. coerceAtLeast(3, 5) gives 5 while
    * coerceAtLeast(7, 5) stays 7.
    */
   public static float coerceAtLeast(float receiver, float minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(receiver, minimumValue);
   }

   public static int coerceAtLeast(int receiver, int minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(receiver, minimumValue);
   }

   public static long coerceAtLeast(long receiver, long minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(receiver, minimumValue);
   }

   public static Comparable coerceAtLeast(Comparable receiver, Comparable minimumValue) {
      return RangesKt___RangesKt.coerceAtLeast(receiver, minimumValue);
   }

   /**
    * Caps the value at the maximum, e.g. coerceAtMost(9, 5) gives 5 and coerceAtMost(2, 5) stays
    * 2.
    */
   public static double coerceAtMost(double receiver, double maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(receiver, maximumValue);
   }

   public static float coerceAtMost(float receiver, float maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(receiver, maximumValue);
   }

   public static int coerceAtMost(int receiver, int maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(receiver, maximumValue);
   }

   public static long coerceAtMost(long receiver, long maximumValue) {
      return RangesKt___RangesKt.coerceAtMost(receiver, maximumValue);
   }

   public static double coerceIn(double receiver, double minimumValue, double maximumValue) {
      return RangesKt___RangesKt.coerceIn(receiver, minimumValue, maximumValue);
   }

   public static float coerceIn(float receiver, float minimumValue, float maximumValue) {
      return RangesKt___RangesKt.coerceIn(receiver, minimumValue, maximumValue);
   }

   /**
    * Kotlin's coerceIn throws IllegalArgumentException when minimumValue exceeds maximumValue;
    * otherwise coerceIn(12, 0, 10) gives 10.
    */
   public static int coerceIn(int receiver, int minimumValue, int maximumValue) {
      return RangesKt___RangesKt.coerceIn(receiver, minimumValue, maximumValue);
   }

   public static int coerceIn(int receiver, ClosedRange range) {
      return RangesKt___RangesKt.coerceIn(receiver, range);
   }

   public static long coerceIn(long receiver, long minimumValue, long maximumValue) {
      return RangesKt___RangesKt.coerceIn(receiver, minimumValue, maximumValue);
   }

   /**
    * Both ends are included, so downTo(5, 1) yields 5, 4, 3, 2, 1.
    */
   public static IntProgression downTo(int receiver, int to) {
      return RangesKt___RangesKt.downTo(receiver, to);
   }

   public static ClosedFloatingPointRange rangeTo(float receiver, float that) {
      return RangesKt__RangesKt.rangeTo(receiver, that);
   }

   /**
    * Runs the same values backwards, e.g. 1..4 becomes 4, 3, 2, 1.
    */
   public static IntProgression reversed(IntProgression receiver) {
      return RangesKt___RangesKt.reversed(receiver);
   }

   /**
    * Kotlin rejects a zero or negative step with IllegalArgumentException.
    */
   public static IntProgression step(IntProgression receiver, int step) {
      return RangesKt___RangesKt.step(receiver, step);
   }

   /**
    * The end is excluded: until(0, 3) covers 0, 1, 2, and an end at or below the start gives an
    * empty range.
    */
   public static IntRange until(int receiver, int to) {
      return RangesKt___RangesKt.until(receiver, to);
   }
}
