/*
 * Drives the media-saving plugin of a started MainActivity through its method channel under
 * Robolectric, then checks what it left behind: scaled JPEG files, window flags, MediaStore rows
 * and streams, plain file copies with media scans, and permission requests. Results from Dart.call
 * are read at once, while results from Dart.send are read only after await. Two tests lower
 * Build.VERSION.SDK_INT to 28 to take the pre-API-29 paths, so the value captured here is put back
 * after every test.
 */
package com.avopet.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;

import app.device.plugins.MediaSaverPlugin;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaSaverTest {
  private static final String CHANNEL = "com.avopet.app/media";
  /**
   * Read when JUnit builds the test instance, before any test body changes SDK_INT, so it holds
   * the runner's configured level.
   */
  private final int sdk = Build.VERSION.SDK_INT;

  @After
  public void restoreSdk() {
    // SDK_INT is static and would stay at 28 after a test that lowers it; restoring it keeps later
    // tests on the configured level.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  private static File file(String name, byte[] bytes) throws IOException {
    // Writes into the application's files directory, replacing any file of that name, and returns
    // it as a source path for the calls.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    Files.write(file.toPath(), bytes);
    return file;
  }

  private static MediaSaverPlugin plugin(MainActivity activity) {
    // Depends on the media saver being at index 2 of the engine's plugin list; if the registration
    // order changes, the cast throws ClassCastException.
    return (MediaSaverPlugin) activity.getFlutterEngine().getPlugins().getPlugins().get(2);
  }

  @Test
  public void prepareAlbumImageWritesScaledJpeg() throws Exception {
    MainActivity activity = MainActivityTest.start();
    File photo = new File(activity.getFilesDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The test never creates the album subfolder, so a success reply means the plugin makes
    // missing parent folders.
    File output = new File(activity.getCacheDir(), "album/out.jpg");
    Dart dart = Dart.call(activity, CHANNEL, "prepareAlbumImage", "path", photo.getPath(), "output", output.getPath(), "maxDimension", 800);
    assertEquals("success", dart.reply);
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(output.getPath(), bounds);
    assertEquals("image/jpeg", bounds.outMimeType);
    // The long side of 4000 scaled to maxDimension 800 is a factor of 0.2, so 3000 becomes 600.
    assertEquals(800, bounds.outWidth);
    assertEquals(600, bounds.outHeight);

    // Without maxDimension the long side comes out at 1920 (factor 0.48, so 3000 becomes 1440),
    // overwriting the same output file.
    Dart.call(activity, CHANNEL, "prepareAlbumImage", "path", photo.getPath(), "output", output.getPath());
    BitmapFactory.decodeFile(output.getPath(), bounds);
    assertEquals(1920, bounds.outWidth);
    assertEquals(1440, bounds.outHeight);
  }

  @Test
  public void prepareAlbumImageRejectsBadInput() throws Exception {
    MainActivity activity = MainActivityTest.start();
    File text = file("note.txt", "not an image".getBytes());
    // A missing output or path gives bad_args; only with both present is decoding tried, and a
    // text file then fails as image_prepare_failed.
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "prepareAlbumImage", "path", text.getPath()).code);
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "prepareAlbumImage", "output", text.getPath()).code);
    assertEquals("image_prepare_failed",
        Dart.call(activity, CHANNEL, "prepareAlbumImage", "path", text.getPath(), "output", text.getPath() + ".jpg").code);
    assertEquals("notImplemented", Dart.call(activity, CHANNEL, "other").reply);
  }

  @Test
  public void recordingKeepsScreenOnAcrossWindows() {
    MainActivity activity = MainActivityTest.start();
    int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "setVisitCompanionRecordingActive").code);
    assertEquals("success", Dart.call(activity, CHANNEL, "setVisitCompanionRecordingActive", "active", true).reply);
    assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);

    MediaSaverPlugin plugin = plugin(activity);
    // Detaching for a configuration change and clearing the flag by hand imitate a recreated
    // window; reattaching must set the flag again from the remembered recording state.
    plugin.onDetachedFromActivityForConfigChanges();
    activity.getWindow().clearFlags(keepOn);
    plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(activity));
    assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);

    Dart.call(activity, CHANNEL, "setVisitCompanionRecordingActive", "active", false);
    assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
  }

  @Test
  public void savesGoToMediaStoreOnApi29AndLater() throws Exception {
    MainActivity activity = MainActivityTest.start();
    ContentResolver resolver = activity.getContentResolver();
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // The test expects inserts to come back as ids 1, 2 and 3 in order, so the first image save
    // writes into this stream and the third into the failing one.
    shadowOf(resolver).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), written);
    // The upper-case .PNG extension still yields image/png and a lower-case .png display name.
    File image = file("cat.PNG", new byte[] {1, 2, 3, 4});
    assertEquals("success", Dart.call(activity, CHANNEL, "saveImageToPhotos", "path", image.getPath()).reply);
    ContentValues values = shadowOf(resolver).getInsertStatements().get(0).getContentValues();
    assertTrue(values.getAsString("_display_name").matches("ExampleApp_\\d+\\.png"));
    assertEquals("image/png", values.getAsString("mime_type"));
    assertEquals("Pictures/ExampleApp", values.getAsString("relative_path"));
    // The row is inserted as pending and set to 0 only by the update after the bytes are written,
    // so the gallery never lists a half-written file.
    assertEquals(1, (int) values.getAsInteger("is_pending"));
    assertEquals(MediaStore.Images.Media.getContentUri("external_primary"), shadowOf(resolver).getInsertStatements().get(0).getUri());
    assertArrayEquals(new byte[] {1, 2, 3, 4}, written.toByteArray());
    assertEquals(0, (int) shadowOf(resolver).getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));

    // A .mov file maps to video/quicktime and goes to the Movies folder and the video collection.
    assertEquals("success", Dart.call(activity, CHANNEL, "saveVideoToPhotos", "path", file("clip.mov", new byte[] {5}).getPath()).reply);
    ContentValues video = shadowOf(resolver).getInsertStatements().get(1).getContentValues();
    assertEquals("video/quicktime", video.getAsString("mime_type"));
    assertEquals("Movies/ExampleApp", video.getAsString("relative_path"));
    assertEquals(MediaStore.Video.Media.getContentUri("external_primary"), shadowOf(resolver).getInsertStatements().get(1).getUri());

    Uri failing = Uri.parse("content://media/external_primary/images/media/3");
    shadowOf(resolver).registerOutputStream(failing, new OutputStream() {
      @Override
      public void write(int b) throws IOException {
        throw new IOException("disk full");
      }
    });
    // A live photo goes into the images collection as the third row, whose stream throws on the
    // first byte; the reply carries the exception message as details, and the row is deleted.
    Dart failed = Dart.call(activity, CHANNEL, "saveLivePhotoToPhotos", "path", image.getPath());
    assertEquals("save_failed", failed.code);
    assertEquals("disk full", failed.details);
    assertEquals(failing, shadowOf(resolver).getDeletedUris().get(0));
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "saveVideoToPhotos", "path", "/no/such.mp4").code);
  }

  @Test
  public void savesCopyAndScanBeforeApi29() throws Exception {
    MainActivity activity = MainActivityTest.start();
    // The SDK is lowered after the activity starts, and the permission is granted in advance, so
    // the save copies straight away without a request.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The name has no extension, so the copy falls back to .mp4 and video/mp4.
    assertEquals("success", Dart.call(activity, CHANNEL, "saveVideoToPhotos", "path", file("clip", new byte[] {7, 8}).getPath()).reply);
    File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ExampleApp").listFiles();
    assertEquals(1, saved.length);
    assertTrue(saved[0].getName().matches("ExampleApp_\\d+\\.mp4"));
    assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(saved[0].toPath()));
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
    assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
  }

  /** The system's answer to the open request, as Activity.dispatchRequestPermissionsResult gives it. */
  private static void answer(MainActivity activity, String[] permissions, int[] grantResults) {
    // Clears the pending-request flag as the activity's own dispatch does before the callback, so
    // the plugin's next request is not turned away as a duplicate.
    ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
    activity.onRequestPermissionsResult(46021, permissions, grantResults);
  }

  @Test
  public void permissionFlowBeforeApi29() throws Exception {
    MainActivity activity = MainActivityTest.start();
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    String path = file("dog.jpg", new byte[] {1}).getPath();
    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // WRITE_EXTERNAL_STORAGE is not granted here, so the save waits for a permission answer
    // instead of replying.
    Dart first = Dart.send(activity, CHANNEL, "saveImageToPhotos", "path", path);
    Object request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(46021, shadowOf(activity).getLastRequestedPermission().requestCode);
    Dart second = Dart.send(activity, CHANNEL, "saveVideoToPhotos", "path", path);
    // A second save made while a request is open adds no new request; both wait on one answer and
    // both succeed on 0 (PERMISSION_GRANTED).
    assertSame(request, shadowOf(activity).getLastRequestedPermission());
    answer(activity, permission, new int[] {0});
    assertEquals("success", first.await().reply);
    assertEquals("success", second.await().reply);

    Dart denied = Dart.send(activity, CHANNEL, "saveImageToPhotos", "path", path);
    // Both -1 (PERMISSION_DENIED) and the empty answer given for a dismissed dialog end the
    // waiting save as permission_denied.
    answer(activity, permission, new int[] {-1});
    assertEquals("permission_denied", denied.await().code);
    Dart cancelled = Dart.send(activity, CHANNEL, "saveImageToPhotos", "path", path);
    answer(activity, new String[0], new int[0]);
    assertEquals("permission_denied", cancelled.await().code);

    Dart detached = Dart.send(activity, CHANNEL, "saveVideoToPhotos", "path", path);
    // Detaching while a request is open fails the waiting save with details "detached"; afterwards
    // a new save fails at once with "no_activity".
    plugin(activity).onDetachedFromActivity();
    assertEquals("save_failed", detached.await().code);
    assertEquals("detached", detached.details);
    Dart noActivity = Dart.call(activity, CHANNEL, "saveImageToPhotos", "path", path);
    assertEquals("save_failed", noActivity.code);
    assertEquals("no_activity", noActivity.details);
  }
}
