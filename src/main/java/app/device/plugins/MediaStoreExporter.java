/*
 * Copies a local image or video file into the shared gallery, and also answers several other
 * interface calls whose behaviour depends on the SDK level, a format's MIME type or the kind
 * field. saveToGallery gets the extension and MIME type from extensionOf and mimeTypeOf. On
 * Android 10 and later it writes through MediaStore into an entry that stays pending until the
 * copy is done. On older releases it copies into a public directory and asks the media scanner to
 * index the copy. kind is fixed in the constructor and is read only by m, where it chooses which
 * object to return.
 */
package app.device.plugins;

import I0.K_2;
import I0.s_2;

import L0.I_2;

import Y0.b_2;
import Y0.j_2;
import Y0.k_2;

import Y2.m_2;
import Y2.q_2;
import Y2.r_2;
import Y2.w_2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import o3.g_2;

import s.y0_2;

public final class MediaStoreExporter implements j_2, r_2, g_2 {
    /**
     * Chooses the branch in m; values 4 to 10 have their own cases, and any other value, including
     * the 0 that the plugin passes, takes the default branch.
     */
    public final int kind;
    public final Context context;

    public MediaStoreExporter(Context context, int kind, boolean flag) {
        this.kind = kind;
        this.context = context;
    }

    public MediaStoreExporter(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * Lowercasing with Locale.US keeps the result the same under every device locale; "clip.MOV"
     * gives "mov", and a file named "photo" with no extension gives "jpg" when isImage is true and
     * "mp4" when it is false.
     */
    public static String extensionOf(File file, boolean isImage) {
        String extension = FilesKt.getExtension(file);
        String lowerExtension = extension.toLowerCase(Locale.US);
        if (StringsKt.isBlank(lowerExtension)) {
            if (isImage) {
                return "jpg";
            }
            lowerExtension = "mp4";
        }
        return lowerExtension;
    }

    /**
     * Unknown extensions fall back on the isImage flag, not on the extension: "jpg" as an image
     * gives image/jpeg and "avi" as a video gives video/mp4; "heic" and "heif" both give
     * image/heic.
     */
    public static String mimeTypeOf(String extension, boolean isImage) {
        switch (extension) {
            case "gif":
                return "image/gif";
            case "m4v":
                return "video/x-m4v";
            case "mp4":
                return "video/mp4";
            case "mov":
                return "video/quicktime";
            case "png":
                return "image/png";
            case "heic":
                return "image/heic";
            case "heif":
                return "image/heic";
            case "webp":
                return "image/webp";
            default:
                break;
        }
        if (isImage) {
            return "image/jpeg";
        }
        return "video/mp4";
    }

    @Override
    public k_2 b(y0_2 selectionRules) throws IOException {
        // The first branch runs on Android 12 and later, or on Android 9 and later when the
        // package manager reports the named system feature, and the context null check guards only
        // that second test; in all other cases the rules go to a separately built object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context != null && context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen"))) {
            int trackType = K_2.h(((s_2) selectionRules.c).n);
            L0.a_2.j("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + I_2.E(trackType));
            h3.f_2 factory = new h3.f_2(new b_2(trackType, 0), new b_2(trackType, 1));
            factory.r = true;
            return factory.b(selectionRules);
        }
        return new Q4.a_2(26).b(selectionRules);
    }

    /**
     * The first argument passed to P0.a_2.f depends on the format: 0 when the MIME type is null or
     * fails the K_2.k check, 4 for JPEG, WebP, BMP and PNG on any release, HEIC and HEIF from
     * Android 8 and AVIF from Android 14, and 1 for any other type that passes the check or for
     * those types on older releases.
     */
    public static int formatSupportFlags(s_2 format) {
        String mimeType = format.n;
        if (mimeType == null || !K_2.k(mimeType)) {
            return P0.a_2.f(0, 0, 0, 0);
        }
        switch (format.n) {
            case "image/avif":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    return P0.a_2.f(4, 0, 0, 0);
                }
                break;
            case "image/heic":
            case "image/heif":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return P0.a_2.f(4, 0, 0, 0);
                }
                break;
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return P0.a_2.f(4, 0, 0, 0);
            default:
                break;
        }
        return P0.a_2.f(1, 0, 0, 0);
    }

    /**
     * Both branches name the copy with a fixed prefix plus System.currentTimeMillis and the
     * extension, so a PNG saved when the clock reads 1000 becomes prefix_1000.png; failures are
     * thrown to the caller.
     */
    public void saveToGallery(File file, boolean isImage) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String extension = MediaStoreExporter.extensionOf(file, isImage);
            String displayName = "ExampleApp_" + System.currentTimeMillis() + "." + extension;
            String relativePath = isImage ? Environment.DIRECTORY_PICTURES + "/ExampleApp" : Environment.DIRECTORY_MOVIES + "/ExampleApp";
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", displayName);
            contentValues.put("mime_type", MediaStoreExporter.mimeTypeOf(extension, isImage));
            contentValues.put("relative_path", relativePath);
            // A pending value of 1 hides the new entry from other apps while its bytes are still
            // being written.
            contentValues.put("is_pending", 1);
            Uri externalContentUri = isImage
                ? MediaStore.Images.Media.getContentUri("external_primary")
                : MediaStore.Video.Media.getContentUri("external_primary");
            ContentResolver contentResolver = this.context.getContentResolver();
            // A null insert is turned into IllegalStateException, so the caller deals with a
            // single failure path.
            Uri insertedUri = contentResolver.insert(externalContentUri, contentValues);
            if (insertedUri == null) {
                throw new IllegalStateException("无法创建媒体文件");
            }
            try {
                OutputStream outputStream = contentResolver.openOutputStream(insertedUri);
                if (outputStream == null) {
                    throw new IllegalStateException("无法写入媒体文件");
                }
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        // closeFinally closes the stream and, if closing throws as well, records
                        // that error as suppressed on the original one, which is how
                        // try-with-resources behaves.
                        ByteStreamsKt.copyTo(fileInputStream, outputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileInputStream, th);
                        throw th;
                    }
                    fileInputStream.close();
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(outputStream, th2);
                    throw th2;
                }
                outputStream.close();
                // Publish the entry now that its content is written.
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(insertedUri, contentValues, null, null);
                return;
            } catch (Exception e) {
                contentResolver.delete(insertedUri, null, null);
                throw e;
            }
        }
        // Writes straight into the public Pictures or Movies directory, which is why saveMedia
        // asks for write permission on these releases; the mkdirs result is not checked, so a
        // directory that can't be made surfaces as an exception from FileOutputStream.
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(isImage ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        File targetDir = new File(externalStoragePublicDirectory, "ExampleApp");
        targetDir.mkdirs();
        String extension = MediaStoreExporter.extensionOf(file, isImage);
        File targetFile = new File(targetDir, "ExampleApp_" + System.currentTimeMillis() + "." + extension);
        FileInputStream fileInputStream2 = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
            try {
                ByteStreamsKt.copyTo(fileInputStream2, fileOutputStream, ConstantsKt.DEFAULT_BUFFER_SIZE);
            } catch (Throwable th3) {
                CloseableKt.closeFinally(fileOutputStream, th3);
                throw th3;
            }
            fileOutputStream.close();
        } catch (Throwable th4) {
            CloseableKt.closeFinally(fileInputStream2, th4);
            throw th4;
        }
        fileInputStream2.close();
        // Scanning makes the new file appear in gallery apps; the null callback means the method
        // returns without waiting for the scan.
        MediaScannerConnection.scanFile(this.context, new String[]{targetFile.getAbsolutePath()}, new String[]{MediaStoreExporter.mimeTypeOf(extension, isImage)}, null);
    }

    @Override
    public Object get() {
        // "connectivity" is the name under which Context registers the connectivity system
        // service.
        return context.getSystemService("connectivity");
    }

    @Override
    public q_2 m(w_2 factory) {
        // Kinds 4, 5 and 6 build the same object from the context and this exporter; 8 and 9 first
        // ask the factory for a loader from Integer to AssetFileDescriptor or to InputStream and
        // wrap that loader; 7, 10 and the default build another type with 0, 1 and 2.
        switch (kind) {
            case 4:
                {
                    return new Y2.b_2(context, this);
                }
            case 5:
                {
                    return new Y2.b_2(context, this);
                }
            case 6:
                {
                    return new Y2.b_2(context, this);
                }
            case 7:
                {
                    return new m_2(context, 0);
                }
            case 8:
                {
                    q_2 loader = factory.a(Integer.class, AssetFileDescriptor.class);
                    return new Y2.b_2(context, loader);
                }
            case 9:
                {
                    q_2 loader = factory.a(Integer.class, InputStream.class);
                    return new Y2.b_2(context, loader);
                }
            case 10:
                {
                    return new m_2(context, 1);
                }
            default:
                {
                    return new m_2(context, 2);
                }
        }
    }
}
