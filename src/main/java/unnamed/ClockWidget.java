/*
 * Renders the current time and date into a new image and keeps it current through a RefreshThread
 * started in the constructor. The constructor picks the thread's mode. If DeviceControl is present
 * and setLights succeeds, the thread just calls refreshClock about once a second. Otherwise it
 * calls the controller's flashScreen every 80 ms and refreshes the clock once at least 999 ms have
 * passed. refreshClock forwards an event with this widget as its source to the listener, if one is
 * set.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Clock displays the current time and date. Where available, the Lights-API
 * provided by the manufacturer is used to switch on the display light.
 */
public final class ClockWidget extends AbstractWidget implements Widget {

  private AppController app = null;
  private RefreshThread refresher;
  private boolean active = false;
  private boolean useSoftLights = true;

  public ClockWidget(int width, int height, boolean isKeyboard, AppController ctx) {
    super(true);
    this.setMinSize(20, 20);
    this.app = ctx;
    this.useSoftLights = true;
    // The light call is tried only when the property is present. Any exception from it keeps the
    // soft-light mode.
    if (System.getProperty("com.nokia.mid.ui.DeviceControl") != null) {
      try {
        DeviceControl.setLights(0, 100);
        this.useSoftLights = false;
      } catch (Exception ex) {
        this.useSoftLights = true;
      }
    }
    // The thread starts from its own constructor, so refreshing begins as soon as the widget
    // exists.
    refresher = new RefreshThread(this.app, this, this.useSoftLights);
  }

  public final boolean isFocusable() {
    return false;
  }

  public final boolean isPressed() {
    return false;
  }

  public final void setSelected(boolean state) {
    // nothing to do here
  }

  public final void setFocused(boolean state) {
    // nothing to do here
  }

  public final boolean needsRepaint() {
    return true;
  }

  public final boolean isOpaque() {
    return true;
  }

  public final void reset() {
    // nothing to do here
  }

  public final int getSelectedIndex() {
    return 0;
  }

  public final int getSize() {
    return this.getHeight();
  }

  public final Object getTag() {
    return null;
  }

  public final boolean onKeyPressed(int keyAction) {
    return false;
  }

  public final boolean onPointer(int state, int x, int y) {
    return false;
  }

  public final void stopRefresh() {
    if (refresher != null)
      refresher.stopRunning();
  }

  /**
   * A stopped thread exits only after its current sleep ends, while the replacement starts at
   * once.
   */
  public final void restartRefresh() {
    if (refresher != null)
      refresher.stopRunning();
    refresher = new RefreshThread(this.app, this, this.useSoftLights);
  }

  public final void refreshClock() {
    if (this.listener != null)
      this.listener.forwardEvent(new Bounds(), this, 1);
  }

  /**
   * Needs setBounds first: until then drawWidth and drawHeight are 0, and Image.createImage
   * rejects a 0 size. A new image is made on every call.
   */
  public final Image getImage() {
    Image img = Image.createImage(drawWidth, drawHeight);
    Graphics g = img.getGraphics();
    g.setColor(0xFF, 0xFF, 0xFF);
    g.fillRect(0, 0, this.drawWidth, this.drawHeight);
    g.setColor(0xBB, 0xBB, 0xBB);

    Date today = new Date(System.currentTimeMillis());
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    cal.setTime(today);
    String datetxt = "";

    // day
    if (cal.get(Calendar.DAY_OF_MONTH) < 10)
      datetxt += "0";
    datetxt += cal.get(Calendar.DAY_OF_MONTH) + ".";

    // month
    if ((cal.get(Calendar.MONTH) + 1) < 10)
      datetxt += "0";
    // Calendar.MONTH counts from 0, hence the +1 here and in the padding test above.
    datetxt += (cal.get(Calendar.MONTH) + 1) + ".";

    // year
    datetxt += cal.get(Calendar.YEAR);

    // The time is read from a fresh Calendar. Each field below 10 gets a leading zero, so 9:05:03
    // becomes "09:05:03".
    today = new Date(System.currentTimeMillis());
    cal = Calendar.getInstance(TimeZone.getDefault());
    cal.setTime(today);
    String timetxt = "";

    // hours
    if (cal.get(Calendar.HOUR_OF_DAY) < 10)
      timetxt += "0";
    timetxt += cal.get(Calendar.HOUR_OF_DAY) + ":";

    // minutes
    if (cal.get(Calendar.MINUTE) < 10)
      timetxt += "0";
    timetxt += cal.get(Calendar.MINUTE) + ":";

    // seconds
    if (cal.get(Calendar.SECOND) < 10)
      timetxt += "0";
    timetxt += cal.get(Calendar.SECOND);

    Font f = TextRenderer.getFont(6);
    g.setFont(f);
    // Anchored at the top left, so centring comes only from the computed x offset.
    g.drawString(timetxt, (drawWidth - f.stringWidth(timetxt)) / 2, 20 - 5, Graphics.TOP | Graphics.LEFT);
    f = TextRenderer.getFont(5);
    g.setFont(f);
    // The date uses the medium bold font at y 40, below the time, which is drawn in large bold at
    // y 15.
    g.drawString(datetxt, (drawWidth - f.stringWidth(datetxt)) / 2, 40, Graphics.TOP | Graphics.LEFT);

    return img;
  }

}
