// Stand-in for AndroidX's FileProvider (not served): a declared provider that hands out content Uris for files under the cache dir.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

public class FileProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null here; AndroidX's FileProvider answers with the file's display name and size.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null, while AndroidX's insert and update throw UnsupportedOperationException.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always 0 here; AndroidX's delete removes the file and returns 1 on success.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * content://{authority}/{path of the file relative to the cache dir}, each path segment
     * encoded. Throws IllegalArgumentException when no provider with that authority is declared or
     * the file is not inside the cache dir.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalArgumentException("No provider declared for authority " + authority);
        }
        Path root;
        Path target;
        try {
            root = context.getCacheDir().getCanonicalFile().toPath();
            target = file.getCanonicalFile().toPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
        if (target.equals(root) || !target.startsWith(root)) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + target);
        }
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(authority);
        for (Path segment : root.relativize(target)) {
            builder.appendPath(segment.toString());
        }
        return builder.build();
    }
}
