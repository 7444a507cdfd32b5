/*
 * Adapts one class to many callback interfaces, such as insets listeners, Guava and Play Services
 * functions, media extractor factories and dependency factories, with the constructor's kind
 * choosing the branch inside most methods. Callers create a separate instance per behaviour; apply
 * even creates its own kind-14 instance to map track groups. The only state is the immutable kind,
 * so an instance can be reused for any number of calls, while create also reads and sets the
 * process-wide AdAdapterHolder instance. The companion's decodeImage stands apart and turns both
 * decode failure types into one exception type.
 */
package app.image

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import container.DependencyContainer
import app.ads.adapter.AdAdapter
import app.ads.adapter.AdAdapterHolder
import app.ads.adapter.AdAdapterProvider
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Consumer
import container.Qualified
import components.InstanceFactory
import androidx.media3.extractor.mp3.Mp3Extractor as FallbackExtractor
import app.function.ValueMapper
import app.holder.Holder
import androidx.media3.exoplayer.image.ImageDecoderException as ImageDecodeException
import app.list.ListHolder
import androidx.media3.common.ParserException as BitmapFactoryException
import androidx.media3.common.Tracks
import android.util.Pair as PairHolder
import app.source.TaskHolder
import app.source.TrackSource
import app.task.TaskResult
import androidx.media3.datasource.BitmapUtil
import com.google.common.util.concurrent.FutureCallback
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService

// One instance per kind; every callback method switches on it.
class DispatchFunction(@JvmField val kind: Int) :
    Consumer<Any?>,
    Function<Any?, Any?>,
    OnApplyWindowInsetsListener,
    InstanceFactory,
    ListenerSet.Event<Any?>,
    SuccessContinuation<Any?, Any?>,
    ExtractorsFactory,
    ValueMapper {
    override fun invoke(o: Any) {
        // Every listener event here is a no-op; only the listener type is checked.
        o as FutureCallback<*>
    }

    override fun accept(o: Any) {
        // Kind 13 reads the holder's task and drops the value, so any effect comes from that
        // getter; every other kind calls shutdown(), which stops new submissions without
        // cancelling tasks already queued.
        when (kind) {
            13 -> {
                (o as TaskHolder).task
            }

            else -> (o as ExecutorService).shutdown()
        }

    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            // ImmutableList.copyOf makes a snapshot, so later changes to items are not seen, and
            // it throws on a null element.
            5 -> ImmutableList.copyOf((o as ListHolder).items)
            // Returns the same object; the cast only enforces its type.
            8 -> o as Holder
            11 -> {
                val extractor = o as Extractor

                extractor.javaClass.simpleName
            }

            // Lists.transform is a lazy view, so copyOf runs the kind-14 function once per group
            // right away; two groups of audio and video give a two-element list of their
            // track-type ints.
            12 -> ImmutableList.copyOf(
                Lists.transform(
                    (o as TrackSource).trackGroups.groups,
                    DispatchFunction(14)
                )
            )

            14 -> (o as Tracks.Group).type
            15 -> (o as PairHolder<*, *>).first
            else -> (o as PairHolder<*, *>).second
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // Kinds 9 and 17 both pad all four sides; kind 20 pads all but the bottom; every other
        // kind sets only a top margin. Padding overwrites the view's earlier padding rather than
        // adding to it.
        if (kind != 9) {
            if (kind == 17) {
                view.setPadding(
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            } else if (kind != 20) {
                try {
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                    // Ignoring visibility keeps the margin when the bars are hidden; a view whose
                    // params are not margin params throws here and is left unchanged after the
                    // stack trace prints.
                    val barInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                    layoutParams.topMargin = barInsets.top
                    view.setLayoutParams(layoutParams)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(barInsets.left, barInsets.top, barInsets.right, 0)
            }
        } else {
            view.setPadding(
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).left,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).right,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            )
        }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun createExtractors(): Array<Extractor> {
        // A fresh array and extractor each call, so no extractor state is shared between loads.
        return arrayOf(
            FallbackExtractor()
        )
    }

    // Loads an optional extension extractor by reflection; the FLAC one only when its native library is available.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createExtractorConstructor(): Constructor<*>? {
        var createExtractor: Boolean = false

        // Any kind other than 23 asks for the no-argument MIDI constructor; each reflective call
        // throws when that module is absent.
        if (kind != 23) {
            return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(
                Extractor::class.java
            ).getConstructor(*arrayOfNulls<Class<*>>(0))
        }


        // The static isAvailable is invoked with a null receiver; comparing to true handles the
        // boxed result, and a false result makes the method return null.
        if (Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable")
                .invoke(null) == true
        ) {
            createExtractor = true
        }
        return if (createExtractor == true) {
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(
                Extractor::class.java
            ).getConstructor(Int::class.javaPrimitiveType)
        } else {
            null
        }
    }

    @Throws(Exception::class)
    override fun then(o: Any?): Task<Any?> {
        val result = o as TaskResult
        // The cast rejects any other input type; the returned task is already complete with a null
        // result.
        return Tasks.forResult(null)
    }

    override fun create(container: DependencyContainer): Any {
        if (kind != 10) {
            val set = container.setOf(Qualified.forClass(AdAdapter::class.java))
            // Double-checked creation: the second read inside the lock stops two racing threads
            // from each creating a holder.
            var adAdapterHolder = AdAdapterHolder.instance
            if (adAdapterHolder == null) {
                synchronized(AdAdapterHolder::class.java) {
                    adAdapterHolder = AdAdapterHolder.instance
                    if (adAdapterHolder == null) {
                        // Its unlisted type keeps an empty set: the globally registered versions.
                        adAdapterHolder = AdAdapterHolder(1)
                        AdAdapterHolder.instance = adAdapterHolder
                    }
                }
            }
            val holder = adAdapterHolder
            return AdAdapterProvider(set, holder)
        }
        return FirebaseInstallationsRegistrar.a(container)
    }

    companion object {
        @JvmStatic
        @Throws(ImageDecodeException::class)
        fun decodeImage(inputLength: Int, data: kotlin.ByteArray): Bitmap? {
            return try {
                // Only the first inputLength bytes of data are decoded; the message records both
                // sizes so a mismatch, such as 4096 against 1024, is visible.
                BitmapUtil.decode(data, inputLength, null)
            } catch (decodeError: BitmapFactoryException) {
                throw ImageDecodeException(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + inputLength + ")",
                    decodeError
                )
            } catch (e: IOException) {
                // Wrapping here lets callers catch one exception type for both failures.
                throw ImageDecodeException(e)
            }
        }
    }
}
