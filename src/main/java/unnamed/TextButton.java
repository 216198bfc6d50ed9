package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A simple widget that displays a text button.
 * Button colors are applied through the text renderer.
 */
public final class TextButton
    extends AbstractWidget
    implements Widget
{

  /**
   * Tracks the current button state: pressed / released
   */
  private boolean pressed = false;

  /**
   * Text displayed inside the button
   */
  private String label;

  /**
   * Font for text display
   */
  private Font font;

  /**
   * Minimum button width in pixels
   */
  private int minWidth = 30;

  /**
   * Button top and bottom padding in pixels -- defines extra space between
   * button borders and inner text
   */
  private int vpad = 3;

  /**
   * Button right and left padding in pixels -- defines extra space between
   * button borders and inner text
   */
  private int hpad = 8;

  /**
   * When set, text line wrap is performed if text is wider than the button
   */
  private boolean wrap = false;


  /**
   * Exported constructor
   *
   * @param text button label to use on the button face
   * @param buttonFont font to use for button label display
   * @param vpadding padding from top and bottom borders
   * @param hpadding padding from right and left borders
   * @param wrapText if set, text is split into several lines if wider-than-button
   */
  public TextButton(String text,
                      Font buttonFont,
                      int vpadding,
                      int hpadding,
                      boolean wrapText)
  {
    super(false);
    this.label = text;
    this.font = buttonFont;
    this.vpad = vpadding;
    this.hpad = hpadding;
    this.wrap = wrapText;
    setMinSize(minWidth,(font.getHeight() + 2 * vpad));
  }

  /**
   * The button is focusable while pressed
   *
   * @return focusable status
   */
  public final boolean isFocusable()
  {
    return pressed;
  }

  /**
   * Tells whether this button is pressed
   *
   * @return button status
   */
  public final boolean isPressed()
  {
    return pressed;
  }

  /**
   * Updates button status
   *
   * @param value new button status
   */
  public final void setSelected(boolean value)
  {
    pressed = value;
  }

  /**
   * Updates button status
   *
   * @param value new button status
   */
  public final void setFocused(boolean value)
  {
    pressed = value;
  }

  /**
   * Buttons need to be repainted on every cycle
   *
   * @return repaint flag
   */
  public final boolean needsRepaint()
  {
    return true;
  }

  /**
   * Buttons are opaque if pressed
   *
   * @return opaqueness
   */
  public final boolean isOpaque()
  {
    return pressed;
  }

  /**
   * Defocuses the button
   */
  public final void reset()
  {
    pressed = false;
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
   * Return button height in pixels
   *
   * @return height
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
   * Accepts any key press
   *
   * @param key code of key activated
   * @return true to indicate input was accepted
   */
  public final boolean onKeyPressed(int key)
  {
    return true;
  }

  /**
   * Pointer events mark the button as pressed
   *
   * @param action pointer action
   * @param x coordinate
   * @param y coordinate
   * @return true to indicate input was accepted
   */
  public final boolean onPointer(int action, int x, int y)
  {
    pressed = true;
    return true;
  }

  /**
   * Button width in pixels
   *
   * @return total width
   */
  public final int getContentWidth()
  {
    return (font.stringWidth(label) + 2 * hpad);
  }

  /**
   * Button height in pixels
   *
   * @return total height
   */
  public final int getContentHeight()
  {
    return (font.getHeight() + 2 * vpad);
  }

  /**
   * Creates the image for button visualization
   *
   * @return image
   */
  public final Image getImage()
  {
    Image chart;
    Graphics g;
    TextSize size;
    int minHeight;
    int min;

    if (drawWidth != minWidth) {
      minWidth = drawWidth;
      min = getMinWidth();
      size =
          TextRenderer.measureText(label,font,minWidth - 2 * hpad,wrap);
      minHeight = size.height + 2 * vpad;
      setMinSize(min,minHeight);
      listener.forwardEvent(null,this,1);
    }
    chart = Image.createImage(drawWidth,drawHeight);
    g = chart.getGraphics();
    TextRenderer.applyColor(1,g);
    g.fillRect(0,0,drawWidth,drawHeight);
    if (pressed) {
      TextRenderer.applyColor(4,g);
      g.fillRoundRect(0,0,drawWidth,drawHeight,8,8);
      TextRenderer.applyColor(1,g);
    } else {
      TextRenderer.applyColor(3,g);
    }
    TextRenderer.drawTextAt(label,font,minWidth - 2 * hpad,g,hpad,vpad,wrap);
    return chart;
  }
}
