/*
 * A mutable flag holder, shared by reference so every holder sees its changes.
 */
package app.device.plugins;

/** The keep-screen-on state that MediaSaverPlugin keeps across activity windows. */
public final class KeepScreenOnState {
  public boolean enabled;
}
