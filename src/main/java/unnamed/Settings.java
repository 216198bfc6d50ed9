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
  private int score;

  /**
   * Stored countdown value, defaults to 2
   */
  private int level = 2;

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
   * Returns score code value
   *
   * @return score
   */
  public final int getScore()
  {
    return score;
  }

  /**
   * Updates score code value
   *
   * @param value new code
   */
  public final void setScore(int value)
  {
    score = value;
  }

  /**
   * Returns countdown value
   *
   * @return level
   */
  public final int getLevel()
  {
    return level;
  }

  /**
   * Updates countdown value
   *
   * @param value new code
   */
  public final void setLevel(int value)
  {
    level = value;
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
      dos.writeInt(score);
      dos.writeInt(level);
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
          score = dis.readInt();
        } catch (Exception e) {
          score = 0;
        }
        try {
          level = dis.readInt();
        } catch (Exception e) {
          level = 0;
        }
      } catch (Exception e) {
        invalid = true;
      }
    }
    if ((records.size() == 0) || (invalid == true)) {
      score = 0;
      level = 2;
      save();
      usingDefaults = true;
    }
  }
}
