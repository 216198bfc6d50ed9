package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Canvas with the loading panel, ad panel and main menu
 */
public final class SplashScreen
    extends SceneCanvas
{

  /**
   * Exported constructor
   *
   * @param header screen title
   * @param tip screen tooltip
   */
  public SplashScreen(String header, String tip)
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
    ClockWidget loader = null;
    MainMenu menu = null;
    AdPanel adPanel = null;
    Font font;
    Font altFont;

    app.setScreenSize(getWidth(),getHeight());
    loader = new ClockWidget(20,20,true,app);
    adPanel = new AdPanel(20,20,false,app);
    font = TextRenderer.getFont(4);
    altFont = TextRenderer.getFont(5);
    if (altFont.getHeight() <= 28) {
      font = altFont;
    }
    menu =
        new MainMenu(20,50,false,font,app,loader,adPanel);
    setRenderer(adPanel);
    setRenderer(loader);
    setSidePanel(menu);
    app.setLoadingPanel(loader);
    // the ad thread reports to the canvas and pauses the clock, so it starts once both are set
    adPanel.requestAd();
  }
}
