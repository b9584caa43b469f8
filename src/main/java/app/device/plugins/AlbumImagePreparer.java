/*
 * Turns an image file into a JPEG whose longest side is at most maxDimension, in two decodes. A
 * bounds-only pass reads the size, a second pass decodes at a power-of-two sample size, and an
 * exact scale finishes the job before the JPEG is written. Every bitmap it creates is recycled
 * before it returns or throws.
 */
package app.device.plugins;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Prepares an album image: decoded sampled, scaled so its longest side fits, written as JPEG. */
public final class AlbumImagePreparer {
  private AlbumImagePreparer() {}

  public static void prepare(int maxDimension, int quality, String path, String output) throws IOException {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    // A bounds-only decode returns no bitmap. Non-positive dimensions mean the header could not be
    // read, so the failure is reported before any pixels are loaded.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      throw new IOException("Cannot decode image: " + path);
    }
    // The largest power of two that keeps the longest side at least maxDimension.
    int longest = Math.max(bounds.outWidth, bounds.outHeight);
    int sample = 1;
    // Example: a 4000x3000 image with maxDimension 1024 stops at sample 2, because 4000/4 = 1000
    // is below 1024, so the decode yields about 2000x1500.
    while (longest / (sample * 2) >= maxDimension) {
      sample *= 2;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      throw new IOException("Cannot decode image: " + path);
    }
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int side = Math.max(width, height);
    if (side > maxDimension) {
      // Continuing the example, scale is 1024/2000 = 0.512, which gives 1024x768. The max(1, ...)
      // keeps a very thin image from rounding a side to zero.
      float scale = (float) maxDimension / side;
      int scaledWidth = Math.max(1, Math.round(width * scale));
      int scaledHeight = Math.max(1, Math.round(height * scale));
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
      // Recycles only when a new bitmap came back, so the one about to be written is never
      // recycled.
      if (scaled != bitmap) bitmap.recycle();
      bitmap = scaled;
    }
    File target = new File(output);
    File parent = target.getParentFile();
    if (parent != null) parent.mkdirs();
    try (FileOutputStream out = new FileOutputStream(target, false)) {
      if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
        throw new IOException("Cannot encode JPEG: " + output);
      }
    } finally {
      // Runs whether compress succeeded, returned false or threw, and the IOException still
      // propagates after the recycle.
      bitmap.recycle();
    }
  }
}
