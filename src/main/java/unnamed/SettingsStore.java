/*
 * Persists settings as raw byte records in the record store named ml_Settings. listRecords reads
 * every record into a Record, saveSettings appends a new record without replacing older ones, and
 * deleteSettings drops the whole store. Each call opens the store, creating it if absent, and
 * closes it again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class SettingsStore
{
  public final Vector listRecords()
  {
    return readRecords("ml_Settings");
  }

  private static Vector readRecords(String tableName) {
    Vector list = new Vector();
    try {
      RecordStore store = RecordStore.openRecordStore(tableName, true);

      // With no filter or comparator, enumeration order is left to the implementation, so callers
      // get records in no defined order.
      RecordEnumeration keys = store.enumerateRecords(null, null, false);

      while (keys.hasNextElement()) {
        int index = keys.nextRecordId();

        byte[] data = store.getRecord(index);

        list.addElement(new Record(index, data));
      }
      store.closeRecordStore();
    }
    catch (Exception e)
    {
    }

    // Exceptions are swallowed, so a failure returns whatever records were read before it,
    // possibly an empty list.
    return list;
  }

  public final int saveSettings(byte[] data)
  {
    return addRecord("ml_Settings", 1, -1, data);
  }

  private static int addRecord(String tableName, int index, int incr, byte[] data) {
    int key = -1;

    try {
      RecordStore store = RecordStore.openRecordStore(tableName, true);
      // The returned record ID is the result; any failure, including null data, yields -1.
      key = store.addRecord(data, 0, data.length);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      key = -1;
    }

    return key;
  }

  public final boolean deleteSettings()
  {
    return deleteStore("ml_Settings");
  }

  /**
   * Returns true only when the store was deleted; a missing store or any other failure gives
   * false.
   */
  private static boolean deleteStore(String tableName) {
    boolean deleted = false;
    try {
      RecordStore.deleteRecordStore(tableName);
      deleted = true;
    }
    catch (Exception e)
    {
    }

    return deleted;
  }
}
