/*
 * Shows the help problem text in a form with one back command, which returns to the screen given
 * at construction.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpForm extends Form
  implements CommandListener
{
  private AppController navigator;
  private Displayable returnTo;
  private Command backCommand;

  public HelpForm(AppController controller, Displayable returnTo)
  {
    // Title, command label and text are read once from the current strings, so a language change
    // affects only forms built afterwards.
    super(controller.getSettingsManager().getStrings().helpTitle);
    this.navigator = controller;
    this.returnTo = returnTo;
    this.backCommand = new Command(this.navigator.getSettingsManager().getStrings().backText, Command.BACK, 0);
    addCommand(this.backCommand);
    setCommandListener(this);
    append(this.navigator.getSettingsManager().getStrings().problemText);
  }

  public final void commandAction(Command source, Displayable dest) {
    if (source == this.backCommand)
      this.navigator.showScreen(this.returnTo);
  }
}
