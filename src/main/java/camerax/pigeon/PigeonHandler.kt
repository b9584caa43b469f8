/*
 * Implements several callback interfaces in one class: the integer kind, fixed at construction,
 * picks the branch that a shared entry point runs, and target holds the object that branch casts
 * and uses. It answers Flutter method-channel calls that open notification, battery-optimization
 * and app-details settings screens and that report battery-optimization exemption. It handles a
 * basic-message call that registers an object under an identifier and replies with a wrapped
 * result list. It turns pigeon_newInstance replies into error reports for VideoCapture,
 * VideoOutput, VideoRecordEvent, VideoRecordEventFinalize, VideoRecordEventStart and ZoomState.
 * Every branch assumes target has the type it casts to, and a mismatch throws ClassCastException.
 */
package camerax.pigeon

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.util.Log

import com.avopet.app.MainActivity

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import M4.I_2
import M4.f0_2
import M4.g_2
import M4.l_2
import M4.n0_2
import M4.p
import M4.q0
import M4.t_2

import java.io.IOException

class PigeonHandler : MethodChannel.MethodCallHandler, BasicMessageChannel.MessageHandler<kotlin.Any?>, BasicMessageChannel.Reply<kotlin.Any?>, R5.b_2, i0.j_2, L0.l_2, M0.w_2, J.a_2 {
    // Selects which of the bundled callbacks this instance runs.
    val kind: Int
    /**
     * Object that each branch casts to the type it needs; the constructors store it unchanged, so
     * its runtime type must match what the chosen kind expects.
     */
    val target: kotlin.Any?

    constructor(target: kotlin.Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps only data as target and ignores the other arguments; kind 22 makes a() copy data.a
     * into the listener's w field.
     */
    constructor(source: Q0.a_2, info: f1.u_2, data: c1.g_2, error: IOException, flag: Boolean) : super() {
        this.kind = 22
        this.target = data
    }

    constructor(source: Q0.a_2, target: kotlin.Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Ignores source and time and fixes kind at 23, which has no branch of its own in a(), c() or
     * reply(), so each of those takes its else branch.
     */
    constructor(source: Q0.a_2, target: kotlin.Any?, time: Long) : super() {
        this.kind = 23
        this.target = target
    }

    /**
     * Kinds 13 to 18 call one method on an I0.P_2 listener and pass target, or for 16 a value read
     * through target; kinds 20 to 22 write fields on a Q0.h_2 listener; any other kind only casts
     * the listener, which throws on a wrong type and otherwise does nothing.
     */
    override fun a(listener: kotlin.Any?) {
        when (kind) {
            13 -> {
                (listener as I0.P_2).d(target as I0.G_2)
            }
            14 -> {
                (listener as I0.P_2).q(target as I0.f_2)
            }
            15 -> {
                (listener as I0.P_2).h(target as K0.c_2)
            }
            16 -> {
                (listener as I0.P_2).d((target as P0.z_2).a.g0)
            }
            17 -> {
                (listener as I0.P_2).i(target as I0.I_2)
            }
            18 -> {
                (listener as I0.P_2).c(target as E3.Y_2)
            }
            20 -> {
                (listener as Q0.h_2).o = target as I0.M_2
            }
            21 -> {
                // Adds to the listener's running totals rather than replacing them; for example, y
                // of 5 and g of 3 leave y at 8, and z grows by e in the same way.
                val receiver = listener as Q0.h_2
                val previous = receiver.y
                val counters = target as P0.c_2
                receiver.y = previous + counters.g
                receiver.z += counters.e
            }
            22 -> {
                val receiver = listener as Q0.h_2
                receiver.w = (target as c1.g_2).a
            }
            else -> {
                listener as Q0.h_2
            }
        }
    }

    override fun apply(input: kotlin.Any?): I3.c_2 {
        // Ignores kind: it hands input to target's a and casts the result, so any result that is
        // not an I3.c_2 throws here.
        return (target as H.r_2).a(input) as I3.c_2
    }

    override fun onMessage(message: kotlin.Any?, reply: BasicMessageChannel.Reply<kotlin.Any?>) {
        val api = target as f0_2
        // These casts sit outside the try, so a message that is not a list or lacks a Long at
        // index 0 throws to the caller instead of being wrapped into an error reply.
        val identifierArg = (message as List<kotlin.Any?>)[0] as kotlin.Long
        // The reply is a one-element list holding null on success; an l_2 becomes its three
        // fields, and any other Throwable becomes its simple class name, its text, and its cause
        // plus stack trace.
        val wrapped: List<kotlin.Any?> = try {
            (api.a.c as p).a(identifierArg, q0(api))
            listOf<kotlin.Any?>(null)
        } catch (exception: Throwable) {
            if (exception is l_2) {
                listOf(exception.q, exception.r, exception.s)
            } else {
                listOf(
                    exception.javaClass.simpleName,
                    exception.toString(),
                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                )
            }
        }
        // Sends exactly one reply per message, on success and on failure alike.
        reply.reply(wrapped)
    }

    override fun c(time: Long, data: L0.t_2) {
        when (kind) {
            // Kind 27 routes to f and every other kind routes to g, and both receive target's c
            // with the given time and data.
            27 -> n1.b_2.f(time, data, (target as U1.D_2).c)
            else -> n1.b_2.g(time, data, (target as U1.D_2).c)
        }
    }

    /**
     * Ignores input and returns target cast to T5.c_2.
     */
    override fun d(input: T5.b_2): kotlin.Any? {
        return target as T5.c_2
    }

    fun e(value: g_2) {
        // Reads two levels deep: target must itself be a PigeonHandler whose own target is an I_2.
        n0_2.b(value, (target as PigeonHandler).target as I_2)
    }

    // Reports an error from a pigeon_newInstance reply to the stored callback.
    override fun reply(response: kotlin.Any?) {
        // Kinds 0 to 3 read the callback from a t_2 target, and kind 5 and the else branch read it
        // from a J5.Q_2; the branches differ only in type name and channel name.
        when (kind) {
            0 -> {
                val callback = (target as t_2).r
                if (response is List<*>) {
                    // A list with zero or one element reports nothing; with more, the first two
                    // entries must be strings and the third may be null.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "VideoCapture", callback)
                    }
                } else {
                    // Any response that is not a list, null included, is reported as a
                    // channel-error with empty details.
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'.",
                        "",
                        "VideoCapture",
                        callback
                    )
                }
            }
            1 -> {
                val callback = (target as t_2).r
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "VideoOutput", callback)
                    }
                } else {
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                        "",
                        "VideoOutput",
                        callback
                    )
                }
            }
            2 -> {
                val callback = (target as t_2).r
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "VideoRecordEvent", callback)
                    }
                } else {
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                        "",
                        "VideoRecordEvent",
                        callback
                    )
                }
            }
            3 -> {
                val callback = (target as t_2).r
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "VideoRecordEventFinalize", callback)
                    }
                } else {
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventFinalize",
                        callback
                    )
                }
            }
            5 -> {
                val callback = (target as J5.Q_2).r
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "VideoRecordEventStart", callback)
                    }
                } else {
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventStart",
                        callback
                    )
                }
            }
            else -> {
                // Covers kind 4, kinds above 5 and negative kinds, all reported as ZoomState.
                val callback = (target as J5.Q_2).r
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        C2.B_2.q(l_2(code, message, details), "ZoomState", callback)
                    }
                } else {
                    C2.B_2.t(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                        "",
                        "ZoomState",
                        callback
                    )
                }
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Requires target to be a MainActivity; any other target throws before the method name is
        // checked.
        val activity: MainActivity = target as MainActivity
        when (call.method) {
            "openAppDetails" -> {
                // Sends whatever AppDetailsSettings.open returns.
                result.success(AppDetailsSettings.open(activity))
            }
            "openNotificationSettings" -> {
                // From API 26 the package goes in the platform's documented package extra; older
                // versions receive the app_package and app_uid extras instead.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("app_package", activity.packageName)
                        .putExtra("app_uid", activity.applicationInfo.uid)
                }
                // Falls back to the app details screen when the settings screen cannot be opened.
                val opened = try {
                    activity.startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    AppDetailsSettings.open(activity)
                } catch (e: SecurityException) {
                    AppDetailsSettings.open(activity)
                }
                // Reports true only when startActivity returned normally; otherwise it reports the
                // value AppDetailsSettings.open returned.
                result.success(opened)
            }
            "isIgnoringBatteryOptimizations" -> {
                val powerManager = activity.getSystemService(PowerManager::class.java)
                // Reports false when the PowerManager service is unavailable.
                result.success(powerManager?.isIgnoringBatteryOptimizations(activity.packageName) ?: false)
            }
            "openBatteryOptimizationSettings" -> {
                val intent = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                // Falls back to the app details screen when the settings screen cannot be opened.
                val opened = try {
                    activity.startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    AppDetailsSettings.open(activity)
                } catch (e: SecurityException) {
                    AppDetailsSettings.open(activity)
                }
                result.success(opened)
            }
            else -> {
                // Any other method name is answered as not implemented.
                result.notImplemented()
            }
        }
    }

    override fun y(completer: i0.i_2): kotlin.Any? {
        // Kind 11 stores the completer on an P.n_2 holder and returns a label containing the
        // holder's hash code; every other kind stores it in field B of a P.p target and returns a
        // fixed label.
        when (kind) {
            11 -> {
                val holder = target as P.n_2
                holder.p = completer
                return "SettableFuture hashCode: " + holder.hashCode()
            }
            else -> {
                (target as P.p).B = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }
}
