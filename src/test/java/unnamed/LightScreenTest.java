/*
 * Starts one phone for the class and checks the light screen's layout and ticking clock, the codes
 * KeyMapper gives, and that the left soft key and a tap on the bar's left end open the menu. The
 * tests share that phone, so a test that leaves the light screen returns to it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 1: the light screen, and the soft keys and taps that reach its bar.
 */
public class LightScreenTest {

  static Phone phone;

  @BeforeClass
  public static void start() throws Exception {
    phone = Phone.start(true, "100");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
  }

  @Test
  public void startShowsAdClockOnWhiteAndSoftKeys() throws Exception {
    LightSoftKeyPanel bar = (LightSoftKeyPanel) Phone.field(Phone.current(), "sidePanel");
    AdPanel ad = (AdPanel) Phone.field(bar, "adPanel");
    ClockWidget clock = (ClockWidget) Phone.field(Phone.app(), "clock");
    assertEquals("Menu", Phone.field(bar, "line1"));
    assertEquals("open sponsor", Phone.field(bar, "line2"));
    Phone.await("the ad on screen", () -> ad.getHeight() > 40 && phone.screen != null);
    // ad on top, clock below it, bar at the bottom of the 176x220 screen
    assertEquals(0, ad.getY());
    assertEquals(ad.getHeight(), clock.getY());
    assertEquals(clock.getY() + clock.getHeight(), bar.getY());
    assertEquals(220, bar.getY() + bar.getHeight());

    BufferedImage before = phone.screen;
    // Compares 50 rows from the clock's top with the earlier frame; a change shows the clock was
    // repainted with a new time.
    Phone.await("the next second", () -> !sameRows(before, phone.screen, clock.getY(), clock.getY() + 50));
    assertEquals(0xFFFFFF, phone.screen.getRGB(2, clock.getY() + 2) & 0xFFFFFF);
  }

  /**
   * Returns false at the first differing pixel in rows from to to - 1; both images must be at
   * least as wide as a and as tall as to.
   */
  static boolean sameRows(BufferedImage a, BufferedImage b, int from, int to) {
    for (int y = from; y < to; y++) {
      for (int x = 0; x < a.getWidth(); x++) {
        if (a.getRGB(x, y) != b.getRGB(x, y)) {
          return false;
        }
      }
    }
    return true;
  }

  @Test
  public void keyMapperMapsTheDeviceKeys() {
    KeyMapper keys = new KeyMapper((Canvas) Phone.current());
    assertEquals(-6, keys.getPrimaryKeyCode());
    assertEquals(-7, keys.getSecondaryKeyCode());
    assertEquals(-201, keys.mapKey(-6, 0));
    assertEquals(-202, keys.mapKey(-7, 0));
    assertEquals(221, keys.mapKey(-1, Canvas.UP));
    assertEquals(222, keys.mapKey(-2, Canvas.DOWN));
    assertEquals(223, keys.mapKey(-3, Canvas.LEFT));
    assertEquals(224, keys.mapKey(-4, Canvas.RIGHT));
    assertEquals(225, keys.mapKey(-5, Canvas.FIRE));
    // Keys passed with game action 0, such as the soft keys and '5', still get their own codes.
    assertEquals(0xFE, keys.mapKey('5', 0));
    assertEquals("", keys.getDeviceFamily());
    // The platform property alone changes the reported family; the finally clears it so later
    // KeyMapper instances again report an empty family.
    System.setProperty("microedition.platform", "Nokia6300/07.21");
    try {
      assertEquals("nokia", new KeyMapper((Canvas) Phone.current()).getDeviceFamily());
    } finally {
      System.clearProperty("microedition.platform");
    }
  }

  @Test
  public void softKeysAndTapsOnTheBarReachTheMenu() throws Exception {
    Phone.key(-6);
    Phone.await("the menu", () -> Phone.current() instanceof MenuScreen);
    Phone.command("Turn On");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    // 10, 210 lies at the left end of the bar along the bottom of the 220-pixel-high screen, where
    // the left soft key sits.
    Phone.tap(10, 210);
    Phone.await("the menu", () -> Phone.current() instanceof MenuScreen);
    Phone.command("Turn On");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
  }
}
