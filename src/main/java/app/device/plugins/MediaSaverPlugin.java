/*
 * Bridges a Flutter method channel to Android for three jobs: saving image and video files to the
 * shared gallery, preparing album images on a background thread, and setting or clearing the
 * keep-screen-on window flag. onAttachedToEngine must run first, because it creates the context,
 * single-thread executor and channel that onMethodCall and saveMedia depend on.
 * onDetachedFromEngine clears them, and later requests then fail with "detached". A save goes
 * straight to the executor when storage permission is not needed or is already granted; otherwise
 * it waits in pendingSaves until onRequestPermissionsResult answers or the activity detaches. The
 * keep-screen-on choice lives in keepScreenOn so that each new activity window gets it reapplied.
 */
package app.device.plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import android.app.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MediaSaverPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.RequestPermissionsResultListener {
    public Context context;
    public MethodChannel channel;
    public ActivityPluginBinding activityBinding;
    /**
     * Single-threaded, so image preparation and gallery saves run one at a time in the order they
     * were submitted; null before engine attach and after engine detach.
     */
    public ExecutorService executor;
    /**
     * Keeps the last requested keep-screen-on value apart from any activity, so
     * onAttachedToActivity can restore it after the window is recreated.
     */
    public final KeepScreenOnState keepScreenOn = new KeepScreenOnState();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds FileRequest entries that are waiting for the storage permission answer; only the first
     * entry triggers the dialog, and the whole list is answered at once.
     */
    public final ArrayList pendingSaves = new ArrayList();
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
        // Each engine attach creates a new executor, because the previous one is shut down and
        // dropped on detach.
        this.executor = Executors.newSingleThreadExecutor();
        MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), "com.avopet.app/media");
        channel.setMethodCallHandler(this);
        this.channel = channel;
    }
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        MethodChannel channel = this.channel;
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        this.channel = null;
        ExecutorService executor = this.executor;
        if (executor != null) {
            // shutdown lets tasks already queued finish but rejects new ones; nulling the field
            // makes later calls reply "detached" instead of submitting to a stopped executor.
            executor.shutdown();
        }
        this.executor = null;
        this.context = null;
    }
    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
        // This registration is what routes permission answers to onRequestPermissionsResult; both
        // detach paths remove it again.
        binding.addRequestPermissionsResultListener(this);
        KeepScreenOnState state = this.keepScreenOn;
        Activity activity = binding.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Re-apply the keep-screen-on state to the new activity window.
                if (state.enabled) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            binding.removeRequestPermissionsResultListener(this);
        }
        // Unlike onDetachedFromActivity, pendingSaves is left as is here, so saves queued for
        // permission outlast the configuration change and are answered once the listener is
        // registered again on reattach.
        this.activityBinding = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Reattaching repeats the full attach, which registers the permission listener again and
        // reapplies the keep-screen-on flag to the new window.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        ActivityPluginBinding binding = this.activityBinding;
        if (binding != null) {
            binding.removeRequestPermissionsResultListener(this);
        }
        this.activityBinding = null;
        // The list is copied and cleared before replying so that no entry is answered twice; every
        // waiting save fails with "detached" because no activity is left to deliver the permission
        // answer.
        ArrayList list = this.pendingSaves;
        List pending = CollectionsKt.toMutableList(list);
        list.clear();
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            FileRequest saveRequest = (FileRequest) it.next();
            saveRequest.result.error(
                "save_failed",
                saveRequest.isImage ? "图片保存失败" : "视频保存失败",
                "detached"
            );
        }
    }
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String path;
        // A null method name also ends in notImplemented below the switch.
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "prepareAlbumImage":
                    // Both path and output must be non-null and non-blank, or the call replies
                    // bad_args; a call that supplies only path and output runs with maxDimension
                    // 1920 and quality 75, and the Result goes along to the background task, which
                    // replies from there.
                    path = (String) call.argument("path");
                    String output = (String) call.argument("output");
                    if (path != null && !StringsKt.isBlank(path) && output != null && !StringsKt.isBlank(output)) {
                        Integer maxDimensionArg = (Integer) call.argument("maxDimension");
                        int maxDimension = maxDimensionArg != null ? maxDimensionArg.intValue() : 1920;
                        Integer qualityArg = (Integer) call.argument("quality");
                        int quality = qualityArg != null ? qualityArg.intValue() : 75;
                        ExecutorService executor = this.executor;
                        if (executor == null) {
                            result.error("image_prepare_failed", "图片处理失败", "detached");
                            return;
                        } else {
                            executor.execute(new ReplyRunnable(path, output, maxDimension, quality, this, result));
                            return;
                        }
                    }
                    result.error("bad_args", "缺少图片路径", null);
                    return;
                case "setVisitCompanionRecordingActive":
                    // A missing "active" gives bad_args; a present value is stored even with no
                    // activity attached, so it still takes effect on the next attach.
                    Boolean active = (Boolean) call.argument("active");
                    if (active == null) {
                        result.error("bad_args", "缺少就诊陪记录音状态", null);
                        return;
                    } else {
                        ActivityPluginBinding binding = this.activityBinding;
                        Activity activity = binding != null ? binding.getActivity() : null;
                        boolean isActive = active.booleanValue();
                        KeepScreenOnState state = this.keepScreenOn;
                        state.enabled = isActive;
                        if (activity != null) {
                            Window window = activity.getWindow();
                            if (window != null) {
                                if (state.enabled) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                } else {
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                }
                            }
                        }
                        result.success(null);
                        return;
                    }
                case "saveImageToPhotos":
                    path = (String) call.argument("path");
                    saveMedia(path, true, result);
                    return;
                // Live photo saves take the same image path as ordinary images.
                case "saveLivePhotoToPhotos":
                    path = (String) call.argument("path");
                    saveMedia(path, true, result);
                    return;
                case "saveVideoToPhotos":
                    path = (String) call.argument("path");
                    saveMedia(path, false, result);
                    return;
                default:
                    result.notImplemented();
                    return;
            }
        }
        result.notImplemented();
    }
    /**
     * Replies bad_args when the path is null, blank, missing or not a regular file, and also when
     * the context is null after engine detach; otherwise the save runs at once on the executor or
     * is parked until storage permission is answered.
     */
    public final void saveMedia(String path, boolean isImage, MethodChannel.Result result) {
        File file = null;
        if (path != null && !StringsKt.isBlank(path)) {
            file = new File(path);
        }
        Context context = this.context;
        if (context != null && file != null && file.isFile()) {
            MediaStoreExporter photoSaver = new MediaStoreExporter(context, 0);
            String err = isImage ? "图片保存失败" : "视频保存失败";
            // Before Android 10 writing to shared storage needs the storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || context.checkSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                FileRequest request = new FileRequest(file, isImage, result);
                ExecutorService executor = this.executor;
                if (executor == null) {
                    result.error("save_failed", err, "detached");
                } else {
                    // The task receives the Result, so the reply to Flutter comes from the
                    // background task and not from this method.
                    executor.execute(new SaveToGalleryTask(photoSaver, request, this));
                }
                return;
            }
            Activity activity = null;
            ActivityPluginBinding binding = this.activityBinding;
            if (binding != null) {
                activity = binding.getActivity();
            }
            // With no activity no permission dialog can be shown, so the save fails at once with
            // no_activity.
            if (activity == null) {
                result.error("save_failed", err, "no_activity");
                return;
            }
            this.pendingSaves.add(new FileRequest(file, isImage, result));
            // Only the first queued request asks; later ones wait for the same answer.
            if (this.pendingSaves.size() == 1) {
                activity.requestPermissions(
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    46021
                );
                return;
            }
            return;
        }
        result.error("bad_args", isImage ? "图片文件不存在" : "视频文件不存在", null);
    }
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        // Other request codes are left to other listeners by returning false.
        if (requestCode != 46021) {
            return false;
        }
        ArrayList list = this.pendingSaves;
        // Copying and clearing first means that a save arriving during this dispatch starts a new
        // request instead of joining a batch that has already been answered.
        List pending = CollectionsKt.toMutableList(list);
        list.clear();
        // An empty grantResults counts as denied, and so does any entry that is not
        // PERMISSION_GRANTED.
        boolean all = grantResults.length != 0;
        if (all) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
        }
        Context context = this.context;
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            FileRequest saveRequest = (FileRequest) it.next();
            // A denial, or a context lost to engine detach, fails every queued save with
            // permission_denied.
            if (!all || context == null) {
                saveRequest.result.error("permission_denied", "没有存到相册的权限", null);
            } else {
                MediaStoreExporter photoSaver = new MediaStoreExporter(context, 0);
                ExecutorService executor = this.executor;
                if (executor == null) {
                    saveRequest.result.error(
                        "save_failed",
                        saveRequest.isImage ? "图片保存失败" : "视频保存失败",
                        "detached"
                    );
                } else {
                    executor.execute(new SaveToGalleryTask(photoSaver, saveRequest, this));
                }
            }
        }
        return true;
    }
}
