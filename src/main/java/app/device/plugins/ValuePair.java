package app.device.plugins;

/** Two values handed back together. */
public final class ValuePair {
  public final Object first;
  public final Object second;
  public final int kind;

  public ValuePair(Object first, Object second, int kind) {
    this.first = first;
    this.second = second;
    this.kind = kind;
  }
}
