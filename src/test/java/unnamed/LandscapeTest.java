package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Job 11: on a wider-than-high screen the bar stands as a strip on the right.
 */
public class LandscapeTest {

  @Test
  public void barStandsAsAStripOnTheRight() throws Exception {
    Phone phone = Phone.start(true, "100", "--resizableDevice", "320", "240");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    LightSoftKeyPanel bar = (LightSoftKeyPanel) Phone.field(Phone.current(), "sidePanel");
    AdPanel ad = (AdPanel) Phone.field(bar, "adPanel");
    ClockWidget clock = (ClockWidget) Phone.field(Phone.app(), "clock");
    Phone.await("the ad", () -> ad.getHeight() > 40);
    assertEquals(0, bar.getY());
    assertEquals(240, bar.getHeight());
    assertEquals(320, bar.getX() + bar.getWidth());
    assertEquals(bar.getX(), ad.getWidth());
    assertEquals(bar.getX(), clock.getWidth());
    assertEquals(240, clock.getY() + clock.getHeight());

    // the strip's upper end is the right soft key, its lower end the left one
    Phone.tap(bar.getX() + 5, 10);
    Phone.await("the sponsor", () -> phone.opened(Phone.AD_LINK) == 1);
    Phone.tap(bar.getX() + 5, 230);
    Phone.await("the menu", () -> Phone.current() instanceof MenuScreen);
  }
}
