package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Persists application settings in the RMS using the low-level interface
 * to set & retrieve integer parameters. Settings are not interpreted.
 */
public final class Settings
{

  /**
   * Reference to the application controller
   */
  private AppController app;

  /**
   * Reference to underlying setting storage
   */
  private SettingsStore store;

  /**
   * Stored selection code
   */
  private int language;

  /**
   * Stored countdown value, defaults to 2
   */
  private int countdown = 2;

  /**
   * True when using defaults
   */
  private boolean usingDefaults = false;

  /**
   * Exported constructor
   *
   * @param controller reference to application controller
   */
  public Settings(AppController controller)
  {
    this.app = controller;
    this.store = app.getRecordStore();
    load();
  }

  /**
   * Returns language code value
   *
   * @return language
   */
  public final int getLanguage()
  {
    return language;
  }

  /**
   * Updates language code value
   *
   * @param value new code
   */
  public final void setLanguage(int value)
  {
    language = value;
  }

  /**
   * Returns countdown value
   *
   * @return countdown
   */
  public final int getCountdown()
  {
    return countdown;
  }

  /**
   * Updates countdown value
   *
   * @param value new code
   */
  public final void setCountdown(int value)
  {
    countdown = value;
  }

  /**
   * Tells whether default values were loaded
   *
   * @return defaults flag
   */
  public final boolean isUsingDefaults()
  {
    return usingDefaults;
  }

  /**
   * Saves settings into the record store
   *
   * @return true if successful
   */
  public final boolean save()
  {
    ByteArrayOutputStream bas = null;
    DataOutputStream dos = null;
    int recordId = -1;
    byte[] blob = null;
    boolean done;

    done = true;
    try {
      bas = new ByteArrayOutputStream();
      dos = new DataOutputStream(bas);
      dos.writeInt(language);
      dos.writeInt(countdown);
      blob = bas.toByteArray();
      store.deleteSettings();
      recordId = store.saveSettings(blob);
      if (recordId < 0) {
        done = false;
      } else {
        done = true;
      }
    } catch (Exception e) {
      done = false;
    }
    return done;
  }

  /**
   * Loads all settings from RMS
   */
  private void load()
  {
    ByteArrayInputStream bis = null;
    DataInputStream dis = null;
    Record rec = null;
    byte[] blob = null;
    Vector records = null;
    boolean invalid;

    invalid = false;
    records = store.listRecords();
    for (int i = 0; i < records.size(); i++) {
      rec = (Record)records.elementAt(i);
      try {
        blob = rec.getData();
        bis = new ByteArrayInputStream(blob);
        dis = new DataInputStream(bis);
        try {
          language = dis.readInt();
        } catch (Exception e) {
          language = 0;
        }
        try {
          countdown = dis.readInt();
        } catch (Exception e) {
          countdown = 0;
        }
      } catch (Exception e) {
        invalid = true;
      }
    }
    if ((records.size() == 0) || (invalid == true)) {
      language = 0;
      countdown = 2;
      save();
      usingDefaults = true;
    }
  }
}
