package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import app.mixed.ComponentHolder

/**
 * Carries the click callback. The adapter passes it the bound CountdownSelector.
 */
class CountdownViewHolder(
    val binding: ComponentHolder,
    val onClickListener: CameraSelectionCallback
) : RecyclerView.ViewHolder(binding.root)
