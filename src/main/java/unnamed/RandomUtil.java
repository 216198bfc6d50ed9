/*
 * Spends time drawing between 0 and 1799 random values, a count set by the current milliseconds
 * modulo 1800; the sum is discarded.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {

  private static Random random = new Random();

  /**
   * Draws a time-dependent number of random values
   */
  public static void randomDelay() {
    long initialCount;
    long stopCount;
    long random1 = 0;
    long tick = 0;

    initialCount = System.currentTimeMillis();
    stopCount = initialCount % 1800;
    while (tick < stopCount) {
        random1 += random.nextInt(9);
        tick ++;
    }
  }
}
