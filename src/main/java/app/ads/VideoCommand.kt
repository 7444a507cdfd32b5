/*
 * Reads controller.container once and dispatches on kind. Any value outside 0 to 14 falls to the
 * default branch. Most branches only log a debug message when the container is null. Session
 * branches also need container.session and silently do nothing without it. Video branches cast
 * state.layout to VideoAdLayout inside a try, so a wrong layout type is logged as an error rather
 * than thrown. Each branch returns Unit.
 */
package app.ads

// Runs the template or video command selected by [kind] against the controller's current container.
internal class VideoCommand(
    private val controller: NativeBridge,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // A single snapshot used by every branch except kind 13, which reads the container again
        // after notifying the listener.
        val container = controller.container
        when (kind) {
            0 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        // The impression fires and the session starts only when status equals 3
                        // and sessionInfo is valid; otherwise nothing happens and nothing is
                        // logged.
                        if (s.status == 3 && !s.sessionInfo.isInvalid()) {
                            s.fireImpression()
                            s.startSession()
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in template show", null)
                }
            }

            1 -> {
                // Unlike the other branches, a null container or session here is silent, with no
                // debug log.
                val s = container?.session
                s?.fireVideoEvent()
            }

            2 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        val st = s.state
                        // The event fires before the increment and while rewardedCount is 0 or 1,
                        // so it fires at most twice; a third call sees 2 and skips.
                        if (st.counters.rewardedCount <= 1) {
                            s.fireCompleteEvent()
                            st.counters.rewardedCount += 1
                        }
                    }
                } else {
                    AdUtils.logDebug(
                        "Impression interface is missing in template rewarded video completed", null
                    )
                }
            }

            3 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        try {
                            // If layout is not a VideoAdLayout, this cast throws
                            // ClassCastException, which the catch below logs; nothing is played.
                            val layout = s.state.layout as VideoAdLayout
                            layout.play()
                        } catch (e: Exception) {
                            AdUtils.logError("Invalid play video command", e)
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in template play video", null)
                }
            }

            4 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        try {
                            val layout = s.state.layout as VideoAdLayout
                            AdUtils.logDebug("pauseVideo()", null)
                            // The timer is paused even when player is null, in which case there is
                            // no player to pause.
                            layout.controls.pauseTimer()
                            layout.player?.pause()
                        } catch (e: Exception) {
                            AdUtils.logError("Invalid pause video command", e)
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in template pause video", null)
                }
            }

            5 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        try {
                            val layout = s.state.layout as VideoAdLayout
                            layout.close()
                        } catch (e: Exception) {
                            AdUtils.logError("Invalid close video command", e)
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in template close video", null)
                }
            }

            6 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        try {
                            val layout = s.state.layout
                            // Video layouts mute both the player and the controls. Any other
                            // layout only gets its volume field set and event 11 dispatched.
                            if (layout is VideoAdLayout) {
                                layout.player?.mute()
                                layout.controls.setVolume(0.0f)
                            } else {
                                layout.volume = 0.0f
                                layout.dispatchEvent(11)
                            }
                        } catch (e: Exception) {
                            AdUtils.logError("Invalid mute video command", e)
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in template mute video", null)
                }
            }

            7 -> {
                if (container != null) {
                    val s = container.session
                    if (s != null) {
                        try {
                            val layout = s.state.layout
                            // Mirrors the mute branch, using volume 1.0 instead of 0.0.
                            if (layout is VideoAdLayout) {
                                layout.player?.unmute()
                                layout.controls.setVolume(1.0f)
                            } else {
                                layout.volume = 1.0f
                                layout.dispatchEvent(11)
                            }
                        } catch (e: Exception) {
                            AdUtils.logError("Invalid unmute video command", e)
                        }
                    }
                } else {
                    AdUtils.logDebug(
                        "Impression interface is missing in template unmute video", null
                    )
                }
            }

            8 -> {
                try {
                    if (container != null) {
                        // Exceptions from notifyState are caught and logged as errors, while a
                        // null container only logs at debug level.
                        container.notifyState(4)
                    } else {
                        AdUtils.logDebug("Impression interface is missing in runBufferStart", null)
                    }
                } catch (e: Exception) {
                    AdUtils.logError("Invalid bufer start command", e)
                }
            }

            9 -> {
                try {
                    if (container != null) {
                        container.notifyState(5)
                    } else {
                        AdUtils.logDebug("Impression interface is missing in runBufferEnd", null)
                    }
                } catch (e: Exception) {
                    AdUtils.logError("Invalid buffer end command", e)
                }
            }

            10 -> {
                try {
                    if (container != null) {
                        container.notifyState(9)
                    } else {
                        AdUtils.logDebug("Impression interface is missing in runVideoFinished", null)
                    }
                } catch (e: Exception) {
                    AdUtils.logError("Invalid buffer end command", e)
                }
            }

            11 -> {
                if (container != null) {
                    // There is no try here, so an exception from close reaches the caller of
                    // invoke.
                    container.closer.close()
                } else {
                    AdUtils.logDebug("Impression interface is missing in template close", null)
                }
            }

            // A null container is skipped silently, and an exception from notifyState is not
            // caught.
            12 -> container?.notifyState(10)

            13 -> {
                // The listener is called even when no container exists. The container is read
                // afresh afterwards, so a change the listener makes is seen.
                controller.listener?.onHideCustomView()
                val current = controller.container
                if (current != null) {
                    var s = current
                    s.setState(2)
                    val session = s.session
                    if (session != null) {
                        val st = session.state
                        // Both events are guarded together by their own completedCount, separate
                        // from rewardedCount, and fire at most twice, for counts 0 and 1.
                        if (st.counters.completedCount <= 1) {
                            session.fireVideoEvent()
                            session.fireCompleteEvent()
                            st.counters.completedCount += 1
                        }
                    }
                } else {
                    AdUtils.logDebug("Impression interface is missing in videoCompleted", null)
                }
            }

            14 -> {
                if (container != null) {
                    var s = container
                    // notifyState runs before setState here, while the default branch calls
                    // setState(4) first and then notifyState(3).
                    s.notifyState(2)
                    s.setState(3)
                } else {
                    AdUtils.logDebug(
                        "Impression interface is missing in runVideoResumedCommand", null
                    )
                }
            }

            else -> {
                if (container != null) {
                    var s = container
                    s.setState(4)
                    s.notifyState(3)
                } else {
                    AdUtils.logDebug(
                        "Impression interface is missing in runVideoResumedCommand", null
                    )
                }
            }
        }
        // An explicit Unit satisfies the Any return type of the function interface.
        return Unit
    }
}
