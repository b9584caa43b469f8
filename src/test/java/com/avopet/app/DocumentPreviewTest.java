/*
 * Exercises the document-preview channel through the real activity. A file is copied into a
 * document_preview folder in the cache and offered through a content URI. A viewer intent is
 * started when one can run, and a share chooser otherwise. Bad input maps to the bad_args or
 * open_failed error codes.
 */
package com.avopet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocumentPreviewTest {
  private static final String CHANNEL = "com.avopet.app/document-preview";

  private static File attachment(String name) throws Exception {
    // Fixture files are written to the files directory, outside the preview folder, so the copy
    // into the cache can be observed.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    return file;
  }

  @Test
  public void openCopiesIntoCacheAndStartsViewer() throws Exception {
    MainActivity activity = MainActivityTest.start();
    File box = new File(activity.getCacheDir(), "document_preview");
    box.mkdirs();
    File stale = new File(box, "old.pdf");
    Files.write(stale.toPath(), new byte[] {9});
    // Backdating by 25 hours makes the file old enough to be expected gone after the next open.
    stale.setLastModified(System.currentTimeMillis() - 25L * 60 * 60 * 1000);

    assertEquals("success", Dart.call(activity, CHANNEL, "open", "path", attachment("report.pdf").getPath()).reply);
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(Uri.parse("content://com.avopet.app.document_preview/document_preview/report.pdf"), view.getData());
    assertEquals("application/pdf", view.getType());
    assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    assertTrue(new File(box, "report.pdf").isFile());
    assertFalse(stale.exists());

    assertEquals("success", Dart.call(activity, CHANNEL, "open", "path", attachment("notes.zzz").getPath()).reply);
    assertEquals("*/*", shadowOf(activity).getNextStartedActivity().getType());
    assertEquals("notImplemented", Dart.call(activity, CHANNEL, "close").reply);
  }

  @Test
  public void openOffersShareChooserWithoutViewer() throws Exception {
    MainActivity activity = MainActivityTest.start();
    // With activity checking on, starts succeed only for registered activities. Only the chooser
    // is registered, so the viewer cannot run and a chooser wrapping ACTION_SEND is expected.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
    IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);

    assertEquals("success", Dart.call(activity, CHANNEL, "open", "path", attachment("scan.pdf").getPath()).reply);
    Intent shown = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, shown.getAction());
    Intent send = shown.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("application/pdf", send.getType());
    assertEquals(Uri.parse("content://com.avopet.app.document_preview/document_preview/scan.pdf"),
        send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
  }

  @Test
  public void openRejectsBadArgsAndReportsFailures() throws Exception {
    MainActivity activity = MainActivityTest.start();
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "open").code);
    // Missing, blank and nonexistent paths all give bad_args.
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "open", "path", "  ").code);
    assertEquals("bad_args", Dart.call(activity, CHANNEL, "open", "path", "/no/such/file.pdf").code);

    File path = attachment("a.pdf");
    // A plain file where the preview directory should be makes the copy fail after the path checks
    // pass, which gives open_failed.
    Files.write(new File(activity.getCacheDir(), "document_preview").toPath(), new byte[] {0});
    assertEquals("open_failed", Dart.call(activity, CHANNEL, "open", "path", path.getPath()).code);
  }
}
