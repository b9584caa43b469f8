// Stand-in for CameraX camera2 interop's capture request option (one option per CaptureRequest.Key), which is not served here.
package r;

import android.hardware.camera2.CaptureRequest;

/** An option naming one CaptureRequest.Key; two options for the same key are equal. */
public final class a_2 {
    private final CaptureRequest.Key<?> key;

    private a_2(CaptureRequest.Key<?> key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        this.key = key;
    }

    /** The option for key. */
    public static a_2 v(CaptureRequest.Key<?> key) {
        return new a_2(key);
    }

    public CaptureRequest.Key<?> getKey() {
        return key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "CaptureRequestOption(" + key.getName() + ")";
    }
}
