package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.veltelix.pirates.team.dress.filter.R

// The camera screen's included panels and list items, bound by hand as view binding would.

/** Record controls: the record button and its stop icon, the filter carousel and the time limits. */
class RecordControlsBinding(
    private val rootView: ConstraintLayout,
    val recordButton: View,
    val recordIcon: ImageView,
    val controlsFrame: FrameLayout,
    val filterList: RecyclerView,
    val optionList: RecyclerView,
    val recordHint: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /** The filter carousel under the name its centring runnable uses. */
    val itemList: RecyclerView get() = filterList
}

/** Side controls: countdown, other filter and camera switch buttons, and the countdown list. */
class SideControlsBinding(
    private val rootView: ConstraintLayout,
    val countdownButton: ImageView,
    val otherFilterButton: ImageView,
    val switchCameraButton: ImageView,
    val countdownList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** Sound bar: the chosen sound's name, a divider and the button that clears the sound. */
class SoundBarBinding(
    private val rootView: LinearLayout,
    val divider: View,
    val closeButton: ImageView,
    val soundName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The overlay shown while a filter loads. */
class LoadingOverlayBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/** One countdown choice (item_countdown). */
class CountdownItemBinding(val component: TextView) : ViewBinding {
    override fun getRoot(): TextView = component

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            CountdownItemBinding(inflater.inflate(R.layout.item_countdown, parent, attach) as TextView)
    }
}

/** One time limit choice (item_time_limit). */
class TimeLimitItemBinding(val timeLimit: TextView) : ViewBinding {
    override fun getRoot(): TextView = timeLimit

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TimeLimitItemBinding(inflater.inflate(R.layout.item_time_limit, parent, attach) as TextView)
    }
}

/** One filter thumbnail of the camera carousel (item_camera_filter). */
class FilterItemBinding(private val rootView: ImageView) : ViewBinding {
    override fun getRoot(): ImageView = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FilterItemBinding(inflater.inflate(R.layout.item_camera_filter, parent, attach) as ImageView)
    }
}

/** One row of the sound list: step icon, name, duration and the clear cross. */
class SoundItemBinding(
    private val rootView: LinearLayout,
    val secondary: ImageView,
    val tertiary: AppCompatImageView,
    val extra: MaterialTextView,
    val basePath: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The sound selection screen: its list, back button and native ad. */
class SoundFragmentBinding(
    private val rootView: ConstraintLayout,
    val frameContainer: FrameLayout,
    val backButton: ImageView,
    val nativeAdView: com.veltelix.ads.NativeAdView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
