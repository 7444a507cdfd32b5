/*
 * Keeps the downloader and session store as properties; the time source and options are
 * constructor parameters only.
 */
package app.ads

class VideoDownloaderConfig(
    val downloader: Downloader,
    timeSource: TimeSource,
    val videoRepository: SessionStore,
    config: DownloadOptions?
)
