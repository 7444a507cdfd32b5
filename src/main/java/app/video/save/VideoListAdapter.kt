/*
 * Shows saved videos in a list. Each row loads its thumbnail from the video path and shows the
 * video date as abbreviated month, two-digit day and four-digit year, using the device locale.
 * List changes are diffed by FilterDiffCallback(4). Rows are made by inflating video_item and
 * checking three required children, and each bound row gets a click handler built from its holder
 * and item.
 */
package app.video.save

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import adapter.ClickHandler
import adapter.FilterDiffCallback
import ui.binding.StatusItemBinding
import app.util.ImageLoader
import app.util.ViewClickHelper
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Locale

class VideoListAdapter(
    val onItemClick: (VideoLocal) -> Any?
) : ListAdapter<VideoLocal, VideoViewHolder>(FilterDiffCallback(4)) {
    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val videoLocal = getItem(position)
        val binding = holder.binding
        ImageLoader.load(binding.icon, videoLocal.path)
        val date = videoLocal.date
        // If formatting throws, for example when date is not a type SimpleDateFormat can format,
        // the label is set to an empty string.
        val formatted = try {
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.label.setText(formatted)
        // The listener is set again on every bind, so a recycled row's click refers to the item it
        // shows now.
        ViewClickHelper.setClickListener(binding.rootView, ClickHandler(2, holder, videoLocal))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false)
        // Each required child view is looked up before the binding is built
        var missingId = 2131361991
        // missingId is moved forward before each lookup, so the exception names the first absent
        // child. The card is only checked for presence and is not kept in the binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361991) as MaterialCardView? != null) {
            missingId = 2131362377
            val icon = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362377) as ImageView?
            if (icon != null) {
                missingId = 2131363073
                val label = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363073) as MaterialTextView?
                if (label != null) {
                    return VideoViewHolder(
                        StatusItemBinding(view as ConstraintLayout, icon, label),
                        onItemClick
                    )
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the card exists but the icon
        // does not, missingId still holds the icon's ID.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }
}
