/*
 * Finds a face in a camera frame with ML Kit face mesh and turns it into a view-space box plus a
 * roll angle. detectFace runs detector on the frame and maps the first face's box onto the view
 * with padding and optional mirroring. It then calls detectRollAngle, which runs poseDetector on
 * the same image and measures the angle between two mesh points. Both detectors are assigned from
 * outside, and close() closes and clears them. Tasks.await blocks until the detection finishes and
 * must not be called on the main thread.
 */
package app.media

import android.graphics.RectF
import android.media.Image
import android.view.View
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.facemesh.FaceMesh
import com.google.mlkit.vision.facemesh.FaceMeshDetector
import com.otaliastudios.cameraview.frame.Frame
import com.google.android.gms.tasks.Tasks
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class FaceDetector {

    companion object {
        private const val LEFT_EYE_LANDMARK = 130
        private const val RIGHT_EYE_LANDMARK = 263

    }

    /**
     * Used only by detectRollAngle; null until assigned from outside, and reset to null by
     * close().
     */
    var poseDetector: FaceMeshDetector? = null


    /**
     * Used only by detectFace; like poseDetector, it is set from outside and cleared by close().
     */
    var detector: FaceMeshDetector? = null

    /** [detector] under the name the filter views set it by. */
    var faceDetector: FaceMeshDetector? by ::detector




    /**
     * Takes the first face's two mesh points with the companion indices and returns null if there
     * is no face or either point is missing. Example: points 100 apart in x and 0 in y give 0
     * degrees, and equal x and y deltas give 45.
     */
    fun detectRollAngle(image: Image, rotation: Int): Float? {
        val inputImage = InputImage.fromMediaImage(image, rotation)
        val detector = poseDetector ?: throw IllegalStateException("FaceDetector not initialized")
        val faces: List<FaceMesh> = Tasks.await(detector.process(inputImage))
        if (!faces.isEmpty()) {
            val face = faces.first()
            val landmark = face.allPoints
            val leftEye = landmark.find { it.index == LEFT_EYE_LANDMARK }
            val rightEye = landmark.find { it.index == RIGHT_EYE_LANDMARK }

            if (leftEye != null && rightEye != null) {
                val deltaX = rightEye.position.x - leftEye.position.x
                val deltaY = rightEye.position.y - leftEye.position.y
                val deltaZ = rightEye.position.z - leftEye.position.z


                // Roll in degrees from the line between both eye points.
                val angleX: Float = (atan2(deltaY.toDouble(), deltaX.toDouble()).toFloat() * 180 / Math.PI).toFloat()
                val angleY = atan2(deltaZ.toDouble(), sqrt(deltaX.toDouble().pow(2.0) + deltaY.toDouble().pow(2.0)))

                return angleX
            }
        }
        return null
    }

    /**
     * Needs detector, and poseDetector as well once a face is found; if either is missing, it
     * throws IllegalStateException.
     */
    fun detectFace(frame: Frame, cfg: View, mirrored: Boolean): Pair<RectF, Float>? {
        val image = frame.getData<Image>()
        val inputImage = InputImage.fromMediaImage(image, frame.rotationToUser)
        val detector = this.detector ?: throw IllegalStateException("FaceDetector not initialized")
        val faces: List<FaceMesh> = Tasks.await(detector.process(inputImage))
        val face: Pair<RectF, Float>? = if (faces.isEmpty()) {
            null
        } else {
            val bounds = faces.first().boundingBox
            // A rotation of 90 or 270 swaps the axes. With a 640 x 480 frame, the width
            // becomes 480 and the height 640.
            val isPortrait = frame.rotationToUser == 90 || frame.rotationToUser == 270


            val rotatedImageWidth: Int = if (isPortrait) frame.size.height else frame.size.width
            val rotatedImageHeight: Int = if (isPortrait) frame.size.width else frame.size.height


            // Map image coordinates onto the view.
            val scaleX = cfg.width.toFloat() / rotatedImageWidth
            val scaleY = cfg.height.toFloat() / rotatedImageHeight

            // Mirroring flips the box horizontally: with a rotated width of 480 and bounds from
            // 100 to 200, the left edge becomes 280 and the right edge 380.
            val rawLeft = if (mirrored) rotatedImageWidth - bounds.right else bounds.left
            val rawRight = if (mirrored) rotatedImageWidth - bounds.left else bounds.right

            // All four sides are padded by 10% of the box width before scaling. A 100-wide box
            // gets 10 px, so with scaleX 2 the mirrored edges above become 540 and 780.
            val a = bounds.width() * 0.1f
            val top    = (bounds.top    - a) * scaleY
            val bottom = (bounds.bottom + a) * scaleY
            val left   = (rawLeft - a) * scaleX
            val right  = (rawRight + a) * scaleX

            val rect = RectF(left, top, right, bottom)
            // The same image is processed a second time by poseDetector, and a missing roll
            // becomes 0.
            val roll = detectRollAngle(image, frame.rotationToUser)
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
        // The angle is negated along with the mirrored box; a box 300 high keeps a band 90 high
        // from its top.
        val signedAngle = if (mirrored) -angle else angle
        return Pair(RectF(box.left, box.top, box.right, bandHeight + box.top), signedAngle)
    }

    /**
     * Afterwards both fields are null, so either detect method throws until new detectors are
     * assigned.
     */
    fun close() {
        poseDetector?.close()

        poseDetector = null

        detector?.close()

        detector = null
    }
}
