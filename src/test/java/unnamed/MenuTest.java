/*
 * Starts one phone for the class and drives the menu with the select key and named commands. It
 * checks each entry's screen and the way back, the clock pause while the menu shows, a language
 * that survives a restart, cancel leaving the stored code alone, and Exit ending the MIDlet. Each
 * helper waits for its screen change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs 4 to 9 and 12: the menu, the screens it opens, the language and its persistence, exit.
 */
public class MenuTest {

  static Phone phone;

  @BeforeClass
  public static void start() throws Exception {
    phone = Phone.start(true, "100");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    // keeps the sponsor reminder away on the restarts below
    Phone.app().getSettings().setCountdown(9);
    // Settings.save replaces the stored record, so the restarts below start from the raised
    // countdown.
    Phone.app().getSettings().save();
  }

  /**
   * Waits for the light screen first, so it also works right after a test that returned there or
   * restarted.
   */
  static MenuScreen openMenu() throws Exception {
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    Phone.key(-6);
    Phone.await("the menu", () -> Phone.current() instanceof MenuScreen);
    return (MenuScreen) Phone.current();
  }

  static Displayable choose(MenuScreen menu, int entry) throws Exception {
    // Selects the entry, then -5, the code KeyMapper maps to FIRE, activates it; the wait ends
    // once any other screen is current.
    menu.setSelectedIndex(entry, true);
    Phone.key(-5);
    Phone.await("entry " + entry, () -> Phone.current() != menu);
    return Phone.current();
  }

  static String text(Displayable form, int item) {
    return ((StringItem) ((Form) form).get(item)).getText();
  }

  @Test
  public void menuPausesTheClockAndEachEntryOpensItsScreen() throws Exception {
    MenuScreen menu = openMenu();
    Object clock = Phone.field(Phone.app(), "clock");
    // The clock's refresher is not running while the menu is shown.
    assertFalse((Boolean) Phone.field(Phone.field(clock, "refresher"), "running"));
    assertEquals("Menu", menu.getTitle());
    assertEquals("Language settings", menu.getString(0));
    assertEquals("more Apps", menu.getString(3));

    Displayable screen = choose(menu, 0);
    assertTrue(screen instanceof LanguageForm);
    assertEquals("Languages", screen.getTitle());
    Phone.command("Cancel");
    Phone.await("the menu", () -> Phone.current() == menu);

    screen = choose(menu, 1);
    assertEquals("Help", screen.getTitle());
    assertEquals(new DefaultStrings().problemText, text(screen, 0));
    Phone.command("Back");
    Phone.await("the menu", () -> Phone.current() == menu);

    screen = choose(menu, 2);
    assertEquals("About", screen.getTitle());
    assertEquals(new DefaultStrings().releaseInfo, text(screen, 0));
    Phone.command("Back");
    Phone.await("the menu", () -> Phone.current() == menu);

    screen = choose(menu, 3);
    assertEquals("more Apps", screen.getTitle());
    String store = new DefaultStrings().storeUrl;
    assertEquals(store, text(screen, 1));
    Phone.command("open url");
    Phone.await("the store", () -> phone.opened(store) == 1);
    Phone.command("Back");
    Phone.await("the menu", () -> Phone.current() == menu);

    Phone.command("Turn On");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    int frames = phone.frames;
    // Two new frames show that the clock repaints again after Turn On.
    Phone.await("the clock", () -> phone.frames >= frames + 2);
  }

  @Test
  public void savedLanguageShowsAndStaysAcrossStartsAndCancelKeepsIt() throws Exception {
    Displayable form = choose(openMenu(), 0);
    ChoiceGroup languages = (ChoiceGroup) ((Form) form).get(0);
    assertEquals(0, languages.getSelectedIndex());
    languages.setSelectedIndex(1, true);
    Phone.command("Save");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    // Entry 1 stores German, so the bar's first label switches at once.
    assertEquals("Menü", Phone.field(Phone.field(Phone.current(), "sidePanel"), "line1"));

    // restart keeps the record store, so the German menu title below comes from the stored code.
    phone.restart();
    MenuScreen menu = openMenu();
    assertEquals("Menü", menu.getTitle());
    form = choose(menu, 0);
    languages = (ChoiceGroup) ((Form) form).get(0);
    assertEquals(1, languages.getSelectedIndex());
    languages.setSelectedIndex(2, true);
    // Abbr. is the cancel command in this language; the stored code must stay 1 although entry 2
    // was selected.
    Phone.command("Abbr.");
    Phone.await("the menu", () -> Phone.current() == menu);
    assertEquals(1, Phone.app().getSettings().getLanguage());

    languages = (ChoiceGroup) ((Form) choose(menu, 0)).get(0);
    languages.setSelectedIndex(0, true);
    // Saves entry 0 again so the class's other tests see English labels.
    Phone.command("Speichern");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
  }

  @Test
  public void exitFromTheMenuEndsTheMidlet() throws Exception {
    MenuScreen menu = openMenu();
    Object midlet = MIDletBridge.getCurrentMIDlet();
    Phone.command("Exit");
    Phone.await("the end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    // Starts the MIDlet again so later tests of the class find a running one.
    phone.restart();
  }
}
