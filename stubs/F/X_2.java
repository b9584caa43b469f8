// Stand-in for CameraX's Config.OptionPriority, which is not served here.
package F;

public enum X_2 {
    ALWAYS_OVERRIDE
}
