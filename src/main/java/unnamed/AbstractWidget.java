/*
 * Base for widgets laid out in a page. It holds position, reported size, a minimum size and the
 * drawn size derived from both, plus visibility, touchability and one event listener. A layout
 * calls setBounds, and subclasses then render at drawWidth by drawHeight. setMinSize must come
 * first, because the draw size is only derived inside setBounds.
 */
package unnamed;

/**
 * This is the base-class for all Ui elements that can be displayed within a
 * page
 * 
 */
public abstract class AbstractWidget {

  private int width, height;
  /**
   * Both stay 0 until the first setBounds call, so a subclass that builds an image of this size
   * needs its bounds set first.
   */
  protected int drawWidth, drawHeight;
  private int x, y;
  private int minWidth, minHeight;
  private boolean touchable;
  private boolean visible = true;
  protected ActionListener listener;

  public AbstractWidget(boolean isTouchable) {
    this.touchable = isTouchable;
    minWidth = 0;
    minHeight = 0;
  }

  public final void setMinSize(int width, int height) {
    this.minWidth = width;
    this.minHeight = height;
  }

  public final void setListener(ActionListener listener) {
    this.listener = listener;
  }

  public final int getX() {
    return this.x;
  }

  public final int getY() {
    return this.y;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final int getMinWidth() {
    return this.minWidth;
  }

  public final int getMinHeight() {
    return this.minHeight;
  }

  public final boolean isTouchable() {
    return this.touchable;
  }

  public final boolean isVisible() {
    return this.visible;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  public final void setBounds(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    // A 20x20 minimum with 100x10 bounds gives a 100x20 draw size, while getHeight still reports
    // 10.
    drawWidth = (width < this.minWidth) ? this.minWidth : width;
    drawHeight = (height < this.minHeight) ? this.minHeight : height;
  }

  /**
   * These are empty hooks; subclasses override the ones they need.
   */
  public void onEvent(BaseWidget basewidget) {
  }

  public void fitWidth(int width) {
  }

  public void onShow() {
  }

}
