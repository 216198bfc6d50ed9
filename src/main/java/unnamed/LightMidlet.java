package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Starts the app: builds the controller and shows the light screen.
 */
public final class LightMidlet extends MIDlet
{
  private AppController app = null;

  /**
   * The light screen is built on the first call only; a resumed MIDlet keeps its screen.
   */
  protected final void startApp()
  {
    if (app == null) {
      app = new AppController(this);
      LightScreen lightScreen = new LightScreen(app.getSettingsManager().getStrings().chooseText,
                                             app.getSettingsManager().getStrings().abortText);
      lightScreen.initialize(app);
      app.showScreen(lightScreen);
    }
  }

  protected final void pauseApp()
  {
  }

  /**
   * Stops the clock thread, which would otherwise outlive the MIDlet.
   */
  protected final void destroyApp(boolean unconditional)
  {
    if (app != null) {
      app.pauseClock();
    }
  }
}
