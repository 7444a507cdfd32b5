/*
 * Holds a countdown item's binding and the callback its click is reported to.
 */
package app.camera.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CountdownItemBinding

class CountdownViewHolder(
    val binding: CountdownItemBinding,
    val onClickListener: CameraSelectionCallback
) : RecyclerView.ViewHolder(binding.root)
