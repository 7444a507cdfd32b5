package app.media

import G3.f_2
import android.graphics.RectF
import android.media.Image
import com.google.android.gms.tasks.Tasks
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Both detectors are assigned from outside. Calling a method while the one it needs is null throws
 * IllegalStateException.
 */
class FaceDetector {

    companion object {
        private const val LEFT_EYE_LANDMARK = 130
        private const val RIGHT_EYE_LANDMARK = 263

    }

    var poseDetector: r9.b_2? = null


    var detector: r9.b_2? = null




    fun detectRollAngle(image: Image, rotation: Int): Float? {
        val inputImage = o9.a_2.a(image, rotation)
        val detector = poseDetector ?: throw IllegalStateException("FaceDetector not initialized")
        // Tasks.await blocks until detection finishes, and it throws if called on the main thread.
        val faces: List<q9.a_2> = Tasks.await(detector.b(inputImage))
        if (!faces.isEmpty()) {
            // Only the first face is used. The result is null when there is no face or either eye
            // landmark is missing.
            val face = faces.first()
            val landmark = face.b
            val leftEye = landmark.find { it.a == LEFT_EYE_LANDMARK }
            val rightEye = landmark.find { it.a == RIGHT_EYE_LANDMARK }

            if (leftEye != null && rightEye != null) {
                val deltaX = rightEye.b.a - leftEye.b.a
                val deltaY = rightEye.b.b - leftEye.b.b
                val deltaZ = rightEye.b.c - leftEye.b.c


                // Roll in degrees from the line between both eye points.
                val angleX: Float = (atan2(deltaY.toDouble(), deltaX.toDouble()).toFloat() * 180 / Math.PI).toFloat()
                val angleY = atan2(deltaZ.toDouble(), sqrt(deltaX.toDouble().pow(2.0) + deltaY.toDouble().pow(2.0)))

                return angleX
            }
        }
        return null
    }

    fun detectFace(frame: na.b_2, cfg: f_2, mirrored: Boolean): Pair<RectF, Float>? {
        frame.a()
        val image = frame.b as Image
        frame.a()
        val inputImage = o9.a_2.a(image, frame.e)
        val detector = this.detector ?: throw IllegalStateException("FaceDetector not initialized")
        val faces: List<q9.a_2> = Tasks.await(detector.b(inputImage))
        val face: Pair<RectF, Float>? = if (faces.isEmpty()) {
            null
        } else {
            val bounds = faces.first().a
            frame.a()
            // A rotation of 90 or 270 swaps the axes. With f.a = 640 and f.b = 480, the width
            // becomes 480 and the height 640.
            val isPortrait = if (frame.e == 90) {
                true
            } else {
                frame.a()
                frame.e == 270
            }


            val rotatedImageWidth: Int = if (isPortrait) {
                frame.a()
                frame.f.b
            } else {
                frame.a()
                frame.f.a
            }
            val rotatedImageHeight: Int = if (isPortrait) {
                frame.a()
                frame.f.a
            } else {
                frame.a()
                frame.f.b
            }


            // Map image coordinates onto the view.
            val scaleX = cfg.getWidth().toFloat() / rotatedImageWidth
            // Example: a view width of 1080 over an image width of 480 gives scaleX = 2.25.
            val scaleY = cfg.getHeight().toFloat() / rotatedImageHeight

            // Mirroring reflects x across the image width, so the left edge comes from
            // bounds.right.
            val rawLeft = if (mirrored) rotatedImageWidth - bounds.right else bounds.left
            val rawRight = if (mirrored) rotatedImageWidth - bounds.left else bounds.right

            // Each side is padded by 10% of the box width, in image pixels before scaling. A 200
            // px box gains 20 px per side.
            val a = bounds.width() * 0.1f
            val top    = (bounds.top    - a) * scaleY
            val bottom = (bounds.bottom + a) * scaleY
            val left   = (rawLeft - a) * scaleX
            val right  = (rawRight + a) * scaleX

            val rect = RectF(left, top, right, bottom)
            frame.a()
            val roll = detectRollAngle(image, frame.e)
            // With no roll result the angle falls back to 0.
            val roll_ = roll ?: 0.0f
            Pair(rect, roll_)
        }
        if (face == null) {
            return null
        }
        val box = face.first
        val angle = face.second
        // Keep only the upper 30% of the face box.
        val bandHeight = box.height() * 0.3f
        // A mirrored frame negates the roll to match the flipped x axis.
        val signedAngle = if (mirrored) -angle else angle
        return Pair(RectF(box.left, box.top, box.right, bandHeight + box.top), signedAngle)
    }

    fun close() {
        poseDetector?.close()

        poseDetector = null

        detector?.close()

        detector = null
    }
}
