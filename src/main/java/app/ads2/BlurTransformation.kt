/*
 * Glide bitmap transformation that downsamples the input, then blurs it with the given radius. The
 * sampling step is chosen from the image size and aspect ratio, so the blurred copy stays near 100
 * pixels on its shorter half. RenderScript's intrinsic blur does the work. If it throws
 * RSRuntimeException, the pixels are blurred in two ordered batches of PixelBlurTask on
 * ErrorReporter's executor. context must be assigned before transform runs.
 */
package app.ads2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import java.security.MessageDigest

/**
 * Blurs bitmaps with RenderScript, falling back to a multithreaded blur
 * when RenderScript fails.
 */
class BlurTransformation : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
    lateinit var context: Context
    var radius: Float = 0F
    /**
     * The cache key varies only with radius; the sampling part of the string is fixed, even though
     * the real sampling depends on the image.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
            "BlurTransformation(radius=$radius, sampling=0)".toByteArray(
                com.bumptech.glide.load.Key.CHARSET
            )
        )
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val radius = radius
        //compute sampling factor
        //determine the sampling we need to apply, the ratio of w and h also matters
        //so that images like 100x10000 are blurred too
        val sampling = run {
            // Integer division gives the aspect ratio: 1000x800 gives 1, so sampling is 100.
            // 100x10000 gives 100, so sampling is 10000 and that image is not downsampled at all.
            val ratio = if (toTransform.width < toTransform.height) {
                toTransform.height / toTransform.width
            } else {
                toTransform.width / toTransform.height
            }
            100 * ratio
        }
        // finalSampling doubles while both half-dimensions divided by it exceed sampling. For
        // 1000x800 with sampling 100, it goes 1, 2, 4 and stops at 4 because 400/4 is not above
        // 100. That gives a 250x200 bitmap.
        var finalSampling = 1
        if (toTransform.height > sampling || toTransform.width > sampling) {
            val halfHeight = toTransform.height / 2
            val halfWidth = toTransform.width / 2
            while (halfHeight / finalSampling > sampling && halfWidth / finalSampling > sampling) {
                finalSampling *= 2
            }
        }

        //target bitmap
        val bitmap = pool.get(
            toTransform.width / finalSampling,
            toTransform.height / finalSampling, Bitmap.Config.ARGB_8888
        )

        // Scale and set some flags
        val canvas = Canvas(bitmap)
        // Scaling by 1/finalSampling draws the full source into the smaller pooled bitmap, and the
        // filter flag smooths the downscale.
        canvas.scale(1F / finalSampling, 1F / finalSampling)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        //blur with RenderScript; on failure fall back to a multithreaded blur
        var renderScript: RenderScript? = null
        var realInput: Allocation? = null
        var realOutput: Allocation? = null
        var intrinsicBlur: ScriptIntrinsicBlur? = null
        // The blur writes into realOutput and is copied back into the same pooled bitmap, which is
        // returned after finally runs.
        try {
            renderScript = RenderScript.create(context.applicationContext)
            realInput = Allocation.createFromBitmap(
                renderScript,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            realOutput = Allocation.createTyped(renderScript, realInput.type)
            intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            intrinsicBlur.apply {
                setRadius(radius)
                setInput(realInput)
                forEach(realOutput)
            }
            realOutput.copyTo(bitmap)
        } catch (e: RSRuntimeException) {
            e.printStackTrace()
            // The fallback works on a copy of the downsampled pixels, and all tasks share one
            // array. Each task gets its index i out of procNum, and the two lists differ only in
            // their last argument.
            val procNum = ErrorReporter.threadCount
            val w: Int = bitmap.width
            val h: Int = bitmap.height
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            val listH: MutableList<PixelBlurTask> = ArrayList(procNum)
            val listV: MutableList<PixelBlurTask> = ArrayList(procNum)
            for (i in 0 until procNum) {
                listH.add(PixelBlurTask(w, h, radius.toInt(), procNum, pixels, i, 1))
                listV.add(PixelBlurTask(w, h, radius.toInt(), procNum, pixels, i, 2))
            }
            // invokeAll waits until every task in a list has finished, so the first batch
            // completes before the second begins.
            try {
                ErrorReporter.executor.invokeAll(listH)
                ErrorReporter.executor.invokeAll(listV)
            } catch (ignored: InterruptedException) {
                throw NullPointerException("blur(...) must not be null")
            }
            // The fallback returns a new bitmap built from the blurred array rather than the
            // pooled one.
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        } finally {
            // Runs on both paths, including the fallback return, and frees only the RenderScript
            // objects that were actually created.
            realOutput?.destroy()
            intrinsicBlur?.destroy()
            realInput?.destroy()
            renderScript?.destroy()
        }
        return bitmap
    }

}
