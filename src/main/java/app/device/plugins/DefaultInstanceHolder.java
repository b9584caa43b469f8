/*
 * Exposes one shared static instance, built once when the class is first loaded.
 */
package app.device.plugins;

import M4.q_2;

public abstract class DefaultInstanceHolder {
    public static final W4.i_2 defaultInstance = new W4.i_2(new q_2(1));
}
