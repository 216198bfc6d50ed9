package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Back buffer of the canvas: the layer under windows and overlays. It lays out the screen's
 * widgets top to bottom, each at its minimum height and the last one filling the rest, with the
 * side panel at the bottom while that lies in its layout. Keys go to the side panel; pointer input
 * goes to the side panel where it stands and presses elsewhere to the widget under the point.
 */
public final class Buffer
    extends AbstractWidget
    implements Drawable, ActionListener
{
  private Vector widgets = new Vector();
  private SidePanel sidePanel = null;

  /**
   * Set while the side panel is laid out by this buffer, at the bottom
   */
  private boolean sideInLayout = false;

  /**
   * Exported constructor
   *
   * @param width buffer width
   * @param height buffer height
   * @param canvas receives the events of the buffer's widgets
   */
  public Buffer(int width, int height, ActionListener canvas)
  {
    super(false);
    setBounds(0,0,width,height);
    setListener(canvas);
  }

  /**
   * Adds a widget below the ones added before
   *
   * @param renderer new widget
   */
  public final void setRenderer(Widget renderer)
  {
    renderer.setListener(this);
    widgets.addElement(renderer);
  }

  public final void setSidePanel(SidePanel panel)
  {
    setSidePanel(panel,true);
  }

  /**
   * @param panel side panel
   * @param inLayout true when the panel lies in this buffer's layout
   */
  public final void setSidePanel(SidePanel panel, boolean inLayout)
  {
    sidePanel = panel;
    sideInLayout = inLayout;
  }

  /**
   * Each item's minimum size is set by fitWidth(width) before setBounds, then onShow is called.
   *
   * @param w buffer width
   * @param h buffer height
   */
  public final void layout(int w, int h)
  {
    int y = 0;
    int bottom = h;
    Widget widget;
    int itemHeight;

    setBounds(0,0,w,h);
    if ((sidePanel != null) && sideInLayout) {
      sidePanel.fitWidth(w);
      bottom -= sidePanel.getMinHeight();
      sidePanel.setBounds(0,bottom,w,sidePanel.getMinHeight());
      sidePanel.onShow();
    }
    for (int i = 0; i < widgets.size(); i++) {
      widget = (Widget)widgets.elementAt(i);
      widget.fitWidth(w);
      itemHeight = widget.getMinHeight();
      if (i == widgets.size() - 1) {
        itemHeight = bottom - y;
      }
      widget.setBounds(0,y,w,itemHeight);
      widget.onShow();
      y += itemHeight;
    }
  }

  /**
   * Tells whether the side panel stands at the given point, in either orientation
   */
  public final boolean containsPoint(int x, int y)
  {
    return (sidePanel != null) && (x >= sidePanel.getX())
        && (x < sidePanel.getX() + sidePanel.getWidth()) && (y >= sidePanel.getY())
        && (y < sidePanel.getY() + sidePanel.getHeight());
  }

  public final boolean onPointer(int x, int y, int type)
  {
    Widget widget;

    if (containsPoint(x,y)) {
      return sidePanel.onPointer(x - sidePanel.getX(),y - sidePanel.getY(),type);
    }
    if (type == 1) {
      for (int i = 0; i < widgets.size(); i++) {
        widget = (Widget)widgets.elementAt(i);
        if ((y >= widget.getY()) && (y < widget.getY() + widget.getHeight())) {
          return widget.onPointer(type,x - widget.getX(),y - widget.getY());
        }
      }
    }
    return false;
  }

  public final boolean onKeyPressed(int key)
  {
    if (sidePanel == null) {
      return false;
    }
    return sidePanel.onKeyPressed(key);
  }

  /**
   * Bounds are passed on as coming from this buffer, anything else unchanged.
   */
  public final void forwardEvent(Object data, Drawable source, int event)
  {
    if ((data != null) && data.getClass().equals(Bounds.getType())) {
      source = this;
    }
    listener.forwardEvent(data,source,event);
  }

  public final Image getImage()
  {
    Image image = Image.createImage(getWidth(),getHeight());
    Graphics g = image.getGraphics();
    Widget widget;

    for (int i = 0; i < widgets.size(); i++) {
      widget = (Widget)widgets.elementAt(i);
      if (widget.isVisible()) {
        g.drawImage(widget.getImage(),widget.getX(),widget.getY(),(Graphics.TOP | Graphics.LEFT));
      }
    }
    return image;
  }

  public final int getBufferWidth()
  {
    return getWidth();
  }

  public final int getSelectedIndex()
  {
    return 0;
  }

  public final Object getTag()
  {
    return null;
  }
}
