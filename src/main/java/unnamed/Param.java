package unnamed;

/**
 * One name=value pair of a request's query string. HttpQueryClient encodes both in place.
 */
public final class Param
{
  public String name;
  public String value;

  public Param(String name, String value)
  {
    this.name = name;
    this.value = value;
  }
}
