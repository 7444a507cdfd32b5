/*
 * Shows Sound items in a RecyclerView, building each row's binding by hand from the inflated
 * layout and styling rows for the "none" entry and for the selected entry. A full bind stores the
 * item on the holder and sets a click listener that forwards unselected items to the holder's
 * ClickHandler2. A "duration_changed" payload rewrites only the duration label, using that stored
 * item. Item changes are diffed with FilterDiffCallback(9).
 */
package app.sound.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter
import ui.binding.SoundItemBinding
import app.filter.tasks.ClickHandler2
import adapter.FilterDiffCallback
import androidx.core.content.ContextCompat
import app.util.makeGone
import app.util.makeVisible
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView

class SoundAdapter(
    private val clickListener: ClickHandler2
) : ListAdapter<Sound, SoundViewHolder>(FilterDiffCallback(9)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558619, parent, false)

        // Look up each child view, remembering the id that was checked last
        var missingId = 2131362370
        val imageView = ViewBindings.findChildViewById(view, 2131362370) as ImageView?
        if (imageView != null) {
            missingId = 2131362374
            val iconView = ViewBindings.findChildViewById(view, 2131362374) as AppCompatImageView?
            if (iconView != null) {
                missingId = 2131362859
                if (ViewBindings.findChildViewById(view, 2131362859) as ProgressBar? != null) {
                    missingId = 2131363082
                    val firstText = ViewBindings.findChildViewById(view, 2131363082) as MaterialTextView?
                    if (firstText != null) {
                        missingId = 2131363083
                        val secondText = ViewBindings.findChildViewById(view, 2131363083) as MaterialTextView?
                        if (secondText != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with ClassCastException.
                            val binding = SoundItemBinding(view as LinearLayout, imageView, iconView, firstText, secondText)
                            return SoundViewHolder(binding, clickListener)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then names that view: a missing
        // icon, for example, leaves it at the icon's id, which was set just before that lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Only the last payload is read; with no payloads, or with a last payload other than
     * "duration_changed", the row gets a full bind.
     */
    override fun onBindViewHolder(holder: SoundViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val payload = payloads.last()
            if (payload == "duration_changed") {
                // Only the elapsed time changed: refresh the duration label alone
                val sound = getItem(position)
                // Joins the new item's duration with the duration held from the last full bind,
                // e.g. "0:05" and "1:15" give "0:05 / 1:15"; holder.sound itself is left
                // unchanged.
                holder.binding.basePath.text = sound.duration + " / " + (holder.sound?.duration ?: "")
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val sound = getItem(position)
        // Stored so a later partial bind can read the duration this row was fully bound with.
        holder.sound = sound

        with(holder.binding) {
            // The "none" row shows the localized none label and hides the duration label and the
            // secondary icon; other rows show both again and reset name and duration, since rows
            // are recycled.
            if (sound.isNone) {
                tertiary.setImageResource(R.drawable.ic_step_two)
                extra.text = holder.itemView.context.getString(R.string.none)
                basePath.makeGone()
                secondary.makeGone()
            } else {
                tertiary.setImageResource(R.drawable.ic_step_one)
                basePath.makeVisible()
                secondary.makeVisible()
                extra.text = sound.name()
                basePath.text = sound.duration
            }

            // Selection changes the icon background, row colour, label colour and cross image;
            // each branch sets all four so a recycled row loses its earlier look.
            if (sound.isSelected) {
                tertiary.background =  ContextCompat.getDrawable(tertiary.context, R.drawable.bg_ic_item_selected)
                root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorOpacity30))
                extra.setTextColor(ContextCompat.getColor(extra.context, R.color.colorWhiteBfbfbf))
                secondary.setImageResource(R.drawable.img_cross_selected)
            } else {
                tertiary.background =
                    ContextCompat.getDrawable(tertiary.context, R.drawable.bg_ic_item)
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        android.R.color.transparent
                    )
                )
                extra.setTextColor(ContextCompat.getColor(extra.context, R.color.colorWhite))
                secondary.setImageResource(R.drawable.img_cross)
            }
            // The listener holds this bind's sound; clicks on the selected entry do nothing.
            holder.itemView.setOnClickListener {
                if (!sound.isSelected) {
                    holder.soundClickListener(sound)
                }
            }
        }
    }
}
