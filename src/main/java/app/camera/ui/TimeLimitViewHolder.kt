/*
 * Holds a time-limit item's binding and the callback its click is reported to.
 */
package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.TimeLimitItemBinding

class TimeLimitViewHolder(
    val binding: TimeLimitItemBinding,
    val onClickListener: CameraSelectionCallback
) : RecyclerView.ViewHolder(binding.root)
