package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Root class for displayable visual widgets, already contains rudimentary
 * support for box-based resizing and positioning
 */
public class BaseWidget
{

  /**
   * Actual screen left offset in pixels
   */
  public int left = 0;

  /**
   * Actual screen top offset in pixels
   */
  public int top = 0;

  /**
   * Current reference point for top, left offsets
   */
  public int anchor = 1;

  /**
   * Widget font
   */
  public Font font;

  /**
   * Vertical padding added to the height
   */
  public int paddingY = 4;

  /**
   * Horizontal padding added to the width
   */
  public int paddingX = 4;

  /**
   * Horizontal roundness offset for the mask
   */
  public int arcWidth = 8;

  /**
   * Vertical roundness offset for the mask
   */
  public int arcHeight = 8;

  /**
   * Fill color for this panel
   */
  public int[] fillColors = {0,0,0};

  /**
   * Shadow size offset used for popup rendering
   */
  public int shadowSize = 0;

  /**
   * Panel border color
   */
  public int[] borderColors = {0,0,0};

  /**
   * Mask for rendering rounded corners
   * Set by the layout() call
   */
  public boolean[][] topLeftMask;

  /**
   * Mask for rendering rounded corners
   * Set by the layout() call
   */
  public boolean[][] topRightMask;

  /**
   * Mask for rendering rounded corners
   * Set by the layout() call
   */
  public boolean[][] bottomLeftMask;

  /**
   * Mask for rendering rounded corners
   * Set by the layout() call
   */
  public boolean[][] bottomRightMask;

  /**
   * Actual screen height of this widget in pixels
   */
  public int height = 0;

  /**
   * Actual screen width of this widget in pixels
   */
  public int width = 0;

  public boolean visible = false;

  public boolean enabled = false;

  public boolean focusable = false;

  public boolean filled = false;

  public boolean changed = false;

  public boolean locked = false;

  /**
   * Minimum accepted width
   */
  public int minWidth = 0;

  /**
   * Minimum accepted height
   */
  public int minHeight = 0;

  /**
   * Default rendering color
   */
  public int defaultColor = 0;

  /**
   * Actual rendering color, falls back to the default color when -1
   */
  public int color = 0;

  public int state = 0;

  public int frame = 0;

  public int timer = 0;

  /**
   * Current rendering layer
   */
  public int layer = 0;

  private final Object positionLock;

  private int anchorX = 0;

  private final Object sizeLock;

  private int anchorY = 0;

  /**
   * Guards the ready flag
   */
  private final Object stateLock;

  /**
   * Ready flag
   */
  private boolean ready = false;

  /**
   * Shared input manager instance
   */
  protected InputManager inputManager;

  /**
   * Clip rectangle left offset
   */
  protected int clipX = 0;

  /**
   * Clip rectangle top offset
   */
  protected int clipY = 0;

  protected boolean drawBorder = true;

  /**
   * Listener for widget state changes
   */
  protected ActionListener listener;

  /**
   * User-defined widget handler
   */
  protected Drawable actionHandler;

  /**
   * Widget kind may be used for identifying specific actions
   */
  private int kind;


  /**
   * Initializes super class constructors
   *
   * @param kind widget type passed to the event handler
   */
  public BaseWidget(int kind)
  {
    this.kind = kind;
    this.fillColors = TextRenderer.getColors(6);
    this.borderColors = TextRenderer.getColors(6);
    positionLock = new Object();
    stateLock = new Object();
    sizeLock = new Object();
    inputManager = InputManager.getInstance();
  }

  /**
   * Partial-layout method that takes real width & height of the base
   * widget, positions it according to the current anchor point and
   * builds the rounded corner masks.
   *
   * @param srcHeight item height
   * @param srcWidth item width
   * @param fieldHeight scroll panel height
   * @param fieldWidth scroll panel width
   * @param level panel ordinal level
   */
  protected final void layout(int srcHeight,
                              int srcWidth,
                              int fieldHeight,
                              int fieldWidth,
                              int level)
  {
    Graphics g;
    Image canvas;
    int alpha[];
    boolean mask[];

    this.layer = level;
    this.height = srcHeight + 2 * paddingY;
    this.width = srcWidth + 2 * paddingX;
    switch (anchor) {
      case 2:
        top = this.top - this.height;
        break;
      case 4:
        this.top = this.top - this.height;
      case 3:
        this.left = this.left - this.width;
    }
    if (this.left < 0) {
      clipX = this.clipX + this.left;
      width += this.left;
      this.left = 0;
    }
    if (this.left + this.width > fieldWidth) {
      this.left = this.left + (fieldWidth - (this.left + this.width));
    }
    if (this.top < 0) {
      clipY = this.clipY + this.top;
      this.height += this.top;
      this.top = 0;
    }
    if (this.top + this.height > fieldHeight) {
      this.top = this.top + (fieldHeight - (this.top + this.height));
    }
    if (anchor == 5) {
      this.left = (fieldWidth - this.width) / 2;
      this.top = (fieldHeight - this.height) / 2;
      if (this.left < 0) {
        this.left = 0;
      }
      if (this.top < 0) {
        this.top = 0;
      }
    }
    if (color == -1) {
      color = defaultColor;
    }
    if ((arcWidth > 0) || (arcHeight > 0)) {
      canvas = Image.createImage(2 * arcWidth,2 * arcHeight);
      g = canvas.getGraphics();
      g.setColor(0xFFFFFF);
      g.fillRect(0,0,canvas.getWidth(),canvas.getHeight());
      g.setColor(0x000000);
      g.fillRoundRect(0,0,canvas.getWidth(),canvas.getHeight(),arcWidth,arcHeight);
      alpha = new int[canvas.getWidth() * canvas.getHeight()];
      canvas.getRGB(alpha,0,canvas.getWidth(),0,0,canvas.getWidth(),canvas.getHeight());
      mask = new boolean[canvas.getWidth() * canvas.getHeight()];
      for (int i = 0; i < canvas.getWidth() * canvas.getHeight(); i++) {
        mask[i] = (alpha[i] == 0xFFFFFFFF);
      }
      bottomLeftMask = new boolean[canvas.getHeight()][canvas.getWidth()];
      bottomRightMask = new boolean[canvas.getHeight()][canvas.getWidth()];
      topLeftMask = new boolean[canvas.getHeight()][canvas.getWidth()];
      topRightMask = new boolean[canvas.getHeight()][canvas.getWidth()];
      for (int row = 0; row < canvas.getHeight(); row++) {
        for (int col = 0; col < canvas.getWidth(); col++) {
          if ((row < canvas.getHeight() / 2) && (col < canvas.getWidth() / 2)) {
            topLeftMask[row][col] = mask[row * canvas.getWidth() + col];
          }
          if ((row < canvas.getHeight() / 2) && (col >= canvas.getWidth() / 2)) {
            topRightMask[row][col - canvas.getWidth() / 2] =
                mask[row * canvas.getWidth() + col];
          }
          if ((row >= canvas.getHeight() / 2) && (col < canvas.getWidth() / 2)) {
            bottomLeftMask[row - canvas.getHeight() / 2][col] =
                mask[row * canvas.getWidth() + col];
          }
          if ((row >= canvas.getHeight() / 2) && (col >= canvas.getWidth() / 2)) {
            bottomRightMask[row - canvas.getHeight() / 2][col - canvas.getWidth() / 2] =
                mask[row * canvas.getWidth() + col];
          }
        }
      }
    }
  }

  /**
   * Sets user-defined widget handler
   *
   * @param source handler to use
   */
  public final void setActionHandler(Drawable source)
  {
    this.actionHandler = source;
  }

  /**
   * Stores a new reference to the event listener
   *
   * @param node listener reference to keep
   */
  public final void setListener(ActionListener node)
  {
    this.listener = node;
  }

  /**
   * Tells whether this widget is ready for display
   *
   * @return ready flag
   */
  public final boolean isReady()
  {
    synchronized (stateLock) {
      return ready;
    }
  }

  /**
   * Returns widget type
   */
  public final int getKind()
  {
    return kind;
  }


}
