/*
 * Imports one video into app storage. importVideo raises isLoading, copies the source into a new
 * timestamped .mp4, and on success inserts a VideoLocal row before VideoSavedTask reports on the
 * main thread. A failed copy emits (false, "") and clears loading on the main thread, with no row
 * inserted.
 */
package app.video.save

import android.net.Uri
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import saving.SaveViewModel

/**
 * Copies the file at sourceUri into the app's "Meme Filter" folder under filesDir, records it
 * through the repository's dao, and reports the outcome through host.
 */
class VideoImportLambda(private val host: SaveViewModel, private val sourceUri: String) {
    suspend fun importVideo() {
        val repository = host.repository
        val context = repository.context
        host.isLoading.emit(true)

        val dir =
            File(context.filesDir.absolutePath + File.separator + "Meme Filter" + File.separator)
        // The name embeds the current time in milliseconds, as meme_filter_<millis>.mp4.
        val outName = "meme_filter_" + System.currentTimeMillis() + ".mp4"
        if (!dir.exists()) dir.mkdirs()
        val outPath = File(dir, outName).absolutePath

        // Copies the source file into the app's own storage
        val buffer = ByteArray(1024)
        // The labelled run yields false on any early exit: a missing source file, no resolver, a
        // null stream, or an exception while opening or copying.
        val ok = run copy@{
            val input = try {
                // sourceUri is read as a plain file path and turned into a file Uri; it is not
                // parsed as a content Uri.
                val sourceFile = File(sourceUri)
                if (!sourceFile.exists()) return@copy false
                val uri = Uri.fromFile(sourceFile)
                val resolver = context.contentResolver ?: return@copy false
                resolver.openInputStream(uri) ?: return@copy false
            } catch (e: Exception) {
                return@copy false
            }
            try {
                input.use {
                    FileOutputStream(outPath).use { output ->
                        while (true) {
                            val read = input.read(buffer)
                            // read returns -1 at the end of the stream, which ends the loop; use
                            // closes both streams even when a write throws.
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                        }
                    }
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        if (!ok) {
            withContext(Dispatchers.Main) {
                host.saveResult.emit(Pair(false, ""))
                host.isLoading.emit(false)
            }
        } else {
            val file = VideoLocal(0, outPath, System.currentTimeMillis())
            // The insert completes before the success report, so the row is already in the dao
            // when (true, path) is emitted.
            repository.dao.insert(file)
            withContext(Dispatchers.Main, VideoSavedTask(host, outPath))
        }
    }
}

/** The saved video's report on the main thread: (true, its path), then loading ends. */
class VideoSavedTask(private val host: SaveViewModel, private val path: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.saveResult.emit(Pair(true, path))
        host.isLoading.emit(false)
    }
}
