/*
 * Full-screen canvas that composites an offscreen Buffer, an optional SidePanel, a stack of
 * TextPage windows and a stack of ListScreen overlays, and routes input to whichever Drawable
 * holds focus. Pointer presses pick the frontmost item under the point, raise it and move focus to
 * it, or start a resize when a window edge is grabbed; keys go to the focused item. forwardEvent
 * receives results from items and opens, closes or repaints them, keeping the side panel's message
 * in step. Paints and events share a frame counter that triggers periodic garbage collection.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class SceneCanvas extends Canvas
  implements ActionListener
{
  private Buffer buffer;
  private SidePanel sidePanel;
  private Drawable focused;
  /**
   * A value of 1 makes the next paint skip the buffer image. It is set by key input while focus is
   * not on the buffer and by disabled Bounds events, and cleared by paint, sizeChanged and
   * forwardEvent.
   */
  private int bufferStale = 0;
  
  /**
   * TextPage windows; the last element is frontmost, so it is painted last and hit-tested first.
   */
  private Vector windows;  
  /**
   * ListScreen overlays in the same back-to-front order, painted above the windows and the side
   * panel.
   */
  private Vector overlays;  
  // [0] = grabbed edge/corner of the focused window (0 = none), [1], [2] = last pointer position
  private int[] dragState;
  
  /**
   * Painted between the windows and the side panel; paint reads it only while holding layerLock.
   */
  private Vector layers;  
  private final Object layerLock;
  
  /**
   * Painted before the windows; paint reads it only while holding backLock.
   */
  private Vector backItems;  
  private final Object backLock;
  
  private InputManager inputManager;
  private String title = "";
  private String subtitle = "";
  private int sidePosition = 0;
  /**
   * Paints since the last forced collection; gcIfNeeded resets it.
   */
  private long frameCount = 0L;
  private long lastGcTime = 0L;

  public SceneCanvas(String title, String subtitle)
  {
    // Full screen first: the host keeps the size that the first getWidth/getHeight call reads.
    setFullScreenMode(true);
    this.inputManager = InputManager.attach(this);
    this.buffer = new Buffer(getWidth(), getHeight(), this);
    this.windows = new Vector();
    this.overlays = new Vector();
    this.layers = new Vector();
    this.layerLock = new Object();
    this.backItems = new Vector();
    this.backLock = new Object();
    this.sidePanel = null;

    // The buffer starts with focus, and every later setFocus call passes a non-null item, so the
    // input handlers dereference focused without a null check.
    setFocus(this.buffer);
    this.dragState = new int[3];

    this.title = title;
    this.subtitle = subtitle;
    this.dragState[0] = 0;
    
    layout(getWidth(), getHeight());
  }

  /**
   * Places the side panel according to orientation and sizes the buffer. The flag passed to
   * buffer.setSidePanel is true when the panel was on the right before this change. Only the
   * right-hand position shrinks the buffer: on a 320x240 screen with a panel minimum width of 80,
   * the panel gets bounds (240, 0, 80, 240) and the buffer is 240x240. In portrait the buffer
   * keeps the full size.
   */
  private void layout(int w, int h) {
    if (this.sidePanel != null)    {
      // landscape screens put the side panel on the right
      int newPos = 0;
      if (w > h) {
        newPos = 1;
      }
      if (this.sidePosition != newPos) {
        this.sidePanel.setPosition(newPos);

        if (this.sidePosition == 0)
          this.buffer.setSidePanel(this.sidePanel, false);
        else
          this.buffer.setSidePanel(this.sidePanel, true);
        this.sidePosition = newPos;
      }

      if (this.sidePosition == 1) {
        this.sidePanel.fitWidth(this.sidePanel.getMinWidth());
        w -= this.sidePanel.getMinWidth();
        this.sidePanel.setBounds(w, 0, this.sidePanel.getMinWidth(), h);

        this.sidePanel.onShow();
      }
    }

    this.buffer.layout(w, h);
  }

  public final void setRenderer(Widget renderer) {
    this.buffer.setRenderer(renderer);
  }

  /**
   * Rebinds input and the buffer to the new panel, then runs layout so the panel's position takes
   * effect at once.
   */
  public final void setSidePanel(SidePanel panel) {
    this.sidePanel = panel;

    this.inputManager.setSidePanel(panel);
    this.buffer.setSidePanel(panel);
    layout(getWidth(), getHeight());
  }

  /**
   * Forces a collection when more than 12 seconds have passed or more than 20 paints have run
   * since the last one. For example, it fires on the first event after the 21st paint.
   */
  private void gcIfNeeded() {
    if (System.currentTimeMillis() - this.lastGcTime > 12000L || this.frameCount > 20L) {
      Runtime.getRuntime().gc();
      this.lastGcTime = System.currentTimeMillis();
      this.frameCount = 0L;
    }
  }

  public void pointerPressed(int x, int y) { handlePointer(x, y, 1); }

  public void pointerDragged(int x, int y) {
    handlePointer(x, y, 2);
  }
  public void pointerReleased(int x, int y) {
    handlePointer(x, y, 3);
  }

  /**
   * type is 1 for a press, 2 for a drag and 3 for a release. Only presses pick a hit item and may
   * change focus; drags and releases go to the resize logic, the buffer or the focused item.
   */
  private void handlePointer(int x, int y, int type) {
    boolean repaint = true;
    boolean clickOnBuffer = false;

    if (type == 1) {
      Drawable hit = null;

      // Scans windows from front to back; setting i to -1 ends the loop at the first hit, so only
      // the frontmost window under the point counts.
      for (int i = this.windows.size() - 1; i >= 0; i--) {
        TextPage item = (TextPage)this.windows.elementAt(i);
        if ((x < item.left) || (x > item.left + item.width) || (y < item.top)
          || (y > item.top + item.height))
          continue;
        hit = item;

        // detect whether an edge or corner of the window was grabbed
        this.dragState[0] = 0;
        // Edge zones are paddingY tall and paddingX wide. Bottom is 1, top is 2, left is 3, right
        // is 4, and the corners are 5 to 8. When both the top and bottom zones match, top wins
        // because it is tested second.
        if (y > item.top + item.height - item.paddingY)
          this.dragState[0] = 1;
        if (y < item.top + item.paddingY) {
          this.dragState[0] = 2;
        }
        if (x < item.left + item.paddingX) {
          switch (this.dragState[0]) {
          case 0:
            this.dragState[0] = 3; break;
          case 1:
            this.dragState[0] = 8; break;
          case 2:
            this.dragState[0] = 6;
          }

        }
        if (x > item.left + item.width - item.paddingX) {
          switch (this.dragState[0]) {
          case 0:
            this.dragState[0] = 4; break;
          case 1:
            this.dragState[0] = 5; break;
          case 2:
            this.dragState[0] = 7;
          }

        }
        // The press position becomes the reference for the first drag step.
        if (this.dragState[0] != 0) {
          this.dragState[1] = x;
          this.dragState[2] = y;
        }
        i = -1;
      }

      // Overlays are tested after windows, so an overlay under the point replaces a window hit,
      // matching their higher paint order.
      for (int i = this.overlays.size() - 1; i >= 0; i--) {
        ListScreen item = (ListScreen)this.overlays.elementAt(i);
        if ((x < item.left) || (x > item.left + item.width) || (y < item.top)
          || (y > item.top + item.height)) {
          continue;
        }
        hit = item;

        i = -1;
      }

      // A press that leaves a focused TextPage reporting isPressed, and lands on empty space or on
      // another window, sets clickOnBuffer. Focus then stays unless the point is inside the
      // buffer, and the focused page does not receive the event either.
      if (hit != this.focused)
      {
        if ((this.focused != null) && (this.focused.getClass().equals(TextPage.getSelfClass()))) {
          boolean exists = false;
          if (hit == null)          {
            exists = true;
          }
          else if (hit.getClass().equals(TextPage.getSelfClass()))            {
            exists = true;
          }
          if ((exists) && (((TextPage)this.focused).isPressed())) {
            clickOnBuffer = true;
          }

        }

      }

      if ((!clickOnBuffer) || (this.buffer.containsPoint(x, y))) {
        boolean grabInput = false;

        if (hit == null)
        {
          hit = this.buffer;
          // Leaving an overlay sends it a CloseRequest event with type 2 before focus moves.
          if (this.focused.getClass().equals(ListScreen.getSelfClass())) {
            grabInput = true;
          }
        }
        else if (!hit.equals(this.focused)) {
          // bring the touched item to the front
          if (hit.getClass().equals(ListScreen.getSelfClass())) {
            this.overlays.removeElement(hit);
            this.overlays.addElement(hit);
          }
          else
          {
            this.windows.removeElement(hit);
            this.windows.addElement(hit);
          }

          if (this.focused.getClass().equals(ListScreen.getSelfClass()))
          {
            grabInput = true;
          }
        }

        // Focus moves only for presses outside the buffer's area; presses inside it go to
        // buffer.onPointer below and leave focus unchanged.
        if (!this.buffer.containsPoint(x, y)) {
          if (grabInput) {
            ((ListScreen)this.focused).forwardEvent(new CloseRequest(), this.focused, 2);
          }
          setFocus(hit);
        }
      }

    }

    // While a window edge is held, drags resize the focused TextPage and a release ends the grab.
    if ((this.focused.getClass().equals(TextPage.getSelfClass())) && (this.dragState[0] > 0))
    {
      if (type == 3) {
        this.dragState[0] = 0;
      } else {
        // dx and dy change the size; mdx and mdy are the matching origin shifts, nonzero only for
        // top and left edges. For corner 6 dragged from (50, 40) to (45, 30): mdx = -5, dx = 5,
        // mdy = -10, dy = 10.
        int mdx = 0;
        int mdy = 0;

        int dx = 0;
        int dy = 0;
        switch (this.dragState[0]) {
        case 1:
        case 5:
        case 8:
          dy = y - this.dragState[2];
          break;
        case 2:
        case 6:
        case 7:
          dy = -(mdy = y - this.dragState[2]);
          break;
        }

        switch (this.dragState[0]) {
        case 3:
        case 6:
        case 8:
          dx = -(mdx = x - this.dragState[1]);
          break;
        case 4:
        case 5:
        case 7:
          dx = x - this.dragState[1];
        }

        ((TextPage)this.focused).dragBy(dx, dy);
        ((TextPage)this.focused).shiftOrigin(mdx, mdy);
        // Storing the new position makes each drag step relative to the previous one.
        this.dragState[1] = x;
        this.dragState[2] = y;
      }

    }
    else if (this.buffer.containsPoint(x, y))
      repaint = this.buffer.onPointer(x, y, type);
    else if (!clickOnBuffer)
    {
      repaint = this.focused.onPointer(x, y, type);
    }

    // gcIfNeeded runs only when some handler asked for a repaint.
    if (repaint) {
      repaint();
      gcIfNeeded();
    }
  }

  public void keyPressed(int keyCode) {
    handleKey(keyCode);
  }

  public void keyRepeated(int keyCode) {
    handleKey(keyCode);
  }

  /**
   * Keys go only to the focused item. While anything but the buffer has focus, the next paint does
   * not redraw the buffer image.
   */
  private void handleKey(int keyCode) {
    if (!this.focused.equals(this.buffer)) {
      this.bufferStale = 1;
    }

    boolean repaint = this.focused.onKeyPressed(keyCode);

    if (repaint) {
      gcIfNeeded();
      repaint();
    }
  }

  /**
   * Windows get the area left beside or below the side panel, while overlays get the full screen.
   * relayout takes the height before the width.
   */
  protected void sizeChanged(int w, int h)
  {
    // The canvas layout runs first, so sidePosition and the panel size used below are current.
    layout(w, h);

    int itemWidth = w;
    int itemHeight = h;

    if (this.sidePanel != null) {
      if (this.sidePosition == 1)
        itemWidth = w - this.sidePanel.getWidth();
      else {
        itemHeight = h - this.sidePanel.getHeight();
      }
    }
    for (int i = 0; i < this.windows.size(); i++) {
      TextPage item = (TextPage)this.windows.elementAt(i);
      // Each item's action handler is notified with the item before the item is laid out again.
      item.actionHandler.onEvent(item);
      item.relayout(itemHeight, itemWidth, item.layer);
    }

    for (int i = 0; i < this.overlays.size(); i++) {
      ListScreen item = (ListScreen)this.overlays.elementAt(i);
      item.actionHandler.onEvent(item);
      item.relayout(h, w, item.layer);
    }

    // Clearing bufferStale makes the repaint below draw the buffer image again.
    this.bufferStale = 0;

    repaint();

    Runtime.getRuntime().gc();
  }

  public final int getBufferWidth() {
    return this.buffer.getBufferWidth();
  }

  public final int getSelectedIndex() {
    return this.buffer.getSelectedIndex();
  }

  /**
   * Handles results by data type. Null relayouts the canvas. CloseRequest closes the source and
   * refocuses the top window or the buffer. Bounds requests a repaint. Any other value is a new
   * overlay or window that takes focus.
   */
  public final void forwardEvent(Object data, Drawable source, int type)  {
    // Captured before any change, so the side panel can tell when the last window or overlay has
    // just closed.
    boolean hadItems = hasItems();
    this.bufferStale = 0;

    boolean delayedRepaint = false;

    if (data != null) {
      if (data.getClass().equals(CloseRequest.getSelfClass()))
      {
        // For an overlay source, removeOverlays pops by type rather than by source. A window
        // source is removed itself. Focus then goes to the frontmost remaining window, or to the
        // buffer.
        if (source.getClass().equals(ListScreen.getSelfClass()))
          removeOverlays(type);
        else if (source.getClass().equals(TextPage.getSelfClass()))          this.windows.removeElement((TextPage)source);

        if (this.windows.isEmpty())
          setFocus(this.buffer);
        else
          setFocus((TextPage)this.windows.lastElement());
      }
      else if (data.getClass().equals(Bounds.getType())) {
        // A disabled Bounds from anything but the buffer skips the buffer image on the next paint.
        if ((!((Bounds)data).enabled) && (!source.equals(this.buffer))) {
          this.bufferStale = 1;
        }
        delayedRepaint = true;
      }
      else {
        ((BaseWidget)data).setListener(this);
        ((BaseWidget)data).setActionHandler(source);

        // At this point data has been cast to BaseWidget and wired to this canvas, so any other
        // data type fails the cast. An overlay is laid out over the full screen on layer 1 and
        // takes focus.
        if (data.getClass().equals(ListScreen.getSelfClass()))
        {
          ((ListScreen)data).relayout(getHeight(), getWidth(), 1);
          this.overlays.addElement(data);
          setFocus((ListScreen)data);
        }
        // A new window gets the screen minus the side panel: minus its width for a right-hand
        // panel, minus its height otherwise. Opening it then drops overlays the same way a close
        // does, only the top one for type 2.
        if (data.getClass().equals(TextPage.getSelfClass())) {
          int w = getWidth();
          int h = getHeight();
          if (this.sidePanel != null) {
            if (this.sidePosition == 1)
              w -= this.sidePanel.getWidth();
            else
            {
              h -= this.sidePanel.getHeight();
            }
          }

          ((TextPage)data).relayout(h, w, 1);
          this.windows.addElement(data);
          setFocus((TextPage)data);

          removeOverlays(type);
        }

      }

    }
    else
    {
      layout(getWidth(), getHeight());
    }

    boolean hasItems = hasItems();
    // Refreshes the side panel once, at the moment the last window or overlay has gone.
    if ((hadItems != hasItems) && (hadItems) && (this.sidePanel != null)) {
      this.sidePanel.refresh();
    }
    // While items are open, the panel shows the focused page's title and body, or the canvas title
    // and subtitle for any other focus.
    if ((hasItems) && (this.sidePanel != null)) {
      if (this.focused.getClass().equals(TextPage.getSelfClass())) {
        TextPage page = (TextPage)this.focused;
        this.sidePanel.showMessage(page.getTitle(), page.getBody(), this.focused);
      } else {
        this.sidePanel.showMessage(this.title, this.subtitle, this.focused);
      }
    }

    repaint();

    // serviceRepaints after repaint makes the paint finish before forwardEvent returns.
    if (delayedRepaint) serviceRepaints();

    gcIfNeeded();
  }

  /**
   * Counts windows and overlays only; layers and back items are ignored.
   */
  private boolean hasItems() {
    return ((this.overlays.size() > 0) || (this.windows.size() > 0));
  }

  /**
   * Type 2 removes only the topmost overlay, and any other type empties the stack. An empty stack
   * is left as is.
   */
  private void removeOverlays(int type) {
    if (this.overlays.size() > 0) {
      if (type == 2)      {
        this.overlays.removeElement(this.overlays.lastElement());
      } else {
        while (this.overlays.size() > 0)
        {
          this.overlays.removeElement(this.overlays.lastElement());
        }
      }
    }
  }

  /**
   * Draw order sets the stacking: buffer image, back items, windows, layers, side panel, then
   * overlays. The side panel therefore covers windows but not overlays.
   */
  protected void paint(Graphics g) {
    if (this.bufferStale == 0) {
      g.drawImage(this.buffer.getImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    synchronized (this.backLock) {
      for (int i = 0; i < this.backItems.size(); i++) {
        TextPage item = (TextPage)this.backItems.elementAt(i);
        if (item.isVisible()) {
          paintWindow(g, item);
        }
      }
    }
    for (int i = 0; i < this.windows.size(); i++) {
      TextPage item = (TextPage)this.windows.elementAt(i);
      if (item.isVisible()) {
        paintWindow(g, item);
      }
    }
    synchronized (this.layerLock) {
      for (int i = 0; i < this.layers.size(); i++) {
        paintOverlay(g, (ListScreen)this.layers.elementAt(i));
      }
    }

    if (this.sidePanel != null)
    {
      g.drawRegion(this.sidePanel.getImage(), 0, 0, this.sidePanel.getWidth(), this.sidePanel.getHeight(), Sprite.TRANS_NONE, this.sidePanel.getX(), this.sidePanel.getY(), Graphics.TOP | Graphics.LEFT);
    }

    for (int i = 0; i < this.overlays.size(); i++) {
      paintOverlay(g, (ListScreen)this.overlays.elementAt(i));
    }

    // The skip requested by bufferStale lasts for this one paint only.
    this.bufferStale = 0;

    this.frameCount += 1L;
  }

  /**
   * Draws the frame into the item's own image at (0, 0). A shadowSize above 1 fills the whole
   * rounded rectangle in the border colour, 1 only outlines it, and 0 draws no border. The fill is
   * then inset by shadowSize on each side: 100x60 with shadowSize 2 fills 96x56 at (2, 2).
   */
  private static void paintBox(Graphics g, BaseWidget item)
  {
    g.setFont(item.font);

    if (item.shadowSize > 0) {
      g.setColor(item.borderColors[0], item.borderColors[1], item.borderColors[2]);

      if (item.shadowSize > 1)
        g.fillRoundRect(0, 0, item.width, item.height, item.arcWidth, item.arcHeight);
      else {
        g.drawRoundRect(0, 0, item.width - 1, item.height - 1, item.arcWidth, item.arcHeight);
      }

    }

    g.setColor(item.fillColors[0], item.fillColors[1], item.fillColors[2]);
    g.fillRoundRect(item.shadowSize, item.shadowSize, item.width - item.shadowSize * 2, item.height - 2 * item.shadowSize, item.arcWidth, item.arcHeight);
  }

  private void paintOverlay(Graphics g, ListScreen item)
  {
    // Frame and content are rendered into an offscreen image of the item's size, which
    // applyCornerMask then draws at the item's position.
    Image result = Image.createImage(item.width, item.height);
    Graphics subGraphics = result.getGraphics();

    paintBox(subGraphics, item);

    // Content is offset by paddingX horizontally and by paddingY vertically.
    subGraphics.drawImage(item.getImage(), item.paddingX, item.paddingY, Graphics.TOP | Graphics.LEFT);

    applyCornerMask(g, item, result);
  }

  private void paintWindow(Graphics g, TextPage item)
  {
    Image result = Image.createImage(item.width, item.height);
    Graphics subGraphics = result.getGraphics();

    paintBox(subGraphics, item);

    subGraphics.drawImage(item.getImage(), item.paddingX, item.paddingY, Graphics.TOP | Graphics.LEFT);

    applyCornerMask(g, item, result);
  }

  // draws the image, flipping the alpha of pixels marked in the rounded corner masks
  private static void applyCornerMask(Graphics g, BaseWidget item, Image result)
  {
    // Each corner mask is indexed [row][column] over arcHeight rows and arcWidth columns, with the
    // right and bottom masks offset from the far edge. For a 100-wide item with arcWidth 8, x = 95
    // reads column 3. Corners are tested in order, so top-left wins where corners overlap on small
    // items.
    int ox = item.left;
    int oy = item.top;
    int rw = item.width;
    int rh = item.height;

    item.isReady();
    // An empty or negative area draws nothing.
    if (rw * rh > 0) {
      int[] rgbData = new int[rw * rh];
      result.getRGB(rgbData, 0, rw, 0, 0, rw, rh);

      int alpha = 0;

      item.isReady();
      if ((item.arcWidth > 0) || (item.arcHeight > 0))
      {
        for (int y = 0; y < rh; y++) {
          for (int x = 0; x < rw; x++)
          {
            alpha = 0;
            if ((y < item.arcHeight) && (x < item.arcWidth)) {
              if (item.topLeftMask[y][x] == true)
                alpha = 1;
            }
            else if ((y < item.arcHeight) && (x >= rw - item.arcWidth)) {
              if (item.topRightMask[y][(x - (rw - item.arcWidth))] == true)
                alpha = 1;
            }
            else if ((y >= rh - item.arcHeight) && (x < item.arcWidth)) {
              if (item.bottomLeftMask[(y - (rh - item.arcHeight))][x] == true)
                alpha = 1;
            }
            else if ((y >= rh - item.arcHeight) && (x >= rw - item.arcWidth) && 
              (item.bottomRightMask[(y - (rh - item.arcHeight))][(x - (rw - item.arcWidth))] == true)) {
              alpha = 1;
            }

            if (alpha == 0) continue;
            // XOR flips the alpha byte. Pixels read from a mutable image are opaque, so masked
            // pixels become fully transparent.
            rgbData[(y * rw + x)] ^= 0xFF000000;
          }

        }

      }

      // processAlpha true makes drawRGB honour the cleared corner pixels.
      g.drawRGB(rgbData, 0, rw, ox, oy, rw, rh, true);
    }
  }

  private void setFocusActive(boolean pressed)
  {
    if (this.focused != null)
      if (this.focused.getClass().equals(TextPage.getSelfClass()));
  }

  private void setFocus(Drawable elem)
  {
    setFocusActive(false);

    this.focused = elem;

    setFocusActive(true);
  }

  // value / div * maxVal, rounded using two decimal places of the quotient
  public static int scaleRounded(int value, int div, int maxVal) {
    // With value 7, div 3 and maxVal 10, the sum is 20 + 330 / 100 = 23, and remainder 30 gives no
    // round-up. With value 1, div 3 and maxVal 5, it is 0 + 165 / 100 = 1, and remainder 65 rounds
    // up to 2. value * 100 must fit in an int, and a div of 0 throws ArithmeticException.
    int result = value / div * maxVal + value * 100 / div % 100 * maxVal / 100;
    if (value * 100 / div % 100 * maxVal % 100 >= 50) result++;

    return result;
  }
}
