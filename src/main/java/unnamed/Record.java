/*
 * Wraps a record's byte array; getData returns the array it was given.
 */
package unnamed;

public final class Record
{
  private byte[] data;

  public Record(int index, byte[] data)
  {
    this.data = data;
  }

  public final byte[] getData() { return this.data; }

}
