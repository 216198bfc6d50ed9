/*
 * A scrollable list widget. relayout creates one TextButton per item string, sizes the list to the
 * widest button plus a scrollbar, and hands the content size to a Scroller. Keys and pointer input
 * go to the Scroller first; a select then sends actionHandler's tag to the listener with action 1,
 * and a back sends a CloseRequest with action 2. Events coming up from the Scroller pass through
 * forwardEvent, which moves Bounds into the parent's coordinates.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListScreen extends BaseWidget implements Drawable, ActionListener {
    private Scroller scroller;
    private String[] items;

    public ListScreen(int kind, Font font, String[] items) {
        super(kind);
        this.font = font;
        this.items = items;
        scroller = new Scroller(clipX, clipY, this);
    }

    /**
     * Width is worked out against a limit of maxWidth - 2*paddingX - scrollbar width. Example:
     * maxWidth 200, paddingX 4, bar 6 gives a limit of 186. Items 50 and 120 wide make totalWidth
     * 120 and clipX 126. An item 190 wide clamps totalWidth to 186.
     */
    public final void relayout(int maxHeight, int maxWidth, int flags) {
        Vector widgets = new Vector();
        int totalWidth = 0;
        int totalHeight = 0;

        // When an item is selected, a new Scroller replaces the old one, so selection and scroll
        // position are dropped. The new Scroller starts from the old clip size, before clipX is
        // recomputed below.
        if (scroller.getSelectedIndex() >= 0) {
            scroller = new Scroller(clipX, clipY, this);
        }

        if (items.length > 0) {
            // totalHeight holds the width reserved for the scrollbar, not a height. It stays 0 for
            // an empty list.
            totalHeight = scroller.getScrollBarWidth();
        }


        int frame = 0;
        int width;
        for (int i = 0; i < items.length; i++) {
            TextButton item = new TextButton(items[i], font, 0, 0, false);
            width = item.getContentWidth();
            if (width > totalWidth && width < maxWidth - 2 * paddingX - totalHeight) {
                totalWidth = width;
            } else if (width >= maxWidth - 2 * paddingX - totalHeight) {
                totalHeight = scroller.getScrollBarWidth();
                totalWidth = maxWidth - 2 * paddingX - totalHeight;
            }

            if (i < 0) {
                frame += item.getContentHeight();
            }

            widgets.addElement(item);
        }

        clipX = totalWidth + totalHeight;
        this.scroller.setContentSize(clipX, frame);

        int index = 0;
        widgets.size();
        if (index > maxHeight + 2 * paddingY) {
            index = maxHeight - 2 * paddingY;
        }

        clipY = index;
        // The Scroller gets its final size only after layout has run. It is then scrolled to the
        // top and given this list as its listener again, which is needed because the Scroller may
        // have just been replaced.
        layout(clipY, clipX, maxHeight, maxWidth, flags);
        this.scroller.setContentSize(clipX, clipY);
        this.scroller.scrollTo(0);
        this.scroller.setListener(this);
    }

    public final int getScrollOffset() {
        return scroller.getScrollOffset();
    }

    public final int getSelectedIndex() {
        return scroller.getSelectedIndex();
    }

    public static Class getSelfClass() {
        try {
            return Class.forName("unnamed.ListScreen");
        } catch (ClassNotFoundException classnotfoundexception) {
            classnotfoundexception.printStackTrace();
        }
        return null;
    }

    public final boolean isVisible() {
        return drawBorder;
    }

    public final void setVisible(boolean visible) {
        drawBorder = visible;
    }

    public final Object getTag() {
        return null;
    }

    /**
     * Codes 222 and 221 go straight to the Scroller, and its answer is returned. Every other
     * branch returns true.
     */
    public final boolean onKeyPressed(int keyCode) {
        boolean res = true;
        boolean pageDown = false;
        boolean pageUp = false;
        // The soft keys are translated through getSidePanelValue: value 1 acts as select and value
        // 2 as back.
        if (inputManager.matchesAction(keyCode, new int[]{-201, -202})) {
            switch (inputManager.getSidePanelValue(keyCode)) {
                case 1:
                    pageDown = true;
                    break;
                case 2:
                    pageUp = true;
                    break;
            }
        }

        if (inputManager.matchesAction(keyCode, new int[]{222})) {
            res = scroller.onKeyPressed(keyCode);

        } else if (inputManager.matchesAction(keyCode, new int[]{221})) {
            res = scroller.onKeyPressed(keyCode);
        } else if (inputManager.matchesAction(keyCode, new int[]{224, 225}) || pageDown) {
            int i = scroller.getSelectedIndex();
            if (i >= 0) {
                // The selection index only decides whether an event is sent; the object sent is
                // actionHandler's tag, whatever row is selected.
                Object obj = actionHandler.getTag();
                listener.forwardEvent(obj, this, 1);
            }
        } else if (inputManager.matchesAction(keyCode, new int[]{223}) || pageUp) {
            // A fresh CloseRequest object serves as the back marker.
            listener.forwardEvent(new CloseRequest(), this, 2);
        }

        return res;
    }

    /**
     * Action 3 is handled after the Scroller has processed the pointer, so the selection check
     * sees the row just touched.
     */
    public final boolean onPointer(int localX, int localY, int action) {
        // Converts to scroller-local coordinates. paddingX is subtracted from x and paddingY from
        // y, the same pairing forwardEvent uses in reverse.
        boolean res = scroller.onPointer(localX - left - paddingX, localY - top - paddingY, action);

        if (action == 3) {
            int i = scroller.getSelectedIndex();
            if (i >= 0) {
                Object obj = actionHandler.getTag();
                listener.forwardEvent(obj, this, 1);
            }
        }

        return res;
    }

    public final Image getImage() {

        // The Scroller image is copied into a clipX by clipY image, which crops anything outside
        // the list's own size.
        Image img = Image.createImage(clipX, clipY);
        Graphics g = img.getGraphics();
        g.drawImage(scroller.getImage(), 0, 0, Graphics.TOP | Graphics.LEFT);
        return img;
    }

    /**
     * obj must not be null, because getClass is called on it. Example: left 10 and paddingX 2 turn
     * bounds.x 5 into 17. Only Bounds events are reported as coming from this list; other objects
     * keep the original widget.
     */
    public final void forwardEvent(Object obj, Drawable widget, int action) {
        if (obj.getClass().equals(Bounds.getType())) {
            Bounds bounds = (Bounds) obj;
            if (!bounds.enabled) {
                bounds.x += left + paddingX;
                bounds.y += top + paddingY;
            }

            widget = this;
        }

        listener.forwardEvent(obj, widget, action);
    }

    public final void onEvent(BaseWidget widget) {
    }
}
