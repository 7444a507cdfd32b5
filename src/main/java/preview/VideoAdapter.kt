/*
 * Shows Video items in a ListAdapter that diffs submitted lists with FilterDiffCallback, binding
 * each item's text fields and thumbnail into a ListItemBinding row. onCreateViewHolder inflates
 * the row layout and checks every required child view before building the binding. Each new holder
 * carries the PreviewClickRouter given to the adapter.
 */
package preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.veltelix.pirates.team.dress.filter.data.model.Video
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import ui.binding.ListItemBinding
import adapter.FilterDiffCallback
import app.outfit2.DispatchingClickListener
import app.util.ImageLoader

class VideoAdapter(private val onItemClicked: PreviewClickRouter) :
    ListAdapter<Video, VideoViewHolder>(FilterDiffCallback(6)) {

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // A new listener capturing this holder and item is set on every bind, so a recycled
            // row never keeps the previous item's listener.
            rootView.setOnClickListener(DispatchingClickListener(7, holder, item))
            subtitleUsenet.text = item.heart
            titleUsenet.text = item.credit
            titleStatuses.text = item.caption
            ImageLoader.load(iconStatuses, item.thumbnailUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558622, parent, false)
        // Look up each child view by ID; the first one missing is reported
        var missingId = 2131361991
        // missingId is advanced just before each lookup, so when the chain stops it names the view
        // that failed; for example, if the icon lookup returns null, the message reports the ID
        // set at the second step.
        if (ViewBindings.findChildViewById(view, 2131361991) as MaterialCardView? != null) {
            missingId = 2131362377
            val icon = ViewBindings.findChildViewById(view, 2131362377) as ImageView?
            if (icon != null) {
                missingId = 2131363069
                val titleText = ViewBindings.findChildViewById(view, 2131363069) as MaterialTextView?
                if (titleText != null) {
                    missingId = 2131363072
                    val subtitleText = ViewBindings.findChildViewById(view, 2131363072) as MaterialTextView?
                    if (subtitleText != null) {
                        missingId = 2131363076
                        val valueText = ViewBindings.findChildViewById(view, 2131363076) as MaterialTextView?
                        if (valueText != null) {
                            val rootLayout = view as ConstraintLayout
                            val binding = ListItemBinding(rootLayout, icon, titleText, subtitleText, valueText, 1)
                            return VideoViewHolder(binding, onItemClicked)
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
