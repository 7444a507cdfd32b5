// Stands in for ML Kit's face mesh detection (com.google.mlkit:face-mesh-detection), which the
// registry doesn't serve: the detector, its options, a detected mesh and its points.
package com.google.mlkit.vision.facemesh

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.PointF3D
import java.io.Closeable

/** One point of a mesh: its index in the 468-point model and its position in image pixels. */
class FaceMeshPoint(val index: Int, val position: PointF3D)

/** One detected face: its bounding box and its mesh points. */
class FaceMesh(val boundingBox: Rect, val allPoints: List<FaceMeshPoint>)

/** Which outputs to detect: the bounding box alone or the full mesh. */
class FaceMeshDetectorOptions private constructor(val useCase: Int) {
    class Builder {
        private var useCase = FACE_MESH

        fun setUseCase(useCase: Int): Builder = apply { this.useCase = useCase }

        fun build(): FaceMeshDetectorOptions = FaceMeshDetectorOptions(useCase)
    }

    companion object {
        const val BOUNDING_BOX_ONLY = 0
        const val FACE_MESH = 1
    }
}

interface FaceMeshDetector : Closeable {
    fun process(image: InputImage): Task<List<FaceMesh>>
}

object FaceMeshDetection {
    /**
     * The mesh model ships only with the real library, so this detector finds no face in any
     * image; a closed detector refuses further work as the real one does.
     */
    @JvmStatic
    fun getClient(options: FaceMeshDetectorOptions = FaceMeshDetectorOptions.Builder().build()): FaceMeshDetector =
        object : FaceMeshDetector {
            private var closed = false

            override fun process(image: InputImage): Task<List<FaceMesh>> =
                if (closed) Tasks.forException(IllegalStateException("This detector is already closed!"))
                else Tasks.forResult(emptyList())

            override fun close() {
                closed = true
            }
        }
}
