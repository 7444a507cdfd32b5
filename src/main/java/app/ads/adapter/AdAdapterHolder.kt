/*
 * Bundles many unrelated callback and helper roles into one class: a streamed download writer,
 * Mintegral interstitial and native ad listeners, a declaration visitor that builds property and
 * function references, InputStream reading helpers, a stream-to-file encoder, a barcode encoder,
 * an ID3 tag reader, a CoordinatorLayout insets handler and a camera task completion handler. The
 * roles share only the mutable target field, which each method casts to the type it needs, so
 * calling a method on an instance built for another role throws ClassCastException. The
 * constructors choose target and type together, and type is read again only by onComplete(Task),
 * which picks between a latch and a video task.
 */
package app.ads.adapter

import app.ads.core.AdShowListener
import app.ads.core.NativeAdvertisementLoader
import aliases.TypeAliasDecl
import android.content.Context
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.drawStatusBarBackground
import androidx.coordinatorlayout.widget.lastInsets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer
import com.applovin.impl.sdk.ad.g_2
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.u_2
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.google.android.datatransport.runtime.backends.CreationContext
import declarations.ClassDecl
import declarations.ConstructorDecl
import declarations.ModuleDecl
import declarations.PackageFragmentDecl
import declarations.PackageViewDecl
import declarations.PropertyDecl
import declarations.PropertyGetterDecl
import declarations.PropertySetterDecl
import declarations.ReceiverParameterDecl
import declarations.TypeParameterDecl
import declarations.ValueParameterDecl
import descriptor.DescriptorVisitor
import descriptor.FunctionDecl
import display.DisplayConsumer
import download.DownloadTask
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import engine.CameraEngine
import errors.ParseException
import events.ClientApi
import events.EncodingName
import events.TransportEvent
import androidx.media3.extractor.ExtractorInput
import flag.Flag
import frames.FrameDispatcher
import futures.FutureCallback2
import androidx.media3.extractor.metadata.id3.Id3Decoder
import imageheader.CoroutineContinuation
import imageheader.StreamEndedException
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import app.ads2.AdNetwork
import app.ads2.ResultCallback
import androidx.media3.common.Metadata
import mintegral.MintegralInterstitialLoader
import nativead.NativeAdHolder
import pangle.NativeAdMapper
import androidx.media3.common.util.ParsableByteArray
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import provider.InstanceProvider
import providers.LazyProvider
import queue.TaskQueue
import reflection.DeclarationContainer
import reflection.FunctionRef
import reflection.MutablePropertyRef0
import reflection.MutablePropertyRef1
import reflection.MutablePropertyRef2
import reflection.PropertyRef0
import reflection.PropertyRef1
import reflection.PropertyRef2
import priority.PriorityMapping
import results.ResultFuture
import sessions.SessionEvent
import com.google.android.datatransport.runtime.time.WallTimeClock
import app.settings2.SettingsCardFactory
import timing.Timer
import transform.TransformFunction
import transport.TransportProvider
import video.TakeVideoTask
import worker.CameraWorker
import worker.WorkerJob

/**
 * Shared implementation whose role is selected by [type]; [target] holds the object that role works on.
 */
open class AdAdapterHolder(@JvmField var target: Any?, @JvmField val type: Int) : InstanceProvider, ResultFuture, EO,
    OnApplyWindowInsetsListener, MediaViewListener, Flag, ResultCallback, DescriptorVisitor, NewInterstitialListener,
    PAGNativeAdInteractionListener, u_2, Encoder<Any>, OnCompleteListener<Any?>, CoroutineContinuation,
    FutureCallback2, FrameDispatcher {

    /**
     * Picks the target for a type code: 2 gets the EAN13Writer that the barcode encode casts to, 9
     * gets the 10-byte ParsableByteArray that peekId3Metadata fills with each tag header, 3 gets
     * null, 18 a Timer of 500L, and every other code a fresh empty HashSet.
     */
    constructor(type: Int) : this(
        when (type) {
            2 -> EAN13Writer()
            3 -> null
            9 -> ParsableByteArray(10)
            18 -> Timer(500L)
            else -> HashSet<Any?>()
        },
        type
    )

    /**
     * Code 10 pairs with a DeclarationContainer, which visitProperty and visitFunction cast target
     * to when they build references.
     */
    constructor(container: DeclarationContainer) : this(container, 10)

    /** The shared registry of library versions (app.image.DispatchFunction's singleton), empty at first. */
    constructor() : this(HashSet<Any?>(), 1)

    /**
     * Code 15 wraps a reflective Field; the constructor body runs after the primary constructor
     * has stored it as target.
     */
    constructor(field: Field) : this(field, 15) {
        field.apply {
            // Turning off Java access checks lets reflective reads and writes of a non-public
            // field proceed instead of throwing IllegalAccessException.
            isAccessible = true
        }
    }

    override fun visitTypeParameter(descriptor: TypeParameterDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Picks the reference class from mutability and receiver count: a read-only top-level property
     * gives PropertyRef0, a var declared in a class (one dispatch receiver) gives
     * MutablePropertyRef1, and an extension val declared inside a class (dispatch plus extension
     * receiver, count 2) gives PropertyRef2; all share the DeclarationContainer held in target.
     */
    override fun visitProperty(
        descriptor: PropertyDecl,
        data: Any?
    ): Any {
        // The cast checks that data is Unit or null and throws ClassCastException for any other
        // value; visitFunction applies the same check.
        data as Unit?
        // Number of receivers decides the property arity.
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        if (descriptor.isVar) {
            if (receiverCount == 0) return MutablePropertyRef0(
                target as DeclarationContainer,
                descriptor
            )
            if (receiverCount == 1) return MutablePropertyRef1(
                target as DeclarationContainer,
                descriptor
            )
            if (receiverCount == 2) return MutablePropertyRef2(
                target as DeclarationContainer,
                descriptor
            )
        } else {
            if (receiverCount == 0) return PropertyRef0(target as DeclarationContainer, descriptor)
            if (receiverCount == 1) return PropertyRef1(target as DeclarationContainer, descriptor)
            if (receiverCount == 2) return PropertyRef2(target as DeclarationContainer, descriptor)
        }
        throw ParseException("Unsupported property: $descriptor")
    }

    /**
     * Failure before any response reports code 30000 with the exception message, and no file data
     * is written.
     */
    override fun IlO(call: MY_2, e: IOException) {
        DownloadTask.notifyError(target as DownloadTask, 30000, e.message)
    }

    /**
     * Streams a response body into the task's RandomAccessFile starting at startOffset, batching
     * bytes in an 8192-byte buffer, then reports completion from the finally block once the file
     * length matches totalLength; each failure path reports its own code through
     * DownloadTask.notifyError.
     */
    override fun IlO(call: MY_2, response: bWL?) {
        // A null response ends the download with code 30002 and returns before the try, so the
        // cleanup and completion check below do not run.
        if (response == null) {
            DownloadTask.notifyError(target as DownloadTask, 30002, "response is empty")
            return
        }
        val bufferSize = 8192
        var inputStream: InputStream? = null
        var body: ea_2? = null
        try {
            val downloadTask = target as DownloadTask
            // The stored isSuccessful flag is read again by the finally block, so a false value
            // here suppresses notifyComplete; the error passes response.EO() and response.Cc() as
            // code and message.
            downloadTask.isSuccessful = response.tV()
            if (!downloadTask.isSuccessful) {
                DownloadTask.notifyError(downloadTask, response.EO(), response.Cc())
                return
            }
            body = response.vCE()
            if (downloadTask.isSuccessful && body != null) {
                // totalLength counts from the file's start, not from the resume point: with
                // startOffset 1000 and body.IlO() 5000 it becomes 6000, which the final
                // file-length check compares against.
                downloadTask.totalLength = downloadTask.startOffset + body.IlO()
                inputStream = body.EO()
            }
            if (inputStream != null) {
                val buffer = ByteArray(bufferSize)
                var writeOffset = downloadTask.startOffset
                var buffered = 0
                var totalRead = 0L
                while (true) {
                    // Each read fills the buffer after the bytes already held, so unflushed data
                    // accumulates in place until the next write.
                    val read: Int = inputStream.read(buffer, buffered, bufferSize - buffered)
                    if (read == -1) {
                        break
                    }
                    val filled = buffered + read
                    totalRead += read.toLong()
                    // Writes happen when the running total reaches a multiple of 8192 or equals
                    // the expected remaining length; reads of 5000 and 3192 flush 8192 bytes
                    // together, and with a remaining length of 10000 a further 1808 bytes flush at
                    // the end. Because a flush occurs at every multiple of 8192, the buffer is
                    // emptied before it runs out of room.
                    val shouldFlush = if (totalRead % bufferSize.toLong() == 0L) true else totalRead == downloadTask.totalLength - downloadTask.startOffset
                    downloadTask.listener.cl()
                    downloadTask.listener.zPa()
                    if (shouldFlush) {
                        // The seek and write run under downloadTask.lock so no other holder of
                        // that lock can move the shared file pointer between them.
                        synchronized(downloadTask.lock) {
                            val randomAccessFile: RandomAccessFile? = downloadTask.randomAccessFile
                            val position: Long = writeOffset.toInt().toLong()
                            downloadTask.listener.cl()
                            randomAccessFile!!.seek(position)
                            randomAccessFile.write(buffer, 0, filled)
                            // writeOffset advances by exactly the bytes written, keeping the next
                            // seek contiguous with this write.
                            writeOffset += filled
                            buffered = 0
                        }
                    } else {
                        buffered = filled
                    }
                }
                downloadTask.listener.zPa()
            } else {
                // A successful response with no body or no stream reports 30003; the finally block
                // still closes the response.
                DownloadTask.notifyError(downloadTask, 30003, "input_stream is empty")
            }
        } catch (error: Throwable) {
            // Any exception or error while reading or writing, including an I/O failure or a
            // missing RandomAccessFile, reports code 30001 with its message.
            DownloadTask.notifyError(target as DownloadTask, 30001, error.message)
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
                body?.close()
                response.close()
                val downloadTask = target as DownloadTask
                // notifyComplete fires only when isSuccessful is still true and the file on disk
                // has exactly totalLength bytes; errors inside this cleanup are swallowed so
                // closing never throws out of the callback.
                if (downloadTask.isSuccessful && downloadTask.file.length() == downloadTask.totalLength) {
                    DownloadTask.notifyComplete(downloadTask)
                }
            } catch (th: Throwable) {
            }
        }
    }

    override fun visitClass(descriptor: ClassDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Forwards the load success to the loader's loadListener, passing the loader itself; a null
     * listener silently drops the event.
     */
    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        (this.target as MintegralInterstitialLoader).loadListener?.onAdLoaded(this.target as MintegralInterstitialLoader)
        Log.d("MintegralInterstitial", "onResourceLoadSuccess: ")
    }

    /**
     * A null message reaches onAdLoadFailed as an empty string, so the listener never receives
     * null.
     */
    override fun onResourceLoadFail(ids: MBridgeIds?, message: String?) {
        Log.d("MintegralInterstitial", "onResourceLoadFail: $message")
        (this.target as MintegralInterstitialLoader).loadListener?.onAdLoadFailed(message ?: "")
    }

    /**
     * Unlike the load failure path, the show failure message is passed on as is, null included.
     */
    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        (this.target as MintegralInterstitialLoader).showListener?.onAdShowFailed(
            message
        )
        Log.d("MintegralInterstitial", "onShowFail: $message")
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onLoadCampaignSuccess: ")
    }

    /**
     * Show and close events are reported to showListener tagged AdNetwork.MINTEGRAL.
     */
    override fun onAdShow(ids: MBridgeIds?) {
        (this.target as MintegralInterstitialLoader).showListener?.onAdShown(
            AdNetwork.MINTEGRAL
        )
        Log.d("MintegralInterstitial", "onAdShow: ")
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        (this.target as MintegralInterstitialLoader).showListener?.onAdClosed(AdNetwork.MINTEGRAL)
        Log.d("MintegralInterstitial", "onAdClose: ")

    }

    override fun onAdDismissed() {
    }

    /**
     * This and the following three Mintegral callbacks only log and notify neither listener.
     */
    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
        Log.d("MintegralInterstitial", "onAdCloseWithNIReward: ")
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onEndcardShow: ")
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onVideoComplete: ")
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onAdClicked: ")
    }

    /**
     * Skips up to count bytes and returns how many were skipped; since InputStream.skip may skip
     * fewer than asked, or none, it loops, and a zero result is resolved by reading one byte. For
     * count 100 where skip returns 60 and then 0, one read byte drops remaining to 39 and the loop
     * continues; a negative count returns 0 at once.
     */
    override fun skip(count: Long): Long {
        if (count < 0) {
            return 0
        }
        var remaining = count
        while (remaining > 0) {
            val skip = (this.target as InputStream).skip(remaining)
            if (skip > 0) {
                remaining -= skip
            } else if ((this.target as InputStream).read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return count - remaining
    }

    override fun encode(
        str: String?,
        format: Int,
        enumMap: EnumMap<*, *>?
    ): BitMatrix? {
        // Only one format value is accepted; any other throws, and the message names the rejected
        // format by taking BarcodeFormat.values() at format minus one.
        if (format != 15) throw IllegalArgumentException(
            "Can only encode UPC-A, but got " + BarcodeFormat.values()[format - 1]
        )
        // Prefixing '0' turns the input into an EAN-13 payload for the EAN13Writer in target, so
        // 036000291452 is encoded as 0036000291452; width and height are passed as 0 and the hint
        // map is cast unchecked.
        @Suppress("UNCHECKED_CAST")
        return (this.target as EAN13Writer).encode(
            "0$str",
            BarcodeFormat.EAN_13, 0, 0,
            enumMap as Map<EncodeHintType, *>?
        )
    }

    /**
     * Setters, getters and constructors are all turned into FunctionRef objects by visitFunction;
     * the visit methods that return null produce no reference.
     */
    override fun visitPropertySetter(descriptor: PropertySetterDecl?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPackageView(descriptor: PackageViewDecl?, data: Any?): Any? {
        return null
    }

    override fun visitPropertyGetter(
        descriptor: PropertyGetterDecl?,
        data: Any?
    ): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDecl?, data: Any?): Any? {
        return null
    }

    override fun visitModule(descriptor: ModuleDecl?, data: Any?): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterDecl?, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Builds a new CreationContext on each call from the Context held in the TaskQueue target's
     * value.
     */
    override fun get(): Any {
        val context = (this.target as TaskQueue).value as Context
        // Datatransport's backend context: the wall clock and SettingsCardFactory's uptime clock.
        return CreationContext.create(context, WallTimeClock(), SettingsCardFactory(9))
    }

    /**
     * Delegates to the ReentrantLock in target, so each lock() must be matched by one unlock() on
     * the same thread.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun visitConstructor(descriptor: ConstructorDecl?, data: Any?): Any? {
        return visitFunction(descriptor, data)
    }

    /**
     * Wraps any function descriptor, null included, with the container in target; the returned
     * FunctionRef is never null.
     */
    override fun visitFunction(descriptor: FunctionDecl?, data: Any?): Any {
        data as Unit?
        val container = target as DeclarationContainer
        return FunctionRef(container, descriptor)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDecl?, data: Any?): Any? {
        return null
    }

    /**
     * Copies the whole InputStream into file through a 65536-byte buffer borrowed from the
     * ArrayPool in target, returning true only when every read and write and the close succeed;
     * the input stream is not closed here.
     */
    override fun encode(obj: Any, file: File, options: Options): Boolean {
        val inputStream = obj as InputStream
        val byteArrayPool = target as ArrayPool
        return byteArrayPool.get(
            65536,
            ByteArray::class.java
        ).let { buffer ->
            var encoded = false
            var outputStream: OutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                // Closing inside the try means a failure while flushing to disk still counts as a
                // failed encode.
                outputStream.close()
                encoded = true
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is
                // enabled for this tag; the method still returns false.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                }
                // The buffer goes back to the pool on every path, success or failure, so later
                // gets can reuse it.
                byteArrayPool.put(buffer)
            }
            encoded
        }
    }

    /**
     * Reads until length bytes are in buffer or the stream ends, and returns the count read: with
     * length 10 and 4 bytes left it returns 4. Only an end of stream with nothing read throws
     * StreamEndedException; length 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun readBytes(length: Int, buffer: ByteArray): Int {
        var total = 0
        var read = 0
        while (true) {
            if (total >= length) {
                read = total
                break
            }
            read = (target as InputStream).read(buffer, total, length - total)
            if (read == -1) {
                break
            }
            total += read
        }
        if (total != 0 || read != -1) {
            return total
        }
        throw StreamEndedException()
    }

    /**
     * Returns the next byte as 0 to 255, throwing StreamEndedException at end of stream instead of
     * returning -1.
     */
    override fun readUInt8(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw StreamEndedException()
        } else {
            return read.toShort()
        }
    }

    /**
     * Big-endian: the first byte read is the high byte, so bytes 0x01 then 0x02 give 258.
     */
    override fun readUInt16(): Int {
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun reset() {
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(UnsupportedEncodingException::class)
    override fun i(key: String?, value: String) {
        // Appends key=value to the ArrayList<String> in target; only the value is URL-encoded as
        // UTF-8, so i("q", "a b&c") adds q=a+b%26c, while a null key is written as the text null.
        val pair = String.format(Locale.US, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
        (target as ArrayList<String>).add(pair)
    }

    /**
     * Sends the session event through the FIREBASE_APPQUALITY_SESSION transport.
     *
     * @param session the event to send
     */
    fun sendSessionEvent(session: SessionEvent?) {
        // The provider in target must yield an object that is both a ClientApi and a
        // TransportProvider; the event is scheduled at PriorityMapping.DEFAULT with the JSON
        // encoding name.
        val clientApi = (target as LazyProvider).get() as ClientApi
        val dataEncoder = EncodingName("json")
        val transformer = TransformFunction(this, 28)
        (clientApi as TransportProvider).createTransport(
            "FIREBASE_APPQUALITY_SESSION",
            dataEncoder,
            transformer
        ).schedule(
            TransportEvent(session, PriorityMapping.DEFAULT),
            g_2(26)
        )
    }

    /**
     * Peeks consecutive ID3 tags at the current peek position, decodes only the first into
     * Metadata and skips the rest, leaving the peek position just past the last tag. Returns null
     * when the input does not start with an ID3 header or ends before 10 bytes can be peeked.
     */
    fun peekId3Metadata(input: ExtractorInput, framePredicate: Id3Decoder.FramePredicate?): Metadata? {
        val buffer = target as ParsableByteArray
        var metadata: Metadata? = null
        var peekedLength = 0
        while (true) {
            try {
                // With allowEndOfInput false, too few bytes for a 10-byte header raise
                // EOFException, which ends the scan like a non-ID3 header.
                input.peekFully(buffer.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            buffer.setPosition(0)
            // 4801587 is 0x494433, the "ID3" tag identifier
            if (buffer.readUnsignedInt24() != 4801587) {
                break
            }
            // The three bytes after the identifier are the ID3v2 version (two bytes) and flags
            // (one byte), which this scan does not need.
            buffer.skipBytes(3)
            // The synchsafe size stores 7 bits per byte and counts the frames only, so the full
            // tag is that plus the 10-byte header; a size of 1000 gives tagLength 1010.
            val framesLength = buffer.readSynchSafeInt()
            val tagLength = framesLength + 10
            // Only the first tag is read and decoded, its header copied from the peek buffer ahead
            // of the frame bytes; later tags are skipped without reading.
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(buffer.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, framesLength, false)
                metadata = Id3Decoder(framePredicate).decode(tagData, tagLength)
            } else {
                input.advancePeekPosition(framesLength, false)
            }
            // Totals every tag's length, so tags of 1010 and 510 bytes give 1520.
            peekedLength += tagLength
        }
        // Rewind the peek position, then skip past all peeked tags.
        input.resetPeekPosition()
        // A header peek that found no ID3 tag has already moved the peek position 10 bytes past
        // the tags, so advancing from the rewound start by peekedLength leaves the caller's next
        // peek right after the final tag.
        input.advancePeekPosition(peekedLength, false)
        return metadata
    }

    /**
     * Success and error both just run the Runnable in target, if any, so the outcome makes no
     * difference here.
     */
    override fun onSuccess(data: NativeAdvertisementLoader) {
        (this.target as Runnable?)?.run()
    }

    override fun onError(result: NullPointerException?) {
        (this.target as Runnable?)?.run()
    }

    /**
     * Hands the WindowManager's default display to the consumer synchronously.
     */
    override fun provideDisplay(consumer: DisplayConsumer) {
        val windowManager = this.target as WindowManager
        consumer.onDisplay(
            windowManager.defaultDisplay
        )
    }

    /**
     * Stores new insets on the CoordinatorLayout, turns status bar background drawing on for a
     * positive top inset, and offers the insets to each child that fits system windows and has a
     * Behavior, in child order, until one consumes them; the possibly changed insets are returned.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val coordinatorLayout = target as CoordinatorLayout
        var result = insets
        // Insets equal to the stored ones are returned untouched, which skips the redundant
        // relayout.
        if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
            coordinatorLayout.lastInsets = insets
            val topInset: Int = insets.systemWindowInsetTop
            coordinatorLayout.drawStatusBarBackground = topInset > 0
            // A ViewGroup skips onDraw while willNotDraw is set, so drawing is enabled only when
            // there is a status bar background or a background drawable to paint.
            coordinatorLayout.setWillNotDraw(!(coordinatorLayout.drawStatusBarBackground || coordinatorLayout.background != null))
            if (!insets.isConsumed) {
                val childCount: Int = coordinatorLayout.childCount
                var i: Int = 0
                while (i < childCount) {
                    val childAt: View? = coordinatorLayout.getChildAt(i)
                    if (childAt!!.fitsSystemWindows) {
                        val layoutParams = childAt.layoutParams as CoordinatorLayout.LayoutParams
                        if (layoutParams.behavior != null) {
                            // Each behavior receives the result of the previous one, not the
                            // original insets.
                            result = (layoutParams.behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(coordinatorLayout, childAt, result)
                            if (result.isConsumed) {
                                break
                            }
                        }
                    }
                    i++
                }
            }
            // A relayout follows every inset change, whether or not any child consumed them.
            coordinatorLayout.requestLayout()
        }
        return result
    }

    /**
     * Forwards video completion to the holder's nativeAdCallback; a null callback drops it.
     */
    override fun onComplete(view: MediaView) {
        (target as NativeAdHolder).nativeAdCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView) {
    }

    override fun onExitFullscreen(view: MediaView) {
    }

    /**
     * Impressions and clicks go to the mapper's MediationAdCallback when one is set.
     */
    override fun onAdShowed() {
        val adCallback: MediationAdCallback? = (target as NativeAdMapper).adCallback
        adCallback?.reportAdImpression()
    }

    override fun onPause(view: MediaView) {
    }

    override fun onPlay(view: MediaView) {
    }

    override fun onVolumeChange(view: MediaView, volume: Float) {
    }

    override fun onFullscreenBackground(view: MediaView) {
    }

    override fun onFullscreenForeground(view: MediaView) {
    }

    override fun onAdClicked() {
        val adCallback: MediationAdCallback? = (target as NativeAdMapper).adCallback
        adCallback?.reportAdClicked()
    }

    /**
     * Type 20 only releases one count of the CountDownLatch in target; every other type treats
     * target as a TakeVideoTask and settles its job's source with the task's error, a
     * CancellationException or its result, logging each outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        when (type) {
            20 -> (target as CountDownLatch).countDown()
            else -> {
                val exception = task.exception
                if (exception != null) {
                    CameraWorker.LOG.log(
                        2,
                        ((target as TakeVideoTask).job as WorkerJob).name.uppercase(Locale.getDefault()),
                        "- Finished with ERROR.",
                        exception
                    )
                    // The error goes to the camera engine only when the job asks for exceptions to
                    // be dispatched; the source is failed either way.
                    if (((target as TakeVideoTask).job as WorkerJob).dispatchExceptions) {
                        CameraEngine.dispatchError(
                            ((target as TakeVideoTask).worker as CameraWorker).owner.engine as CameraEngine,
                            exception,
                            false
                        )
                    }
                    ((target as TakeVideoTask).job as WorkerJob).source.trySetException(exception)
                } else if (task.isCanceled) {
                    CameraWorker.LOG.log(
                        1,
                        ((target as TakeVideoTask).job as WorkerJob).name.uppercase(Locale.getDefault()),
                        "- Finished because ABORTED."
                    )
                    ((target as TakeVideoTask).job as WorkerJob).source.trySetException(CancellationException())
                } else {
                    CameraWorker.LOG.log(
                        1,
                        ((target as TakeVideoTask).job as WorkerJob).name.uppercase(Locale.getDefault()),
                        "- Finished."
                    )
                    ((target as TakeVideoTask).job as WorkerJob).source.trySetResult(task.result)
                }
                // finishJob runs after the source is settled, while holding the worker's lock.
                synchronized(((target as TakeVideoTask).worker as CameraWorker).lock) {
                    CameraWorker.finishJob(
                        (target as TakeVideoTask).worker as CameraWorker,
                        (target as TakeVideoTask).job as WorkerJob
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AdAdapterHolder? = null

        /**
         * Wraps a non-hierarchical AccessibilityNodeInfo.CollectionInfo, created with the given
         * rows, columns and selection mode, under type 11.
         */
        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): AdAdapterHolder {
            return AdAdapterHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
                11
            )
        }
    }
}
