/*
 * Opens a local attachment in another app for a Flutter caller. The handler checks the path,
 * copies the file into a cache folder, turns it into a content Uri and starts a view intent,
 * falling back to a share chooser. The engine binding supplies the application context, and the
 * optional activity binding supplies the activity to launch from. Whenever no activity is
 * attached, launches use the application context plus FLAG_ACTIVITY_NEW_TASK.
 */
package app.device.plugins;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Method "open" with a { path } argument: hands a downloaded attachment to a viewer app
 *  through a FileProvider content Uri. PDF always opens as "application/pdf"; other
 *  types take their MIME from the extension. When no app handles ACTION_VIEW, a share
 *  chooser is offered instead. Files are first copied into a preview cache whose entries
 *  are deleted once they are older than a day.
 */
public final class DocumentPreviewPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
  public MethodChannel channel;
  public Context context;
  public Activity activity;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "com.avopet.app/document-preview");
    channel.setMethodCallHandler(this);
    this.channel = channel;
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    MethodChannel channel = this.channel;
    if (channel != null) channel.setMethodCallHandler(null);
    this.channel = null;
    this.context = null;
  }

  /**
   * The activity is refreshed after configuration changes and cleared while detached, so launches
   * in between fall back to the application context.
   */
  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() { activity = null; }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() { activity = null; }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (!"open".equals(call.method)) {
      result.notImplemented();
      return;
    }
    Context ctx = context;
    String path = (String) call.argument("path");
    // A null, empty or whitespace-only path counts as missing, and a path naming a directory fails
    // the isFile check below; all of these answer bad_args.
    java.io.File target = path != null && !kotlin.text.StringsKt.isBlank(path) ? new java.io.File(path) : null;
    if (ctx == null || target == null || !target.isFile()) {
      result.error("bad_args", "附件文件不存在", null);
      return;
    }
    try {
      java.io.File shared = DocumentPreviewPlugin.cacheForPreview(ctx, target);
      // The authority is the package name plus ".document_preview"; getUriForFile throws
      // IllegalArgumentException when no provider with that authority covers the cache folder, and
      // the outer catch turns that into open_failed.
      Uri uri = androidx.core.content.FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".document_preview", shared);
      String ext = kotlin.io.FilesKt.getExtension(shared).toLowerCase(java.util.Locale.US);
      String mime = ext.equals("pdf") ? "application/pdf" : null;
      if (mime == null) {
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        mime = mtm.getMimeTypeFromExtension(ext);
        if (mime == null) mime = "*/*";
      }
      android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW);
      view.setDataAndType(uri, mime);
      // Without this grant, the receiving app would be refused access to the content Uri.
      view.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
      try {
        Activity act = activity;
        if (act != null) act.startActivity(view);
        else ctx.startActivity(view.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (android.content.ActivityNotFoundException e) {
        // No app can view this type: offer the file through a share chooser instead.
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
        send.setType(mime);
        send.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // Putting the Uri in ClipData as well as in EXTRA_STREAM lets the read-permission flag
        // cover the stream on ACTION_SEND, which carries no data Uri of its own.
        send.setClipData(android.content.ClipData.newRawUri("", uri));
        send.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        android.content.Intent chooser = android.content.Intent.createChooser(send, null);
        Activity act = activity;
        if (act != null) act.startActivity(chooser);
        else ctx.startActivity(chooser.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
      }
      // Success means an activity was started, not that the file was viewed. Any other exception,
      // including a failed chooser launch, replies open_failed with the exception message as
      // details.
      result.success(null);
    } catch (Exception e) { result.error("open_failed", "附件暂时打不开", e.getMessage());
    }
  }

  /**
   * Returns the file to expose. If the file already lives in the preview folder it is returned as
   * is; otherwise it is copied there under the same name. The copy overwrites any earlier copy
   * with that name, so two attachments with the same name from different folders share one slot.
   */
  public static java.io.File cacheForPreview(Context ctx, java.io.File file) throws java.io.IOException {
    java.io.File box = new java.io.File(ctx.getCacheDir(), "document_preview");
    box.mkdirs();
    // Delete cached copies older than a day.
    long dayAgo = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
    java.io.File[] stale = box.listFiles();
    if (stale != null) {
      for (java.io.File f : stale) {
        if (f.isFile() && f.lastModified() < dayAgo) f.delete();
      }
    }
    java.io.File parent = file.getParentFile();
    String parentPath = parent != null ? parent.getCanonicalPath() : null;
    // Canonical paths are compared so that a file already in the cache, reached through another
    // spelling of its path, is not copied onto itself; a file with no parent never matches.
    if (java.util.Objects.equals(parentPath, box.getCanonicalPath())) return file;
    java.io.File copy = new java.io.File(box, file.getName());
    kotlin.io.FilesKt.copyTo(file, copy, true, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
    return copy;
  }
}
