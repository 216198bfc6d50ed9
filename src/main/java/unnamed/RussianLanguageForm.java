package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * A form with a choice group for selecting the interface language.
 * Text labels are taken from the strings of the current language.
 */
public final class RussianLanguageForm
  extends Form
  implements CommandListener
{

  private AppController app;
  private AppConfig settingsManager;
  private Displayable previous;

  /**
   * Language selector
   */
  private ChoiceGroup choices;

  /**
   * Localized caption for back button
   */
  private Command backCommand;

  /**
   * Localized caption for save settings button
   */
  private Command saveCommand;

  /**
   * Creates the language form with labels from the current language
   *
   * @param controller reference to app data structure
   * @param source screen to return to when back is clicked
   */
  public RussianLanguageForm(AppController controller, Displayable source)
  {
    super("");
    this.app = controller;
    this.previous = source;
    this.settingsManager = app.getSettingsManager();
    this.backCommand = new Command(settingsManager.getStrings().abortText,Command.CANCEL,1);
    this.saveCommand = new Command(settingsManager.getStrings().saveText,Command.OK,0);
    this.choices =
        new ChoiceGroup(settingsManager.getStrings().chooseLanguageText,ChoiceGroup.EXCLUSIVE);
    this.choices.append(settingsManager.getStrings().englishName,null);
    this.choices.append(settingsManager.getStrings().russianName,null);
    this.choices.append(settingsManager.getStrings().germanName,null);
    this.choices.append(settingsManager.getStrings().frenchName,null);
    this.choices.append(settingsManager.getStrings().italianName,null);
    this.choices.append(settingsManager.getStrings().spanishName,null);
    this.choices.append(settingsManager.getStrings().portugueseName,null);
    // Stored codes and choice positions are in different orders
    switch (app.getSettings().getLanguage()) {
      case 0:
        choices.setSelectedIndex(0,true);
        break;
      case 1:
        choices.setSelectedIndex(2,true);
        break;
      case 2:
        choices.setSelectedIndex(3,true);
        break;
      case 3:
        choices.setSelectedIndex(4,true);
        break;
      case 4:
        choices.setSelectedIndex(5,true);
        break;
      case 5:
        choices.setSelectedIndex(6,true);
        break;
      case 6:
        choices.setSelectedIndex(1,true);
        break;
      default:
        choices.setSelectedIndex(0,true);
    }
    setTitle(settingsManager.getStrings().languagesTitle);
    append(choices);
    addCommand(backCommand);
    addCommand(saveCommand);
    setCommandListener(this);
  }

  /**
   * Invoked by the application when a menu item or command is activated
   *
   * @param c command to execute
   * @param d source displayable
   */
  public final void commandAction(Command c, Displayable d)
  {
    LightScreen lightScreen;
    int code;

    if (c == backCommand) {
      app.showScreen(previous);
    } else
    if (c == saveCommand) {
      switch (choices.getSelectedIndex()) {
        case 0:
          code = 0;
          break;
        case 1:
          code = 6;
          break;
        case 2:
          code = 1;
          break;
        case 3:
          code = 2;
          break;
        case 4:
          code = 3;
          break;
        case 5:
          code = 4;
          break;
        case 6:
          code = 5;
          break;
        default:
          code = 0;
      }
      settingsManager.setLanguage(code);
      lightScreen =
          new LightScreen(app.getSettingsManager().getStrings().chooseText,
                           app.getSettingsManager().getStrings().abortText);
      lightScreen.initialize(app);
      app.showScreen(lightScreen);
    }
  }
}
