/*
 * ActionRunnable packs a target object, an int position and an int kind so that one Runnable class
 * can carry many unrelated deferred actions. The run method switches on kind, casts target to the
 * type that kind expects, and uses position as that action's argument. A kind paired with the
 * wrong target builds without error and fails with a cast exception only when run. For an unlisted
 * kind, it checks the position against the camera fragment's list adapter and then posts a new
 * instance with kind 11 to that list, so the centering scroll happens in a later message.
 */
package app.dispatch

import android.media.AudioManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads2.ConsentPanel
import media.core.AudioFocusManager
import app.callbacks.CodeHolder
import ui.binding.CameraBinding
import app.focus.FocusRequestHolder
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.util.Log
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.veltelix.pirates.team.dress.filter.ui.fragments.camera.CameraFragment
import com.veltelix.pirates.team.dress.filter.utils.ZoomCenterLinearLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.A_2
import com.inmobi.media.E1_2
import com.inmobi.media.P1_2
import com.inmobi.media.Q5_2
import com.inmobi.media.X5_2

/**
 * The fields never change after construction, and each instance holds its target until it is run
 * or dropped.
 */
class ActionRunnable(
    val target: Any,
    val position: Int,
    val kind: Int,
) : Runnable {
    /**
     * Takes position first and target second, then delegates to the primary constructor with the
     * two swapped back.
     */
    constructor(position: Int, target: Any, kind: Int) : this(target, position, kind)

    /**
     * Always builds kind 0, which is the gallery branch of run; the flag does not reach any field.
     */
    constructor(target: GalleryHolder, position: Int, flag: Boolean) : this(target, position, 0)

    override fun run() {
        when (kind) {
            0 -> {
                // Sends an event through the holder's collector, stamped with the collector's
                // current event time.
                val holder = target as GalleryHolder
                (holder.holder[position].payload as PositionedItem).index
                val collector = holder.collector
                collector.sendEvent(collector.currentEventTime(), 1033, CodeHolder(26))
            }

            1 -> {
                // Kinds 1 through 4 pass the cast target and the position straight to a static
                // method.
                A_2.b(position, target as E1_2)
            }

            2 -> {
                P1_2.x(target as P1_2, position)
            }

            3 -> {
                Q5_2.a(target as Q5_2, position)
            }

            4 -> {
                X5_2.a(target as X5_2, position)
            }

            // Gives position to the font callback as the reason code for the failed retrieval.
            5 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(position)
            }

            6 -> {
                val panel = target as ConsentPanel
                // A position of -1 or below leaves the panel untouched; 0 and above refresh it.
                if (position > -1) {
                    panel.refresh()
                }
            }

            7 -> {
                // Position is read as a SideSheetBehavior state constant.
                val behavior = target as SideSheetBehavior<View>
                // The sheet's view and startSettling are private; setState settles the laid-out
                // sheet to the state.
                behavior.state = position
            }

            // Kinds 8 to 10 forward target and position to static methods, as kinds 1 to 4 do.
            8 -> {
                com.applovin.impl.adview.a_2.r(target as com.applovin.impl.adview.a_2, position)
            }

            9 -> {
                com.applovin.impl.sdk.i_2.b(target as com.applovin.impl.sdk.i_2.a_2, position)
            }

            10 -> {
                MaxAdPlacer.a(target as MaxAdPlacer, position)
            }

            11 -> {
                val rv = target as RecyclerView
                // Any other layout manager, or none, ends the action without scrolling.
                val lm = rv.layoutManager as? ZoomCenterLinearLayoutManager ?: return
                val v = lm.findViewByPosition(position)
                // When findViewByPosition returns no view for the position, the list scrolls to the position
                // instead of centering it.
                if (v == null) {
                    rv.smoothScrollToPosition(position)
                } else {
                    val start = lm.getDecoratedLeft(v)
                    // The offset moves the view's midpoint to half of lm.width. For example, left=100 and
                    // right=300 give a midpoint of 200, and lm.width=1080 gives 540, so dx=-340 and the
                    // list scrolls left by 340.
                    val dx = (start + lm.getDecoratedRight(v)) / 2 - lm.width / 2
                    // The centering uses the horizontal axis only, so the vertical delta is always
                    // 0.
                    rv.smoothScrollBy(dx, 0)
                }
            }

            // Passes position as the focus change code to a holder whose listener is a plain
            // OnAudioFocusChangeListener.
            12 -> {
                ((target as FocusRequestHolder).listener as AudioManager.OnAudioFocusChangeListener)
                    .onAudioFocusChange(position)
            }

            13 -> {
                val focusHolder = target as FocusRequestHolder
                // Same holder type as kind 12, but the listener is cast to AudioFocusManager and
                // position is matched against AudioManager focus change constants.
                val afManager = focusHolder.listener as AudioFocusManager
                when (position) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        afManager.setFocusState(1)
                        // On gain, the player is updated only when a player control is attached,
                        // and its current play-when-ready value is passed through unchanged.
                        afManager.playerControl?.let { control ->
                            val player = control.player
                            player.updatePlayWhenReady(1, 1, player.playWhenReady())
                        }
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // Picks the middle argument from the current play-when-ready value, so
                        // playWhenReady true gives updatePlayWhenReady(-1, 2, true) and false
                        // gives (-1, 1, false); after that, focus is given up.
                        afManager.playerControl?.let { control ->
                            val player = control.player
                            val playWhenReady = player.playWhenReady()
                            player.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        afManager.abandonFocus()
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // Same choice as a full loss but with 0 as the first argument, and focus
                        // is kept and marked with state 2 instead of being abandoned.
                        afManager.playerControl?.let { control ->
                            val player = control.player
                            val playWhenReady = player.playWhenReady()
                            player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        afManager.setFocusState(2)
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // Ducking only records the focus state and leaves the player as it is.
                        afManager.setFocusState(3)
                    }

                    else -> Log.w("AudioFocusManager", "Unknown focus change type: " + position)
                }
            }

            else -> {
                // binding!! throws NullPointerException when the fragment's binding is null.
                val binding = (target as CameraFragment).binding!! as CameraBinding
                val rv = binding.contentPanel.itemList as RecyclerView
                // A list with no adapter counts as 0 items, so every position is rejected; with 5
                // items only positions 0 to 4 pass.
                if (position >= 0 && position < (rv.adapter?.getItemCount() ?: 0)) {
                    // Posting runs the centering later on the list's message queue instead of
                    // inside this call.
                    rv.post(ActionRunnable(rv, position, 11))
                }
            }
        }
    }
}
