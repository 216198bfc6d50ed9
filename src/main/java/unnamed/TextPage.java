/*
 * A page widget with a HeaderPanel over a Scroller body. The constructor registers this page as
 * the header's listener and gives the body the space below the header. The header shows until the
 * first onShown, which hands the body the full height; from then on, drawing, pointer routing and
 * resizing no longer reserve header space. Keys always go to the body. dragBy resizes within
 * minBounds and maxBounds. Events from the children reach the listener through forwardEvent.
 * getTitle and getBody return the title and body texts passed to the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextPage extends BaseWidget implements Drawable, ActionListener {
    private boolean suppressed;
    private int[] minBounds;
    private int[] maxBounds;
    private Scroller bodyPanel;
    private HeaderPanel headerPanel;
    private boolean headerVisible;
    private String titleText;
    private String bodyText;

    /**
     * left is fixed at 2 and top comes from y; x and boxAnchor are unused. clipX/clipY come from
     * boxWidth/boxHeight. headerText goes to the header; title and body are what the side panel
     * shows while this page has focus.
     */
    public TextPage(int x, int y, int boxWidth, int boxHeight,
                    int boxAnchor, Font font, String headerText, String title,
                    String body, int kind) {
        super(kind);

        suppressed = false;

        // dragBy will not shrink either side below 15. A maxBounds entry of 0 means there is no
        // upper limit.
        minBounds = new int[]{15, 15};
        maxBounds = new int[]{0, 0};
        headerVisible = true;
        titleText = "";
        bodyText = "";

        left = 2;
        top = y;
        this.clipX = boxWidth;
        this.clipY = boxHeight;
        anchor = 1;
        this.font = font;

        titleText = title;
        bodyText = body;

        headerPanel = new HeaderPanel(this.font, TextRenderer.getColors(6), this);
        headerPanel.setBounds(0, 0, clipX, headerPanel.getMinHeight());
        headerPanel.setListener(this);

        // The body starts with the box height minus the header's minimum height, for example 200 -
        // 20 = 180.
        bodyPanel = new Scroller(clipX, clipY - headerPanel.getMinHeight(), this);

        headerPanel.setText(headerText);
    }

    /**
     * Sets left to 5 (the constructor uses 2). newPosX and the anchor argument are not used. The
     * body loses the header's height only while the header is still visible.
     */
    public final void reshape(int newPosX, int newPosY, int newWidth, int newHeight, int anchor) {
        left = 5;
        top = newPosY;
        clipX = newWidth;
        clipY = newHeight;
        this.anchor = 1;

        headerPanel.setBounds(0, 0, clipX, headerPanel.getMinHeight());
        if (headerVisible) {
            newHeight = newHeight - headerPanel.getMinHeight();
        }
        bodyPanel.setContentSize(clipX, newHeight);
    }

    public final boolean isVisible() {
        return drawBorder;
    }

    public final void setVisible(boolean visible) {
        drawBorder = visible;
    }

    public final boolean isPressed() {
        return suppressed;
    }

    public final void clearSuppressed(boolean suppressed) {
        this.suppressed = false;
    }

    /**
     * Only the first call, made while the header is visible, resizes the body to the full clipY.
     * Later calls change nothing.
     */
    public final void onShown(boolean show) {
        if (headerVisible) {
            bodyPanel.setContentSize(clipX, clipY);
        }

        headerVisible = false;
    }

    public final int getScrollOffset() {
        return bodyPanel.getScrollOffset();
    }

    public final int getSelectedIndex() {
        return bodyPanel.getSelectedIndex();
    }

    /**
     * Lays out with the page's own clip size as the content size.
     */
    public final void relayout(int fieldHeight, int fieldWidth, int anchor) {
        layout(clipY, clipX, fieldHeight, fieldWidth, anchor);
    }

    public final void shiftOrigin(int offset_x, int offset_y) {
        left += offset_x;
        top += offset_y;
    }

    /**
     * Each axis is checked separately. For example, clipX 100 with lx -90 would give 10, which is
     * below the minimum of 15, so that axis is left unchanged. The header width and body height
     * are then resynced to the clip size.
     */
    public final void dragBy(int lx, int ty) {
        if (clipX + lx >= minBounds[0] && (clipX + lx <= maxBounds[0] || maxBounds[0] <= 0)) {
            clipX += lx;
            width += lx;
        }
        if (clipY + ty >= minBounds[1] && (clipY + ty <= maxBounds[1] || maxBounds[1] <= 0)) {
            clipY += ty;
            height += ty;
        }

        int ny = clipY;
        headerPanel.setBounds(0, 0, clipX, headerPanel.getMinHeight());
        if (headerVisible) {
            ny -= headerPanel.getMinHeight();
        }
        bodyPanel.setContentSize(clipX, ny);
    }

    public final Object getTag() {
        return null;
    }

    public final boolean onKeyPressed(int keyCode) {
        return bodyPanel.onKeyPressed(keyCode);
    }

    /**
     * Example: top 30, paddingY 2 and header height 20. localY 45 becomes 13, which goes to the
     * header. localY 60 becomes 28, which goes to the body as 8. Once the header is hidden,
     * everything goes to the body without an offset.
     */
    public final boolean onPointer(int localX, int localY, int action) {
        localX = localX - left - paddingX;
        localY = localY - top - paddingY;
        boolean res;
        if (!headerVisible || localY > headerPanel.getMinHeight()) {
            if (headerVisible) {
                localY -= headerPanel.getMinHeight();
            }
            res = bodyPanel.onPointer(localX, localY, action);
        } else {
            res = headerPanel.onPointer(localX, localY, action);
        }

        return res;
    }

    public final String getTitle() {
        return titleText;
    }

    public final String getBody() {
        return bodyText;
    }

    public final void setItemListener(Widget panel) {
        bodyPanel.setItemListener(panel);
    }

    public final Image getImage() {

        // The result is cropped to clipX by clipY, so any part of the body that extends past the
        // header offset is cut off.
        Image result = Image.createImage(clipX, clipY);
        Graphics g = result.getGraphics();
        int top = 0;
        // The body is drawn below the header, offset by headerHeight.
        if (headerVisible) {
            g.drawImage(headerPanel.getImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
            top += headerPanel.headerHeight;
        }
        g.drawImage(bodyPanel.getImage(), 0, top, Graphics.TOP | Graphics.LEFT);

        return result;
    }

    /**
     * Finds this class by name and returns it. If it is not found, the stack trace is printed and
     * null is returned.
     */
    public static Class getSelfClass() {
        try {
            return Class.forName("unnamed.TextPage");
        } catch (ClassNotFoundException classnotfoundexception) {
            classnotfoundexception.printStackTrace();
        }
        return null;
    }

    public final void forwardEvent(Object obj, Drawable widget, int action) {
        // Objects of the class from CloseRequest.getSelfClass are passed on as from this page,
        // untranslated. Bounds are shifted into this page's coordinates unless enabled is set, and
        // all other objects pass unchanged.
        if (!obj.getClass().equals(CloseRequest.getSelfClass())) {
            if (obj.getClass().equals(Bounds.getType())) {
                Bounds bounds = (Bounds) obj;
                if (!bounds.enabled) {
                    bounds.x += left + paddingX;
                    bounds.y += top + paddingY;
                }

                widget = this;
            }
        } else {
            widget = this;
        }

        // Every event reaches this page's listener, including those from the header panel, because
        // the constructor registered this page as the header's listener.
        listener.forwardEvent(obj, widget, action);
    }

    public final void onEvent(BaseWidget widget) {
    }
}
