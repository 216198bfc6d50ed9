/*
 * Form that shows an intro text and a hyperlink to a store URL, with Back and Open URL commands
 * handled by the form itself. Back asks the controller to show the screen given at construction.
 * Open URL asks the controller to launch the link and exits the app when launchUrl returns true.
 * Exceptions from launching or exiting are ignored, so the form stays on screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public final class UrlInfoForm extends Form
  implements CommandListener
{
  private AppController navigator;
  private Displayable returnTo;
  private Command backCommand;
  private Command linkCommand;
  /**
   * The URL shown in the hyperlink is the same one that Open URL launches.
   */
  private String linkUrl = "";

  public UrlInfoForm(AppController controller, Displayable returnTo)
  {
    super(controller.getSettingsManager().getStrings().moreSoftwareTitle);
    this.navigator = controller;
    this.returnTo = returnTo;

    this.linkUrl = this.navigator.getSettingsManager().getStrings().storeUrl;
    String family = InputManager.getInstance().getDeviceFamily();

    // The backup URL replaces the store URL only when the device family is exactly "nokia".
    if (family.equals("nokia")) {
      this.linkUrl = this.navigator.getSettingsManager().getStrings().storeUrlBackup;
    }

    // Back uses command type EXIT with priority 0 and Open URL type OK with priority 1; lower
    // numbers mark the more important command for placement.
    this.backCommand = new Command(this.navigator.getSettingsManager().getStrings().backText, Command.EXIT, 0);

    this.linkCommand = new Command(this.navigator.getSettingsManager().getStrings().openUrlText, Command.OK, 1);

    addCommand(this.backCommand);
    addCommand(this.linkCommand);
    setCommandListener(this);

    append(this.navigator.getSettingsManager().getStrings().moreSoftwareIntro);
    // The empty label leaves only the URL text, shown as a hyperlink item.
    append(new StringItem("", this.linkUrl, Item.HYPERLINK));
  }

  public final void commandAction(Command source, Displayable displayable) {
    // Commands are matched by reference against the two created in the constructor; any other
    // command does nothing.
    if (source == this.backCommand) {
      this.navigator.showScreen(this.returnTo);
      return;
    }if (source == this.linkCommand)
      try {
        boolean confirmExit = this.navigator.launchUrl(this.linkUrl);

        if (confirmExit)
          this.navigator.exitApp();
      }
      catch (Exception e)
      {
      }
  }
}
