/*
 * Opens a video asset as a RandomAccessFile in "rwd" mode and returns it wrapped. It prefers a
 * non-empty cached file in the video directory and otherwise uses "<fileName>.tmp" in the asset's
 * temp directory. It returns null when the name or directory is absent or opening throws.
 */
package app.ads

import java.io.File
import java.io.RandomAccessFile

internal object RandomAccessFileCreator {
    operator fun invoke(videoAsset: VideoAsset, downloadHelper: TempFileDownloadHelper, fileCache: FileCache?): RandomAccessFileWrapper? {
        val fileName = videoAsset.fileName

        val file: RandomAccessFile? = try {
            // The takeIf drops a cached file that is missing or zero bytes long, which sends the
            // call to the temp-file branch.
            val finalFile = fileCache?.directories?.videoDirectory?.let { folder ->
                fileName?.let { File(folder, it) }?.takeIf { it.exists() && it.length() > 0L }
            }

            when {
                finalFile != null && finalFile.exists() -> {
                    RandomAccessFile(finalFile, "rwd")
                }
                else -> {
                    val tempFile = fileName?.let { videoAsset.tempDir?.let { dir -> File(dir, "$it.tmp") } }
                    // "rwd" creates the temp file if it does not exist and writes content changes
                    // synchronously to storage.
                    tempFile?.let { RandomAccessFile(it, "rwd") }
                }
            }
        } catch (e: Exception) {
            // Any exception while opening is logged and turns into a null result instead of
            // propagating.
            AdUtils.logError(e.toString(), null)
            null
        }

        return file?.let { RandomAccessFileWrapper(it) }
    }
}
