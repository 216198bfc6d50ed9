/*
 * Runs the app against AdService and checks that the fetched ad is stored and drawn, and that a
 * key, a tap on the bar and a tap on the ad each open the link exactly once. With the service
 * stopped, the panel stays empty while repaints go on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 2 and 3: the ad from the service, and "open sponsor" by key, by a tap on the bar and by a
 * tap on the ad.
 */
public class AdTest {

  /**
   * Reaches the ad panel through the current screen's sidePanel field, so it works only while the
   * light screen is shown.
   */
  static AdPanel adPanel() throws Exception {
    return (AdPanel) Phone.field(Phone.field(Phone.current(), "sidePanel"), "adPanel");
  }

  @Test
  public void adShowsItsImageAndTextAndOpensOncePerAction() throws Exception {
    Phone phone = Phone.start(true, "100");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    AdPanel ad = adPanel();
    Phone.await("the ad", () -> ad.adImage != null);
    assertEquals(Phone.AD_TEXT, ad.adText);
    assertEquals(Phone.AD_LINK, ad.adUrl);
    // the service sized the image from the screen width that the app sent
    assertEquals(176 * 9 / 10, ad.adImage.getWidth());
    // The banner is 158 pixels wide (176 * 9 / 10 in integer division) and AdService fills it with
    // 0x0066FF; the mask drops the alpha byte before comparing.
    Phone.await("the ad on screen", () -> phone.screen != null && (phone.screen.getRGB(88, 12) & 0xFFFFFF) == 0x0066FF);
    assertEquals(1, Phone.storedLevel());

    Phone.key(-7);
    Phone.await("the sponsor by key", () -> phone.opened(Phone.AD_LINK) == 1);
    assertEquals(3, Phone.storedLevel());
    Phone.tap(170, 210);
    Phone.await("the sponsor by a tap on the bar", () -> phone.opened(Phone.AD_LINK) == 2);
    Phone.tap(88, 12);
    Phone.await("the sponsor by a tap on the ad", () -> phone.opened(Phone.AD_LINK) == 3);
    // The pause lets any second open from the same press or tap reach the log before the count is
    // checked again.
    Thread.sleep(300);
    assertEquals(3, phone.opened(Phone.AD_LINK));
    assertTrue(Phone.current() instanceof LightScreen);
  }

  @Test
  public void withoutAnAnswerThePanelKeepsLoadingAndTheClockTicks() throws Exception {
    // With false the service is stopped, but the proxy still points at its port, so the ad request
    // gets no answer.
    Phone phone = Phone.start(false, "100");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    AdPanel ad = adPanel();
    int frames = phone.frames;
    Phone.await("two ticks", () -> phone.frames >= frames + 2);
    assertNull(ad.adImage);
    assertEquals("", ad.adUrl);
    assertEquals(TextRenderer.getFont(1).getHeight() + 12, ad.getHeight());
    Phone.key(-7);
    Thread.sleep(300);
    assertEquals(0, phone.opened(""));
    assertEquals(1, Phone.storedLevel());
    // failures collects what the default uncaught handler set by Phone.start received.
    assertTrue(phone.failures.isEmpty());
  }
}
