/*
 * Answers three Flutter basic-message calls; the kind chosen at construction picks which one. Kind
 * 0 builds a configuration from a video output and an optional frame-rate range, then registers
 * the built object under an identifier through the owner's instance manager. Kind 1 returns a
 * value read from an existing object, and every other kind passes it an integer and then may call
 * P. Each call sends exactly one reply: a one-element list with the result or null, or a
 * three-element error list.
 */
package camerax.pigeon

import F.B0_2
import F.v0_2

import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.util.Range

import io.flutter.plugin.common.BasicMessageChannel

import M4.f0_2
import M4.l_2
import M4.p

class VideoCaptureHandler : BasicMessageChannel.MessageHandler<kotlin.Any?> {
    // Selects which of the three message handlers this instance runs.
    val kind: Int
    /**
     * Supplies the instance manager through owner.a.c, which only kind 0 uses.
     */
    val owner: f0_2

    constructor(owner: f0_2, kind: Int) : super() {
        this.kind = kind
        this.owner = owner
    }

    override fun onMessage(message: kotlin.Any?, reply: BasicMessageChannel.Reply<kotlin.Any?>) {
        val wrapped: List<kotlin.Any?>
        when (kind) {
            0 -> {
                val api: f0_2 = owner
                val args = message as List<kotlin.Any?>
                // Arguments arrive as identifier, video output, then an optional frame-rate range;
                // a wrong shape throws here, outside the try.
                val pigeonIdentifierArg = args[0] as kotlin.Long
                val videoOutputArg = args[1] as W.Q_2
                val targetFrameRateArg = args[2] as Range<kotlin.Int>?
                wrapped = try {
                    val instanceManager = api.a.c as p
                    val config: v0_2 = W.K_2(videoOutputArg).b
                    // The frame-rate range goes under CONTROL_AE_TARGET_FPS_RANGE with
                    // ALWAYS_OVERRIDE only when the caller supplies one; otherwise this code
                    // leaves the key unset.
                    if (targetFrameRateArg != null) {
                        config.y(r.a_2.v(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE), F.X_2.ALWAYS_OVERRIDE, targetFrameRateArg)
                    }
                    // The built object is stored under the caller's identifier so later messages
                    // can refer to it.
                    instanceManager.a(pigeonIdentifierArg, W.O_2(X.a_2(B0_2.v(config))))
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
                reply.reply(wrapped)
            }
            1 -> {
                val args = message as List<kotlin.Any?>
                val videoCaptureArg = args[0] as W.O_2
                wrapped = try {
                    // Whatever L returns becomes the single element of the success reply.
                    listOf<kotlin.Any?>(videoCaptureArg.L())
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
                reply.reply(wrapped)
            }
            else -> {
                val args = message as List<kotlin.Any?>
                val videoCaptureArg = args[0] as W.O_2
                // The Long is narrowed with toInt, so values outside the Int range wrap; for
                // example, 4294967297 becomes 1.
                val valueArg = args[1] as kotlin.Long
                wrapped = try {
                    // P runs only when B returns true, and the reply is the same null list whether
                    // or not it ran.
                    if (videoCaptureArg.B(valueArg.toInt())) {
                        videoCaptureArg.P()
                    }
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
                reply.reply(wrapped)
            }
        }
    }
}
