package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Canvas of the light screen: the ad panel, the clock and the soft-key bar
 */
public final class LightScreen
    extends SceneCanvas
{

  /**
   * Exported constructor
   *
   * @param header screen title
   * @param tip screen tooltip
   */
  public LightScreen(String header, String tip)
  {
    super(header,tip);
  }

  /**
   * Sets-up basic canvas components
   *
   * @param app reference to the application controller
   */
  public final void initialize(AppController app)
  {
    ClockWidget clock = null;
    LightSoftKeyPanel softKeys = null;
    AdPanel adPanel = null;
    Font font;
    Font altFont;

    app.setScreenSize(getWidth(),getHeight());
    clock = new ClockWidget(20,20,true,app);
    adPanel = new AdPanel(20,20,false,app);
    font = TextRenderer.getFont(4);
    altFont = TextRenderer.getFont(5);
    if (altFont.getHeight() <= 28) {
      font = altFont;
    }
    softKeys =
        new LightSoftKeyPanel(20,50,false,font,app,clock,adPanel);
    setRenderer(adPanel);
    setRenderer(clock);
    setSidePanel(softKeys);
    app.setClock(clock);
    // the ad thread reports to the canvas and pauses the clock, so it starts once both are set
    adPanel.requestAd();
  }
}
