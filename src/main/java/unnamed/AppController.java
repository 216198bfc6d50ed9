package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Main application data structure holds a reference to the application itself,
 * the language configuration, RMS data set and other common shared data
 */
public final class AppController
{

  /**
   * Reference to the midlet
   */
  private MIDlet midlet = null;

  /**
   * Reference to the display
   */
  private Display display = null;

  /**
   * Reference to the language and variant configuration
   */
  private AppConfig settingsManager = null;

  /**
   * Reference to the record storage
   */
  private SettingsStore recordStore = null;

  /**
   * Stored integer settings
   */
  private Settings settings = null;

  /**
   * Holds reference to the clock of the current light screen
   */
  private ClockWidget clock = null;

  /**
   * Width of drawing region
   */
  private int screenWidth = 0;

  /**
   * Height of drawing region
   */
  private int screenHeight = 0;


  /**
   * Exported constructor
   *
   * @param instance application midlet
   */
  public AppController(MIDlet instance)
  {
    this.midlet = instance;
    this.display = Display.getDisplay(midlet);
    this.recordStore = new SettingsStore();
    this.settings = new Settings(this);
    this.settingsManager = new AppConfig(this);
  }

  /**
   * Returns logical width of the drawing area.
   * Value of 0 will be returned until screen initialize() call is made.
   *
   * @return width in pixels
   */
  public final int getScreenWidth()
  {
    return screenWidth;
  }

  /**
   * Returns logical height of the drawing area.
   * Value of 0 will be returned until screen initialize() call is made.
   *
   * @return height in pixels
   */
  public final int getScreenHeight()
  {
    return screenHeight;
  }

  /**
   * Updates logical display size in this data structure
   *
   * @param width drawing region width
   * @param height drawing region height
   */
  public final void setScreenSize(int width, int height)
  {
    this.screenWidth = width;
    this.screenHeight = height;
  }

  /**
   * Returns logical global settings storage
   *
   * @return reference to settings data structure
   */
  public final Settings getSettings()
  {
    return this.settings;
  }

  /**
   * Returns the language and variant configuration
   *
   * @return configuration reference
   */
  public final AppConfig getSettingsManager()
  {
    return this.settingsManager;
  }

  /**
   * Returns reference to the persistent settings storage
   *
   * @return reference to permanent data structure
   */
  public final SettingsStore getRecordStore()
  {
    return recordStore;
  }

  /**
   * Shows given menu screen or canvas
   *
   * @param screen new screen
   */
  public final void showScreen(Displayable screen)
  {
    Display.getDisplay(midlet).setCurrent(screen);
  }

  /**
   * Notifies system to close the midlet
   */
  public final void exitApp()
  {
    midlet.notifyDestroyed();
  }

  /**
   * Returns region code of this app
   *
   * @return AppVnxRegionCode
   */
  public final int getRegionCode()
  {
    int value;

    try {
      value = Integer.parseInt(midlet.getAppProperty("AppVnxRegionCode"));
    } catch (Exception e) {
      value = 100;
    }
    return value;
  }

  /**
   * Returns ad id of this app
   *
   * @return IA_aid
   */
  public final String getAdId()
  {
    String value;

    try {
      // a missing property gives null, and trim then throws so that the default applies
      value = midlet.getAppProperty("IA_aid").trim();
    } catch (Exception e) {
      value = "YOUR_AD_APP_ID";
    }
    return value;
  }

  /**
   * Returns ad platform Id of this mobile device
   *
   * @return IA_po
   */
  public final String getAdPlatform()
  {
    String value;

    try {
      value = midlet.getAppProperty("IA_po").trim();
    } catch (Exception e) {
      value = "551";

    }
    return value;
  }

  /**
   * Sets a new reference to the clock
   *
   * @param clock new clock
   */
  public final void setClock(ClockWidget clock)
  {
    this.clock = clock;
  }

  /**
   * Stops the clock refresh
   */
  public final void pauseClock()
  {
    if (clock != null) {
      clock.stopRefresh();
    }
  }

  /**
   * Restarts the clock refresh
   */
  public final void resumeClock()
  {
    if (clock != null) {
      clock.restartRefresh();
    }
  }

  /**
   * Flashes the backlight for 210 ms
   *
   * @param delay ignored
   */
  public final boolean flashScreen(int delay)
  {
    return display.flashBacklight(210);
  }

  /**
   * Launches given ad URL
   *
   * @param linkUrl link to activate
   */
  public final boolean launchUrl(String linkUrl) throws ConnectionNotFoundException
  {
    return midlet.platformRequest(linkUrl);
  }
}
