package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Content of the sponsor box: the hint text wrapped to the box's width. The left soft key ends
 * the app and the right one opens the sponsor through the ad panel.
 */
public final class ActionTrigger
    extends AbstractWidget
    implements Widget
{
  private TextPage box;
  private String text;
  private int textStyle;
  private Font font;
  private boolean allowBreak;
  private AppController app;
  private AdPanel adPanel;
  private InputManager inputManager;

  /**
   * Exported constructor
   *
   * @param width minimum width
   * @param height minimum height
   * @param touchable pointer flag
   * @param box box holding this trigger, shown once the text is laid out
   * @param text text to display
   * @param textStyle TextRenderer color style of the text
   * @param font text font
   * @param allowBreak if set, lines may break inside words
   * @param app reference to the application controller
   * @param adPanel panel that opens the sponsor
   */
  public ActionTrigger(int width, int height, boolean touchable, TextPage box, String text,
                       int textStyle, Font font, boolean allowBreak, AppController app,
                       AdPanel adPanel)
  {
    super(touchable);
    setMinSize(width,height);
    this.box = box;
    this.text = text;
    this.textStyle = textStyle;
    this.font = font;
    this.allowBreak = allowBreak;
    this.app = app;
    this.adPanel = adPanel;
    inputManager = InputManager.getInstance();
  }

  /**
   * Minimum size becomes the given width and the height of the text wrapped to it
   *
   * @param itemWidth available width
   */
  public final void fitWidth(int itemWidth)
  {
    setMinSize(itemWidth,TextRenderer.measureText(text,font,itemWidth,allowBreak).height);
  }

  /**
   * The text is laid out: the box may show
   */
  public final void onShow()
  {
    box.setVisible(true);
  }

  /**
   * Left soft key exits, right soft key opens the sponsor; other keys do nothing.
   */
  public final boolean onKeyPressed(int key)
  {
    if (inputManager.matchesAction(key,new int[] {-201})) {
      app.exitApp();
    } else if (inputManager.matchesAction(key,new int[] {-202})) {
      adPanel.submitInput();
    }
    return true;
  }

  public final boolean onPointer(int action, int x, int y)
  {
    return false;
  }

  public final Image getImage()
  {
    Image view = Image.createImage(drawWidth,drawHeight);
    Graphics g = view.getGraphics();
    TextRenderer.applyColor(1,g);
    g.fillRect(0,0,drawWidth,drawHeight);
    TextRenderer.applyColor(textStyle,g);
    TextRenderer.drawTextAt(text,font,drawWidth,g,0,0,allowBreak);
    return view;
  }

  public final boolean isFocusable()
  {
    return true;
  }

  public final boolean isPressed()
  {
    return false;
  }

  public final void setSelected(boolean value)
  {
  }

  public final void setFocused(boolean value)
  {
  }

  public final boolean needsRepaint()
  {
    return false;
  }

  public final boolean isOpaque()
  {
    return true;
  }

  public final void reset()
  {
  }

  public final int getSelectedIndex()
  {
    return 0;
  }

  public final int getSize()
  {
    return getHeight();
  }

  public final Object getTag()
  {
    return null;
  }
}
