/*
 * A soft-key bar: a left label (line1), a right label (line2) and, on pointer devices, a
 * number-pad image between them. It rotates to a side strip when setPosition(1) sets landscape. In
 * the normal state, keys and taps call onLeftKey and onRightKey, which subclasses override.
 * Between showMessage and refresh it shows message lines instead and routes input to the message
 * widget. onShow recomputes the split widths, font and line heights that getImage draws with.
 * fitWidth grows the minimum size to fit the option texts.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoftKeyPanel extends AbstractWidget implements SidePanel {

    /**
     * currentFont is whatever pickFont last chose; baseFont keeps the font passed to the
     * constructor, which pickFont falls back to.
     */
    private Font currentFont;
    private Font baseFont;

    private int panelWidth = 10;
    private int panelHeight = 10;

    /**
     * The default lines are the normal labels. line1 and line2 are what is drawn and may hold
     * message text instead.
     */
    private String defaultLine1 = "";
    private String defaultLine2 = "";
    private String line1 = "";
    private String line2 = "";
    /**
     * Texts that fitWidth measures. The first setDefaultLine1 call seeds this with a single entry
     * if it is still null.
     */
    private String[] options = null;

    private int line1Height = 5;
    private int line2Height = 5;


    private int padding = 5;

    private Drawable messageWidget;
    /**
     * True from showMessage until refresh. While true, input goes to messageWidget and
     * setDefaultLine1 and setDefaultLine2 leave the visible lines alone.
     */
    private boolean listenerActive = false;

    /**
     * In portrait, the width of each label area on either side of the pad; in landscape, the full
     * width. Used both for wrapping and for pointer hit-testing.
     */
    private int textStartX = 10;
    /**
     * Width of the number-pad area including both margins; 0 when there is no pad image.
     */
    private int buttonWidth = 0;
    private int buttonMargin = 5;

    private InputManager keyMap;
    protected AppController context;
    protected AppConfig config;
    private boolean landscape;

    protected Image backgroundImage = null;
    protected Image numberPadImage = null;

    /**
     * If an image fails to load, the exception is swallowed and the field stays null, so the bar
     * draws without it. The pad image is loaded only when InputManager reports a pointer. A pad 40
     * wide with margin 5 gives buttonWidth 50.
     */
    public SoftKeyPanel(int width, int height, boolean fits, Font font, AppController context) {
        super(fits);
        setMinSize(width, height);
        this.panelWidth = width;
        this.panelHeight = height;
        this.context = context;
        this.config = this.context.getSettingsManager();
        this.currentFont = font;
        this.baseFont = currentFont;

        keyMap = InputManager.getInstance();
        landscape = false;

        try {
            backgroundImage = Image.createImage("/v_gui_framework_img/bg_buttom.png");
        } catch (Exception e) {
        }

        if (keyMap.hasPointer()) {
            try {
                numberPadImage = Image.createImage("/v_gui_framework_img/number_pad.png");
            } catch (Exception e) {
            }

            if (numberPadImage != null) {
                buttonWidth = numberPadImage.getWidth() + 2 * buttonMargin;
            }
        }

    }

    /**
     * Switches to message mode and remeasures at once, so the next getImage uses the new lines.
     */
    public final void showMessage(String s, String s1, Drawable widget) {
        line1 = s;
        line2 = s1;
        messageWidget = widget;
        listenerActive = true;

        onShow();
    }

    /**
     * Restores the default lines, leaves message mode and remeasures.
     */
    public final void refresh() {
        line1 = defaultLine1;
        line2 = defaultLine2;
        listenerActive = false;

        onShow();
    }

    /**
     * Updating line1 only when not in message mode keeps a message on screen until refresh.
     */
    public final void setDefaultLine1(String defaultline1) {
        defaultLine1 = defaultline1;

        if (!listenerActive) {
            line1 = defaultLine1;
        }

        if (options == null) {
            options = new String[1];
            options[0] = defaultline1;
        }
    }

    public final void setDefaultLine2(String defaultline2) {
        defaultLine2 = defaultline2;

        if (!listenerActive) {

            line2 = defaultLine2;

        }
    }

    public final void setOptions(String as[]) {
        options = as;
    }

    public final void setPosition(int position) {
        if (position == 1) {
            landscape = true;
        } else {
            landscape = false;
        }
    }

    public final boolean isFocusable() {
        return true;
    }

    public final boolean isPressed() {
        return true;
    }

    public final void setSelected(boolean b) {
    }

    public final void setFocused(boolean b) {
    }

    public final boolean needsRepaint() {
        return false;
    }

    public final boolean isOpaque() {
        return false;
    }

    public Object getTag() {
        return null;
    }

    /**
     * In normal mode, -201 calls onLeftKey, -202 calls onRightKey, and true is returned. In
     * message mode the result comes from messageWidget.
     */
    public final boolean onKeyPressed(int k) {

        boolean forward = true;
        if (!listenerActive) {
            if (keyMap.matchesAction(k, new int[]{-201})) {
                onLeftKey();
            } else if (keyMap.matchesAction(k, new int[]{-202})) {
                onRightKey();
            }
        } else {
            forward = messageWidget.onKeyPressed(k);
        }
        return forward;
    }

    /**
     * Only action 3 is handled. In portrait with width 240 and buttonWidth 50, textStartX is 95: x
     * below 95 is left, x from 145 up is right, and taps on the pad between them do nothing. In
     * landscape the upper part maps to right and the lower part to left. In message mode the
     * matching key value is sent to messageWidget.
     */
    public final boolean onPointer(int x, int y, int action) {
        boolean forward = true;
        int bound;

        if (action == 3) {
            if (landscape) {
                bound = getHeight() / 2 - buttonWidth / 2;
                if (y < bound) {
                    if (!listenerActive) {

                        onRightKey();

                    } else {
                        forward = messageWidget.onKeyPressed(keyMap.getKeyValue(-202));
                    }
                } else if (y >= bound + buttonWidth) {
                    if (!listenerActive) {

                        onLeftKey();

                    } else {
                        forward = messageWidget.onKeyPressed(keyMap.getKeyValue(-201));
                    }
                }
            } else {
                if (x < textStartX) {
                    if (!listenerActive) {

                        onLeftKey();

                    } else {
                        forward = messageWidget.onKeyPressed(keyMap.getKeyValue(-201));
                    }
                } else if (x >= textStartX + buttonWidth) {
                    if (!listenerActive) {

                        onRightKey();

                    } else {
                        forward = messageWidget.onKeyPressed(keyMap.getKeyValue(-202));
                    }
                }
            }
        }

        return forward;
    }

    public void onLeftKey() {
    }

    public void onRightKey() {
    }

    public final void onEvent(BaseWidget b) {
    }

    /**
     * options must be set before this is called, because its length is read. Example: parentWidth
     * 240 and a 50 pad area give half 95. That value picks the font and is then cut to 85 for
     * wrapping (landscape uses 10). Each non-empty option is rendered at that width, and the
     * minimum height and width grow to the largest image, plus padding on the width. In portrait,
     * a wider image also raises the wrap width used for later options.
     */
    public final void fitWidth(int parentWidth) {
        int half = (parentWidth - getButtonAreaWidth()) / 2;
        Font font = pickFont(half);
        setMinSize(panelWidth, panelHeight);
        half = half - 2 * padding;

        if (landscape) {
            half = 10;
        }

        int i = 0;
        do {
            if (i >= options.length) {
                break;
            }

            String nextText = options[i];
            if (nextText.length() > 0) {
                Image img = TextRenderer.createTextImage(nextText, font, half, config.breaksInsideWords());
                if (img.getHeight() > getMinHeight()) {
                    setMinSize(getMinWidth(), img.getHeight());
                }

                if (img.getWidth() > getMinWidth() - 2 * padding) {
                    setMinSize(img.getWidth() + 2 * padding, getMinHeight());
                    if (img.getWidth() > half && !landscape) {
                        half = img.getWidth();
                    }
                }
            }

            i += 1;
        } while (true);

    }

    /**
     * Must run after the final width is known and before getImage, because both pointer hits and
     * drawing use the values set here.
     */
    public final void onShow() {
        buttonWidth = getButtonAreaWidth();

        if (landscape) {
            textStartX = getWidth();
        } else {
            // Example: width 241 and buttonWidth 50 give textStartX 95. Since 95*2+50 is 240, the
            // pad area grows to 51 so the three parts fill the width exactly.
            textStartX = (getWidth() - buttonWidth) / 2;
            if (2 * textStartX + buttonWidth < getWidth() && numberPadImage != null) {
                buttonWidth++;
            }
        }

        // Line heights are updated only for non-empty lines. An empty line keeps its previous
        // height.
        currentFont = pickFont(textStartX);

        if (line1.length() > 0) {
            Image img = TextRenderer
                    .createTextImage(line1, currentFont,
                            textStartX - 2 * padding,
                            config.breaksInsideWords());

            line1Height = img.getHeight();
        }

        if (line2.length() > 0) {
            Image img = TextRenderer
                    .createTextImage(line2, currentFont,
                            textStartX - 2 * padding,
                            config.breaksInsideWords());

            line2Height = img.getHeight();
        }
    }

    private int getButtonAreaWidth() {
        int width = 0;
        if (numberPadImage != null) {
            width = numberPadImage.getWidth() + 2 * buttonMargin;
        }

        return width;
    }

    /**
     * Widths are measured with currentFont, the previous pick, against availWidth - 2*padding. If
     * either line is too wide, or in landscape, TextRenderer font 4 is used; otherwise baseFont.
     */
    private Font pickFont(int availWidth) {
        Font pick = baseFont;

        if (currentFont.stringWidth(line2) > availWidth - 2 * padding ||
                currentFont.stringWidth(line1) > availWidth - 2 * padding ||
                landscape) {
            pick = TextRenderer.getFont(4);
        }

        return pick;
    }

    /**
     * The background tiles are drawn only in portrait. They are laid left to right along the
     * bottom edge, stepping by the image width until drawWidth is covered, and the last tile is
     * clipped by the image bounds.
     */
    public final Image getImage() {

        Image image = Image.createImage(drawWidth, drawHeight);
        Graphics g = image.getGraphics();
        TextRenderer.applyColor(1, g);

        if (landscape) {
            TextRenderer.applyColor(7, g);
        }

        g.fillRect(0, 0, drawWidth, drawHeight);

        if (backgroundImage != null && !landscape) {
            int startX = 0;
            int startY = 0;
            int lineWidth = 0;
            int transform = Sprite.TRANS_NONE;

            if (landscape) {
                startY = 0;
                startX = drawWidth - backgroundImage.getHeight();
                lineWidth = drawHeight;
                transform = Sprite.TRANS_ROT270;
            } else {
                startX = 0;
                startY = drawHeight - backgroundImage.getHeight();
                lineWidth = drawWidth;
            }

            int posX = 0;
            while (posX < lineWidth) {
                if (landscape) {
                    startY = posX;
                } else {
                    startX = posX;
                }

                g.drawRegion(backgroundImage,
                        0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), transform,
                        startX, startY, Graphics.LEFT | Graphics.TOP);

                if (landscape) {
                    posX += backgroundImage.getHeight();
                } else {
                    posX += backgroundImage.getWidth();
                }
            }
        }

        TextRenderer.applyColor(2, g);
        g.setFont(currentFont);

        // line1 is vertically centred. In landscape it goes to the bottom and aligns right. If it
        // is wider than textStartX - 2*padding it is wrapped by renderText; otherwise it is drawn
        // at x = padding, and a negative position is clamped to 0.
        if (line1.length() > 0) {
            int topPadding = (drawHeight - line1Height) / 2;
            int xAnchor = 0;

            if (landscape) {
                topPadding = drawHeight - line1Height - padding;
                xAnchor = 1;
            }

            if (topPadding < 0) {
                topPadding = 0;
            }

            int line1Width = currentFont.stringWidth(line1);
            if (currentFont.stringWidth(line1) > textStartX - 2 * padding) {
                TextRenderer
                        .renderText(line1, currentFont, null, null,
                                textStartX - 2 * padding, g,
                                padding, topPadding, xAnchor,
                                config.breaksInsideWords());
            } else {
                int startX = padding;
                if (landscape) {
                    startX = drawWidth - line1Width - padding;
                }

                if (startX < 0) {
                    startX = 0;
                }

                g.drawString(line1, startX, topPadding,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        // line2 aligns right. Example: drawWidth 240, padding 5 and a 60-wide label give startX
        // 175. When wrapped, it starts at the right label area, drawWidth - textStartX + padding.
        // In landscape it goes to the top edge.
        if (line2.length() > 0) {
            int topPadding = (drawHeight - line2Height) / 2;

            if (landscape) {
                topPadding = padding;
            }

            if (topPadding < 0) {
                topPadding = 0;
            }

            int line2Width = currentFont.stringWidth(line2);
            if (line2Width > textStartX - 2 * padding) {
                int startX = drawWidth - textStartX + padding;
                if (landscape) {
                    startX = padding;
                }

                if (startX < 0) {
                    startX = 0;
                }

                TextRenderer.renderText(line2, currentFont, null, null,
                        textStartX - 2 * padding, g,
                        startX, topPadding, 1,
                        config.breaksInsideWords());
            } else {
                int startX = drawWidth - (padding + line2Width);
                if (landscape) {
                    startX = drawWidth - line2Width - padding;
                }

                if (startX < 0) {
                    startX = 0;
                }

                g.drawString(line2, startX, topPadding,
                        Graphics.LEFT | Graphics.TOP);
            }
        }

        // draw the number pad
        if (numberPadImage != null) {
            // The pad is vertically centred and placed just after the left label area plus one
            // margin. In landscape it is centred horizontally.
            int topPadding = (drawHeight - numberPadImage.getHeight()) / 2;
            int startX = textStartX + buttonMargin;
            if (landscape) {
                startX = (drawWidth - numberPadImage.getWidth()) / 2;
            }

            if (topPadding < 0) {
                topPadding = 0;
            }

            g.drawImage(numberPadImage, startX, topPadding,
                    Graphics.LEFT | Graphics.TOP);
        }

        return image;
    }

    /**
     * Keys matching -201 give 1; every other key gives 2.
     */
    public final int getValue(int k) {
        if (keyMap.matchesAction(k, new int[]{-201})) {
            return 1;
        }
        return 2;
    }

    public final void reset() {
    }

    public final int getSelectedIndex() {
        return 0;
    }

    /**
     * The size reported is the current height.
     */
    public final int getSize() {
        return getHeight();
    }
}
