/*
 * Starts the app under region codes 100, 101 and 102 and checks which language form each opens,
 * and which codes its entries save and preselect. It then sets the product variant directly to see
 * which codes each one lets through. Each form test starts its own phone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/**
 * Job 5 by product variant: the language form each variant opens, the codes each form stores and
 * preselects, and the codes each variant lets through.
 */
public class VariantTest {

  /**
   * Phone.start writes the region into the JAD's AppVnxRegionCode before starting; menu entry 0
   * opens the form.
   */
  static Form languageForm(String region) throws Exception {
    Phone.start(true, region);
    return (Form) MenuTest.choose(MenuTest.openMenu(), 0);
  }

  /**
   * Saving entry i stores codes[i], and a stored codes[i] preselects entry i.
   */
  static void assertCodes(Form form, int[] codes) throws Exception {
    // Each pass shows the same form again, saves entry i and checks that a new form of the same
    // class preselects i; for variant 101, entry 1 stores 6, and a stored 6 preselects entry 1.
    AppController app = Phone.app();
    for (int i = 0; i < codes.length; i++) {
      app.showScreen(form);
      Phone.await("the form", () -> Phone.current() == form);
      ((ChoiceGroup) form.get(0)).setSelectedIndex(i, true);
      Phone.command("Save");
      Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
      app.pauseClock();
      assertEquals(codes[i], app.getSettings().getLanguage());
      Form again = form instanceof LanguageForm ? new LanguageForm(app, null)
          : form instanceof RussianLanguageForm ? (Form) new RussianLanguageForm(app, null) : new ChineseLanguageForm(app, null);
      assertEquals(i, ((ChoiceGroup) again.get(0)).getSelectedIndex());
    }
  }

  @Test
  public void variant100OffersFourLanguages() throws Exception {
    Form form = languageForm("100");
    assertTrue(form instanceof LanguageForm);
    assertCodes(form, new int[] {0, 1, 2, 3});
  }

  @Test
  public void variant101OffersRussian() throws Exception {
    Form form = languageForm("101");
    assertTrue(form instanceof RussianLanguageForm);
    assertEquals("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", ((ChoiceGroup) form.get(0)).getString(1));
    assertCodes(form, new int[] {0, 6, 1, 2, 3, 4, 5});
  }

  @Test
  public void variant102OffersBothChineseScripts() throws Exception {
    Form form = languageForm("102");
    assertTrue(form instanceof ChineseLanguageForm);
    assertCodes(form, new int[] {0, 7, 8, 1, 2, 3, 4, 5});
  }

  @Test
  public void eachVariantFiltersTheCodesOfTheOthers() throws Exception {
    Phone.start(true, "100");
    Phone.await("the light screen", () -> Phone.current() instanceof LightScreen);
    AppConfig config = Phone.app().getSettingsManager();
    int[] variants = {100, 101, 102};
    // Only variant 102 keeps code 7 for word breaks, yet the settings hold 7 in every variant.
    boolean[] chineseKept = {false, false, true};
    try {
      for (int i = 0; i < variants.length; i++) {
        AppConfig.productVariant = variants[i];
        config.setLanguage(7);
        assertEquals(chineseKept[i], config.breaksInsideWords());
        assertEquals(7, Phone.app().getSettings().getLanguage());
        // Code 1 gives German strings whatever the variant.
        config.setLanguage(1);
        assertTrue(config.getStrings() instanceof GermanStrings);
      }
    } finally {
      // productVariant is static, so it is set back to 100 for the other tests in the same JVM.
      AppConfig.productVariant = 100;
    }
  }
}
