package app.picker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.ui.DefaultTimeBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.tasks.ClickHandler
import com.veltelix.pirates.team.dress.filter.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Player controls on Media3's styled layout (exo_player_control_view): [animator] slides its bars
 * in and out, the settings button opens a window with the playback speed and the audio track, and
 * the fullscreen button toggles [isFullscreen] for [onFullscreenChange].
 */
class ControllerHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    val visibilityListeners = CopyOnWriteArrayList<VisibilityListener>()

    /** How long the controls stay after the last interaction; 0 or less keeps them. */
    var showTimeoutMs = 5000

    var isFullscreen = false
        private set
    var onFullscreenChange: ((Boolean) -> Unit)? = null

    var player: Player? = null
        set(value) {
            field = value
            updateSettingTexts()
        }

    val settingsAdapter: SettingsAdapter
    val playbackSpeedAdapter: OptionHolder
    val audioTrackAdapter = TrackSelectionAdapter(this)
    private val settingsView: RecyclerView
    val settingsWindow: PopupWindow
    /** The settings window, as the choice lists close it. */
    val popup: PopupWindow get() = settingsWindow
    val settingsButton: View?
    private val fullscreenButton: ImageView?
    val animator: PlayerControlsAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this)
        settingsAdapter = SettingsAdapter(
            this,
            arrayOf(resources.getString(R.string.exo_controls_playback_speed), resources.getString(R.string.exo_track_selection_title_audio))
        )
        playbackSpeedAdapter = OptionHolder(this, floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f))
        settingsView = LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null) as RecyclerView
        settingsView.layoutManager = LinearLayoutManager(context)
        settingsWindow = PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        settingsButton = findViewById(R.id.exo_settings)
        settingsButton?.setOnClickListener { displaySettingsWindow(settingsAdapter, it) }
        fullscreenButton = findViewById(R.id.exo_fullscreen)
        fullscreenButton?.visibility = View.VISIBLE
        fullscreenButton?.setOnClickListener(ClickHandler(this, 2))
        animator = PlayerControlsAnimator(this)
        updateSettingTexts()
    }

    fun updateFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        fullscreenButton?.setImageResource(
            if (fullscreen) R.drawable.exo_styled_controls_fullscreen_exit else R.drawable.exo_styled_controls_fullscreen_enter
        )
        onFullscreenChange?.invoke(fullscreen)
    }

    fun displaySettingsWindow(adapter: RecyclerView.Adapter<*>, anchor: View) {
        settingsView.adapter = adapter
        if (!settingsWindow.isShowing) settingsWindow.showAsDropDown(anchor)
        animator.cancelPendingActions()
    }

    /** The speed row shows the player's speed and the speed list marks it. */
    fun updateSettingTexts() {
        val speed = player?.playbackParameters?.speed ?: 1f
        playbackSpeedAdapter.currentIndex = playbackSpeedAdapter.options.indexOfFirst { it == speed }
        settingsAdapter.subtexts[0] = "${speed}x"
        settingsAdapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnLayoutChangeListener(animator.stateListener)
        animator.scheduleAutoHide()
    }

    override fun onDetachedFromWindow() {
        removeOnLayoutChangeListener(animator.stateListener)
        animator.cancelPendingActions()
        super.onDetachedFromWindow()
    }

    /** A tap brings the bars back and restarts the hide timer. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) animator.toggleControls()
        return true
    }

    companion object {
        /** Plays at [speed] when the player allows it; the speed row and list follow. */
        @JvmStatic
        fun selectOption(host: ControllerHost, speed: Float) {
            val player = host.player ?: return
            if (!player.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH)) return
            player.setPlaybackSpeed(speed)
            host.updateSettingTexts()
        }
    }
}

/** Told when the controls change state (shown, partly shown, hidden, animating). */
interface VisibilityListener {
    fun onVisibilityChange(visibility: Int)
}

/** Passes state changes on to [controls], the screen around the controller. */
class VisibilityListenerAdapter(@JvmField val controls: Controls) : VisibilityListener {
    interface Controls {
        fun onStateChanged()
    }

    override fun onVisibilityChange(visibility: Int) = controls.onStateChanged()
}

/** A row of the settings window: a title, its current value and an icon. */
class SettingViewHolder(itemView: View, val host: ControllerHost) : RecyclerView.ViewHolder(itemView) {
    val mainText: TextView = itemView.findViewById(R.id.exo_main_text)!!
    val subText: TextView = itemView.findViewById(R.id.exo_sub_text)!!
    val icon: ImageView = itemView.findViewById(R.id.exo_icon)!!

    init {
        itemView.setOnClickListener(ClickHandler(this, 4))
    }
}

/** The settings window's rows: playback speed (0) and audio track (1), each with its value in [subtexts]. */
class SettingsAdapter(val host: ControllerHost, val mainTexts: Array<String>) : RecyclerView.Adapter<SettingViewHolder>() {
    val subtexts = arrayOfNulls<String>(mainTexts.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.exo_styled_settings_list_item, parent, false), host
    )

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.mainText.text = mainTexts[position]
        holder.subText.text = subtexts[position]
        holder.icon.setImageResource(if (position == 0) R.drawable.exo_styled_controls_speed else R.drawable.exo_styled_controls_audiotrack)
    }

    override fun getItemCount() = mainTexts.size
}

/** A row of a choice list: its text and a check mark on the current choice. */
class CheckedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val text: TextView = itemView.findViewById(R.id.exo_text)!!
    val check: View = itemView.findViewById(R.id.exo_check)!!

    companion object {
        fun create(parent: ViewGroup) = CheckedViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false)
        )
    }
}

/** The playback speeds [options]; [currentIndex] is the one playing (-1 for another speed). */
class OptionHolder(val controller: ControllerHost, val options: FloatArray) : RecyclerView.Adapter<CheckedViewHolder>() {
    var currentIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckedViewHolder.create(parent)

    override fun onBindViewHolder(holder: CheckedViewHolder, position: Int) {
        holder.text.text = "${options[position]}x"
        holder.check.visibility = if (position == currentIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(ClickDispatcher(this, position, 0))
    }

    override fun getItemCount() = options.size
}

/** The audio tracks: "Auto" (back to the player's own choice), then each playable track. */
class TrackSelectionAdapter(val host: ControllerHost) : RecyclerView.Adapter<CheckedViewHolder>() {
    private val tracks: List<Pair<Tracks.Group, Int>>
        get() = host.player?.currentTracks?.groups.orEmpty()
            .filter { it.type == C.TRACK_TYPE_AUDIO }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { group to it } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckedViewHolder.create(parent)

    override fun onBindViewHolder(holder: CheckedViewHolder, position: Int) {
        if (position == 0) {
            holder.text.setText(R.string.exo_track_selection_auto)
            holder.check.visibility = if (tracks.none { (group, index) -> group.isTrackSelected(index) }) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener(ClickHandler(this, 3))
            return
        }
        val (group, index) = tracks[position - 1]
        val format = group.getTrackFormat(index)
        val label = format.label ?: format.language ?: "${position}"
        holder.text.text = label
        holder.check.visibility = if (group.isTrackSelected(index)) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val player = host.player ?: return@setOnClickListener
            if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) return@setOnClickListener
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index))
                .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
                .build()
            host.settingsAdapter.subtexts[1] = label
            host.settingsWindow.dismiss()
        }
    }

    override fun getItemCount() = tracks.size + 1
}

/**
 * Runs one step of [animator] later; [kind] is the step: 0 show the bars, 3 hide them all, 4 hide
 * the progress bar, 5 hide the main bar (then the progress bar), 6 hide the controller at once.
 */
class DelayedAction(private val animator: PlayerControlsAnimator, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> animator.toggleControls()
            3 -> animator.hideControls.start()
            4 -> animator.hideControlsSlide.start()
            5 -> {
                animator.showControls.start()
                animator.postDelayedIfValid(animator.autoHideRunnable, 250)
            }
            else -> animator.setState(2)
        }
    }
}

/**
 * Applies an animated value: kinds 0 and 3 fade the center controls, 1 and 2 move the overflow
 * bar ([PlayerControlsAnimator.updateProgressVisuals]).
 */
class UpdateListener(private val animator: PlayerControlsAnimator, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (kind == 1 || kind == 2) {
            animator.updateProgressVisuals(value)
        } else {
            animator.centerControls?.alpha = value
            animator.minimalControls?.alpha = value
        }
    }
}

/**
 * Start and end of [animator]'s animations: 0 fade-out and 1 fade-in of the center controls, 2 and
 * 3 the bars sliding back up, 4 the overflow bar sliding in and 5 out.
 */
class AnimatorListener(private val animator: PlayerControlsAnimator, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val timeBar = animator.progressView as? DefaultTimeBar
        when (kind) {
            0 -> if (!animator.hideOverlays) timeBar?.hideScrubber(250L)
            1 -> {
                animator.centerControls?.visibility = View.VISIBLE
                if (animator.hideOverlays) animator.minimalControls?.visibility = View.VISIBLE
                if (!animator.hideOverlays) timeBar?.showScrubber(250L)
            }
            2, 3 -> animator.setState(4)
            4 -> animator.rightControls?.let {
                it.visibility = View.VISIBLE
                it.translationX = it.width.toFloat()
                it.scrollTo(it.width, 0)
            }
            5 -> animator.fadeContainer?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                animator.centerControls?.visibility = View.INVISIBLE
                animator.minimalControls?.visibility = View.INVISIBLE
            }
            2, 3 -> animator.setState(0)
            4 -> animator.fadeContainer?.visibility = View.INVISIBLE
            5 -> animator.rightControls?.visibility = View.INVISIBLE
        }
    }
}

/**
 * Start and end of a hiding animation: the controls are animating, then in state 1 (kind 0, only
 * the progress bar left) or 2 (kinds 1 and 2, all hidden); a show asked for meanwhile runs then.
 */
class AnimatorEndListener(private val animator: PlayerControlsAnimator, private val host: ControllerHost, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = animator.setState(3)

    override fun onAnimationEnd(animation: Animator) {
        animator.setState(if (kind == 0) 1 else 2)
        if (animator.pendingHide) {
            host.post(animator.showRunnable)
            animator.pendingHide = false
        }
    }
}
