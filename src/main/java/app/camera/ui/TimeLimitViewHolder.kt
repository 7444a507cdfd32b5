package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import app.mixed.TimeLimitHolder

/**
 * Carries the click callback. The adapter passes it the bound TimeLimitSelector.
 */
class TimeLimitViewHolder(
    val binding: TimeLimitHolder,
    val onClickListener: CameraSelectionCallback
) : RecyclerView.ViewHolder(binding.root)
