package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows one content widget from a scroll offset in a viewport. When the content is taller than
 * the viewport, a scroll bar stands at the right: keys 221 and 222 or dragging the bar scroll the
 * content, and other keys and taps go to the content.
 */
public final class Scroller
{
  private int viewWidth;
  private int viewHeight;
  private Widget content = null;
  private ActionListener listener;
  private InputManager inputManager;
  private Scrollable scrollBar;

  /**
   * Set while the content is taller than the viewport
   */
  private boolean scrolling = false;

  /**
   * Set while a pointer gesture that began on the scroll bar lasts
   */
  private boolean barGrabbed = false;

  /**
   * Exported constructor
   *
   * @param width viewport width
   * @param height viewport height
   * @param listener receives the content's events
   */
  public Scroller(int width, int height, ActionListener listener)
  {
    this.viewWidth = width;
    this.viewHeight = height;
    this.listener = listener;
    inputManager = InputManager.getInstance();
    // pointer devices get the wide bar that a finger can drag
    scrollBar = new ScrollBar(inputManager.hasPointer());
  }

  public final void setItemListener(Widget widget)
  {
    content = widget;
    content.setListener(listener);
    layoutContent();
  }

  public final void setListener(ActionListener listener)
  {
    this.listener = listener;
    if (content != null) {
      content.setListener(listener);
    }
  }

  public final void setContentSize(int width, int height)
  {
    viewWidth = width;
    viewHeight = height;
    layoutContent();
  }

  /**
   * The content is sized to the viewport width, less the bar's width when it does not fit in
   * height.
   */
  private void layoutContent()
  {
    if (content == null) {
      return;
    }
    int width = viewWidth;
    content.fitWidth(width);
    scrolling = content.getMinHeight() > viewHeight;
    if (scrolling) {
      width -= scrollBar.getBarWidth();
      content.fitWidth(width);
      scrollBar.setRange(content.getMinHeight(), viewHeight);
    }
    content.setBounds(0, 0, width, content.getMinHeight());
    content.onShow();
  }

  public final void scrollTo(int offset)
  {
    if (scrolling) {
      scrollBar.setValue(offset);
    }
  }

  public final int getScrollOffset()
  {
    if (scrolling) {
      return scrollBar.getValue();
    }
    return 0;
  }

  public final int getScrollBarWidth()
  {
    return scrollBar.getBarWidth();
  }

  /**
   * @return the content's selected index, -1 without content
   */
  public final int getSelectedIndex()
  {
    if (content == null) {
      return -1;
    }
    return content.getSelectedIndex();
  }

  /**
   * Up and down scroll by a quarter of the viewport; other keys go to the content.
   */
  public final boolean onKeyPressed(int key)
  {
    if (inputManager.matchesAction(key, new int[]{221})) {
      scrollTo(getScrollOffset() - viewHeight / 4);
      return true;
    }
    if (inputManager.matchesAction(key, new int[]{222})) {
      scrollTo(getScrollOffset() + viewHeight / 4);
      return true;
    }
    if (content == null) {
      return false;
    }
    return content.onKeyPressed(key);
  }

  /**
   * A gesture that begins on the bar drags the bar until it ends; any other goes to the content
   * in content coordinates.
   */
  public final boolean onPointer(int x, int y, int action)
  {
    if (action == 1) {
      barGrabbed = scrolling && (x >= viewWidth - scrollBar.getBarWidth());
    }
    if (barGrabbed) {
      return scrollBar.onPointer(action, x - (viewWidth - scrollBar.getBarWidth()), y);
    }
    if (content == null) {
      return false;
    }
    return content.onPointer(action, x, y + getScrollOffset());
  }

  public final Image getImage()
  {
    Image image = Image.createImage(viewWidth, viewHeight);
    Graphics g = image.getGraphics();
    TextRenderer.applyColor(1, g);
    g.fillRect(0, 0, viewWidth, viewHeight);
    if (content != null) {
      g.drawImage(content.getImage(), 0, -getScrollOffset(), Graphics.TOP | Graphics.LEFT);
    }
    if (scrolling) {
      g.drawImage(scrollBar.getImage(), viewWidth - scrollBar.getBarWidth(), 0, Graphics.TOP | Graphics.LEFT);
    }
    return image;
  }
}
