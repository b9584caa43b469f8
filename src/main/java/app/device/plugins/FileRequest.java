package app.device.plugins;

import G4.l_2;

import java.io.File;

/**
 * Immutable: holds a file, a flag and the result to answer.
 */
public final class FileRequest {
    public final File file;
    public final boolean enabled;
    public final l_2 result;

    public FileRequest(File file, boolean enabled, l_2 result) {
        this.file = file;
        this.enabled = enabled;
        this.result = result;
    }
}
