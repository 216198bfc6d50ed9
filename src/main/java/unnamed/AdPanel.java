package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ad panel displays ad image, text and link
 */
public final class AdPanel
    extends AbstractWidget
    implements Widget
{

  private AppController app = null;
  private boolean selected = false;
  private Object lock;
  private Font font = null;
  public Image adImage = null;
  public String adText = "";
  public String adUrl = "";
  private static int boxType = 1;
  private boolean laidOut = false;
  private TextPage textBox = null;

  /**
   * Exported constructor
   *
   * @param controller reference to shared data structure
   */
  public AdPanel(int fieldHeight, int itemHeight, boolean lite, AppController controller)
  {
    super(false);
    setMinSize(20,20);
    lock = new Object();
    app = controller;
    font = TextRenderer.getFont(1);
  }

  /**
   * Fires up ad loading
   */
  public final void requestAd()
  {
    int countdown;

    new AdFetchThread(app,this,lock);
    countdown = app.getSettings().getCountdown();
    app.getSettings().setCountdown(--countdown);
    app.getSettings().save();
  }

  /**
   * Invoked from background thread, notifies the listener of the change
   */
  public final void notifyAdReady()
  {
    listener.forwardEvent(null,this,1);
    listener.forwardEvent(new Bounds(),this,1);
  }

  /**
   * Invoked from background thread, builds the popup text box once
   */
  public final void buildLayout()
  {
    if (laidOut) {
      return;
    }
    if (app.getSettings().getCountdown() <= 0) {
      app.pauseClock();
      // the panel spans the width beside the bar, which in landscape is less than the screen
      int boxWidth = (getWidth() - 10);
      int boxHeight = app.getScreenHeight() - 56 - computeHeight();
      textBox = new TextPage(2,computeHeight(),boxWidth,boxHeight,1,
                                 TextRenderer.getFont(4),"",
                                 app.getSettingsManager().getStrings().exitText,
                                 app.getSettingsManager().getStrings().sponsorText,
                                 boxType);

      int[] popupColors = TextRenderer.getColors(6);
      textBox.paddingY = 4;
      textBox.paddingX = 4;
      textBox.arcWidth = 4;
      textBox.arcHeight = 4;
      textBox.fillColors = popupColors;
      textBox.shadowSize = 0;
      textBox.borderColors = new int[] {0,0,0};

      textBox.clearSuppressed(false);
      textBox.setVisible(false);

      ActionTrigger actionTrigger =
              new ActionTrigger(20,20,true, textBox,
                                    app.getSettingsManager().getStrings().sponsorHint,
                                    2,
                                    TextRenderer.getFont(1),
                                    app.getSettingsManager().breaksInsideWords(), app,
                                    this);
      textBox.setItemListener(actionTrigger);
      listener.forwardEvent(textBox,this,1);
    }
    laidOut = true;
  }

  /**
   * Tells whether this panel is selected
   *
   * @return selected status
   */
  public final boolean isFocusable()
  {
    return selected;
  }

  /**
   * Tells whether this panel is selected
   *
   * @return selected status
   */
  public final boolean isPressed()
  {
    return selected;
  }

  /**
   * Updates selection status
   *
   * @param value new status
   */
  public final void setSelected(boolean value)
  {
    selected = value;
  }

  /**
   * Updates selection status
   *
   * @param value new status
   */
  public final void setFocused(boolean value)
  {
    selected = value;
  }

  /**
   * The panel does not need repainting on every cycle
   *
   * @return if set, panel will be repainted
   */
  public final boolean needsRepaint()
  {
    return false;
  }

  /**
   * The panel is opaque if selected
   *
   * @return opaque if selected
   */
  public final boolean isOpaque()
  {
    return selected;
  }

  /**
   * Clears the selection
   */
  public final void reset()
  {
    selected = false;
  }

  /**
   * Selected index of this widget
   *
   * @return always 0
   */
  public final int getSelectedIndex()
  {
    return 0;
  }

  /**
   * Return panel height in pixels
   *
   * @return panel height
   */
  public final int getSize()
  {
    return getHeight();
  }

  /**
   * Not used here
   *
   * @return null
   */
  public final Object getTag()
  {
    return null;
  }

  /**
   * Any key activates the ad
   *
   * @param key code of key pressed
   * @return true to indicate input was accepted
   */
  public final boolean onKeyPressed(int key)
  {
    submitInput();
    return true;
  }

  /**
   * Any pointer action activates the ad
   *
   * @param action pointer action
   * @param x coordinate
   * @param y coordinate
   * @return true to indicate input was accepted
   */
  public final boolean onPointer(int action, int x, int y)
  {
    submitInput();
    return true;
  }

  /**
   * Activates ad if set
   *
   * @return true if an ad link was activated
   */
  public final boolean submitInput()
  {
    boolean done;

    done = true;
    try {
      synchronized (lock) {
        if (adUrl.length() > 0) {
          if (app.launchUrl(adUrl)) {
            app.exitApp();
          }
          app.getSettings().setCountdown(3);
          app.getSettings().save();
          done = true;
        } else {
          done = false;
        }
      }
    } catch (Exception e) {
      done = false;
    }
    if (done) {
      if (textBox != null) {
        listener.forwardEvent(new CloseRequest(),textBox,2);
        app.resumeClock();
        textBox = null;
      }
    }
    return done;
  }

  /**
   * Panel gets resized to the given width and the computed ad height
   *
   * @param itemWidth new width
   */
  public final void fitWidth(int itemWidth)
  {
    setMinSize(itemWidth,computeHeight());
  }

  /**
   * Does nothing
   */
  public final void onShow()
  {
    return;
  }

  /**
   * Computed formatted ad size in pixels
   *
   * @return ad height
   */
  private int computeHeight()
  {
    int adHeight = 0;
    boolean noData = false;

    synchronized (lock) {
      adHeight += 6;
      if (adImage != null) {
        adHeight += (adImage.getHeight() + 6);
      }
      if (adText.length() > 0) {
        adHeight += (font.getHeight() + 6);
      }
      if ((adUrl.length() <= 0) || ((adImage == null) && (adText.length() <= 0))) {
        noData = true;
      }
      if (noData) {
        adHeight = font.getHeight() + 12;
      }
    }
    return adHeight;
  }

  /**
   * Trigger box gets positioned at the correct location
   *
   * @param node triggered action
   */
  public final void onEvent(BaseWidget node)
  {
    int scrWidth;
    int scrHeight;
    TextPage page;

    if (node.getKind() == boxType) {
      page = (TextPage)node;
      scrWidth = (getWidth() - 10);
      scrHeight = app.getScreenHeight() - 50 - computeHeight();
      page.reshape(5,computeHeight(),scrWidth,scrHeight,1);
    }
  }

  /**
   * Ad display image is created from components
   *
   * @return formatted canvas ready for display
   */
  public final Image getImage()
  {
    Image view;
    Graphics g;
    int selfHeight;

    view = Image.createImage(drawWidth,drawHeight);
    g = view.getGraphics();
    TextRenderer.applyColor(1,g);
    g.fillRect(0,0,drawWidth,drawHeight);
    TextRenderer.applyColor(2,g);
    selfHeight = computeHeight();
    synchronized (lock) {
      if (adImage != null) {
        g.drawImage(adImage,((drawWidth - adImage.getWidth()) / 2),6,
                    (Graphics.TOP | Graphics.LEFT));
      }
      if (adText.length() > 0) {
        g.drawString(adText,
                     ((drawWidth - g.getFont().stringWidth(adText)) / 2),selfHeight
                     - g.getFont().getHeight() - 6,
                     (Graphics.TOP | Graphics.LEFT));
      }
      if ((adUrl.length() <= 0) || ((adImage == null) && (adText.length() <= 0))) {
        g.drawString(app.getSettingsManager().getStrings().loadingText,((drawWidth
                     - g.getFont().stringWidth(app.getSettingsManager().getStrings().loadingText)) / 2),
                     selfHeight
                     - g.getFont().getHeight() - 6,
                     (Graphics.TOP | Graphics.LEFT));
      }
    }
    return view;
  }
}
