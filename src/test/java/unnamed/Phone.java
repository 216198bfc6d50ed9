package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

import adservice.AdService;

/**
 * The MIDlet started in MicroEmulator without a window, as the start command starts it with one,
 * with the ad stand-in behind the JVM's HTTP proxy. Keeps the last screen the host painted and
 * what it logged.
 */
final class Phone implements DisplayRepaintListener, LoggerAppender {

  static final String AD_TEXT = "Sample sponsor";
  static final String AD_LINK = "http://sponsor.example/go?a=1&b=2";

  final StringBuffer log = new StringBuffer();
  final Vector failures = new Vector();
  volatile BufferedImage screen;
  volatile int frames;

  /**
   * @param adsAnswer false starts the stand-in and stops it again, so nothing answers
   * @param region AppVnxRegionCode of the JAD
   * @param options further MicroEmulator options, such as a device
   */
  static Phone start(boolean adsAnswer, String region, String... options) throws Exception {
    AdService ads = new AdService(0, AD_TEXT, AD_LINK);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(ads.getPort()));
    if (!adsAnswer) {
      ads.stop();
    }
    File jad = File.createTempFile("light", ".jad");
    jad.deleteOnExit();
    String text = new String(Files.readAllBytes(new File("target/light.jad").toPath()), "UTF-8");
    Files.write(jad.toPath(), text.replaceAll("AppVnxRegionCode: \\d+", "AppVnxRegionCode: " + region).getBytes("UTF-8"));
    final Phone phone = new Phone();
    Logger.addAppender(phone);
    Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> phone.failures.addElement(failure));
    java.util.List<String> args = new java.util.ArrayList<String>(java.util.Arrays.asList(options));
    args.addAll(java.util.Arrays.asList("--appclassloader", "system", "--propertiesjad", jad.getPath(), "unnamed.LightMidlet"));
    Headless.main(args.toArray(new String[0]));
    DeviceImpl.getEmulatorContext().getDisplayComponent().addDisplayRepaintListener(phone);
    return phone;
  }

  /**
   * Starts the MIDlet again on the same record store, as a phone would after an exit.
   */
  void restart() {
    ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
  }

  public void repaintInvoked(MutableImage image) {
    java.awt.Image shown = ((org.microemu.device.j2se.J2SEMutableImage) image).getImage();
    BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
    copy.getGraphics().drawImage(shown, 0, 0, null);
    screen = copy;
    frames++;
  }

  public void append(LoggingEvent event) {
    log.append(event.getMessage()).append('\n');
  }

  /**
   * How often the host was asked to open the given URL
   */
  int opened(String url) {
    String report = "handle the following URL: " + url + "\n";
    int count = 0;
    for (int at = log.indexOf(report); at >= 0; at = log.indexOf(report, at + 1)) {
      count++;
    }
    return count;
  }

  static AppController app() throws Exception {
    return (AppController) field(MIDletBridge.getCurrentMIDlet(), "app");
  }

  /**
   * The countdown as the record store holds it
   */
  static int storedLevel() throws Exception {
    return new Settings(app()).getCountdown();
  }

  static DisplayAccess display() {
    return MIDletBridge.getMIDletAccess().getDisplayAccess();
  }

  static Displayable current() {
    return display().getCurrent();
  }

  static void key(int code) {
    display().keyPressed(code);
    display().keyReleased(code);
  }

  static void tap(int x, int y) {
    display().pointerPressed(x, y);
    display().pointerReleased(x, y);
  }

  /**
   * Runs the command with the given label on the current screen, as its soft key would.
   */
  static void command(String label) throws Exception {
    Displayable shown = current();
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    Vector all = (Vector) commands.invoke(shown);
    for (int i = 0; i < all.size(); i++) {
      Command command = (Command) all.elementAt(i);
      if (command.getLabel().equals(label)) {
        display().commandAction(command, shown);
        return;
      }
    }
    throw new AssertionError("no command " + label + " on " + shown);
  }

  /**
   * The value of a field that the object or one of its classes declares.
   */
  static Object field(Object object, String name) throws Exception {
    for (Class type = object.getClass(); ; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
      } catch (NoSuchFieldException e) {
        if (type.getSuperclass() == null) {
          throw e;
        }
      }
    }
  }

  interface Condition {
    boolean holds() throws Exception;
  }

  static void await(String what, Condition condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.holds()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for " + what);
      }
      Thread.sleep(50);
    }
  }
}
