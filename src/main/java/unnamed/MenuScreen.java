/*
 * Builds an implicit list whose entry indices are matched by position in commandAction, plus a
 * light command and an exit command that go to the controller. Selecting an entry builds a new
 * screen each time and passes this list as the screen to return to, and the language entry picks
 * its form by product variant.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The app's menu: language, help, about and more apps. Each screen opened here returns to this
 * menu; the light command shows a new light screen.
 */
public final class MenuScreen extends List implements CommandListener {

  private AppController app;
  private Command lightCommand;
  private Command exitCommand;

  public MenuScreen(AppController ctx) {
    super(ctx.getSettingsManager().getStrings().menuText, Choice.IMPLICIT);
    this.app = ctx;
    // Labels are read once here, so a menu built before a language change keeps the old texts.
    LocalizedStrings texts = app.getSettingsManager().getStrings();
    append(texts.languagesText, null);
    append(texts.helpText, null);
    append(texts.aboutText, null);
    append(texts.moreSoftwareText, null);
    lightCommand = new Command(texts.lightOnText, Command.SCREEN, 0);
    exitCommand = new Command(texts.exitText, Command.EXIT, 1);
    addCommand(lightCommand);
    addCommand(exitCommand);
    setCommandListener(this);
  }

  public final void commandAction(Command command, Displayable displayable) {
    if (command == List.SELECT_COMMAND) {
      // Cases follow the append order above, so reordering the entries means reordering these
      // cases; any other index does nothing.
      switch (getSelectedIndex()) {
        case 0:
          app.showScreen(languageForm());
          break;
        case 1:
          app.showScreen(new HelpForm(app, this));
          break;
        case 2:
          app.showScreen(new AboutForm(app, this));
          break;
        case 3:
          app.showScreen(new UrlInfoForm(app, this));
          break;
      }
    } else if (command == lightCommand) {
      LightScreen lightScreen = new LightScreen(app.getSettingsManager().getStrings().chooseText,
          app.getSettingsManager().getStrings().abortText);
      // initialize sets the screen size, registers the clock and starts the ad request before the
      // screen is shown.
      lightScreen.initialize(app);
      app.showScreen(lightScreen);
    } else if (command == exitCommand) {
      app.exitApp();
    }
  }

  /**
   * Variant 101 offers Russian, 102 the two Chinese scripts, any other the four base languages.
   */
  private Displayable languageForm() {
    switch (AppConfig.productVariant) {
      case 101:
        return new RussianLanguageForm(app, this);
      case 102:
        return new ChineseLanguageForm(app, this);
      default:
        return new LanguageForm(app, this);
    }
  }
}
