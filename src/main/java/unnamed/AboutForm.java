/*
 * Builds a form holding the release text, with a Back command that returns to the screen passed in
 * at construction. The form handles its own commands, and its title and labels come from the
 * settings manager's strings.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the release information of the app.
 */
public final class AboutForm extends Form implements CommandListener {

  private AppController app;
  private Displayable previous;
  private Command backCommand;

  public AboutForm(AppController ctx, Displayable previous) {
    super(ctx.getSettingsManager().getStrings().aboutTitle);
    this.app = ctx;
    this.previous = previous;
    backCommand = new Command(app.getSettingsManager().getStrings().backText, Command.BACK, 0);
    this.addCommand(backCommand);
    // Without this listener, pressing Back would do nothing.
    this.setCommandListener(this);

    this.append(this.app.getSettingsManager().getStrings().releaseInfo);
  }

  public final void commandAction(Command command, Displayable displayable) {
    // Any other command is ignored.
    if (command == backCommand)
      app.showScreen(this.previous);
  }

}
