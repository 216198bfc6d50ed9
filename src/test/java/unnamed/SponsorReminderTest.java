/*
 * Brings the app to the start at which the sponsor box opens, then checks that the box stops the
 * clock and relabels the bar, and that open sponsor opens the link and closes the box. It also
 * checks that Exit on the box ends the MIDlet, and that the box's scroll bar and resizable edge
 * work on a small screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 10: on the start where the countdown reaches 0 a box below the ad shows the sponsor hint.
 */
public class SponsorReminderTest {

  /**
   * Starts twice on a fresh record store, so the countdown runs 2, 1, 0.
   */
  static TextPage reminder(Phone phone) throws Exception {
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    phone.restart();
    // The box is the last entry of the screen's windows list, which is empty while no box is
    // shown.
    Phone.await("the box", () -> Phone.current() instanceof LightScreen
        && !((Vector) Phone.field(Phone.current(), "windows")).isEmpty());
    assertEquals(0, Phone.storedLevel());
    return (TextPage) ((Vector) Phone.field(Phone.current(), "windows")).lastElement();
  }

  /**
   * True while the clock's refresher runs; the box and the menu stop it.
   */
  static boolean clockRuns() throws Exception {
    return (Boolean) Phone.field(Phone.field(Phone.field(Phone.app(), "clock"), "refresher"), "running");
  }

  @Test
  public void boxStopsTheClockAndOpenSponsorClosesIt() throws Exception {
    Phone phone = Phone.start(true, "100");
    TextPage box = reminder(phone);
    Object bar = Phone.field(Phone.current(), "sidePanel");
    assertTrue(box.isVisible());
    assertEquals(new DefaultStrings().sponsorHint, Phone.field(Phone.field(Phone.field(box, "bodyPanel"), "content"), "text"));
    assertFalse(clockRuns());
    assertEquals("Exit", Phone.field(bar, "line1"));
    assertEquals("open sponsor", Phone.field(bar, "line2"));

    // -7, the right soft key, opens the sponsor; the test then expects the box closed and the
    // countdown stored as 3.
    Phone.key(-7);
    Phone.await("the sponsor", () -> phone.opened(Phone.AD_LINK) == 1);
    Phone.await("the box to close", () -> ((Vector) Phone.field(Phone.current(), "windows")).isEmpty());
    assertEquals("Menu", Phone.field(bar, "line1"));
    assertTrue(clockRuns());
    assertEquals(3, Phone.storedLevel());
  }

  @Test
  public void exitOnTheBoxEndsTheMidlet() throws Exception {
    reminder(Phone.start(true, "100"));
    Object midlet = MIDletBridge.getCurrentMIDlet();
    // While the box is shown, the left soft key, -6, is labelled Exit.
    Phone.key(-6);
    Phone.await("the end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
  }

  /**
   * The box's scroll bar when the content is no taller than the bar
   */
  @Test
  public void scrollBarStaysAtTheTopOfShortOrEmptyContent() throws Exception {
    Phone.start(true, "100");
    ScrollBar bar = new ScrollBar(false);
    // With content no taller than the bar the value stays 0 and setValue(10) does not move it;
    // empty content still yields a 100-pixel-high image.
    bar.setRange(50, 100);
    assertEquals(0, bar.getValue());
    bar.setValue(10);
    assertEquals(0, bar.getValue());
    bar.setRange(0, 100);
    assertEquals(100, bar.getImage().getHeight());
  }

  @Test
  public void longTextScrollsAndTheEdgeResizesTheBox() throws Exception {
    Phone phone = Phone.start(true, "100", "--resizableDevice", "128", "160");
    TextPage box = reminder(phone);
    // -2 and -1 are the DOWN and UP key codes.
    Phone.key(-2);
    Phone.await("scrolling down", () -> box.getScrollOffset() > 0);
    Phone.key(-1);
    Phone.await("scrolling up", () -> box.getScrollOffset() == 0);

    int height = box.height;
    // Pressing 2 pixels above the box's lower edge grabs it; dragging 10 pixels up must shrink the
    // height by exactly 10.
    int edge = box.top + box.height - 2;
    Phone.display().pointerPressed(64, edge);
    Phone.display().pointerDragged(64, edge - 10);
    Phone.display().pointerReleased(64, edge - 10);
    Phone.await("the smaller box", () -> box.height == height - 10);

    // 120, 150 lies at the right end of the bar along the bottom of the 128x160 screen, where a
    // tap opens the sponsor.
    Phone.tap(120, 150);
    Phone.await("the sponsor by a tap", () -> phone.opened(Phone.AD_LINK) == 1);
    Phone.await("the box to close", () -> ((Vector) Phone.field(Phone.current(), "windows")).isEmpty());
  }
}
