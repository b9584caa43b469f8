package M0;

/** The keep-screen-on state that MediaSaverPlugin keeps across activity windows. */
public final class s_2 {
  public boolean a;
}
