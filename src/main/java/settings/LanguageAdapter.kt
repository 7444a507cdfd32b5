package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.language_onboard.data.model.LanguageSelector
import com.veltelix.pirates.team.dress.filter.R
import ui.binding.StatusItemBinding

/**
 * The settings' and the onboarding's language list: one row per language with its own name and a
 * check mark on the checked one. Tapping a row goes to [onRowClick] (ClickHandler2 kind 9 in the
 * settings, 11 in the onboarding), which checks it and unchecks the others, so currentList always
 * holds the choice that the screen saves.
 */
class LanguageAdapter(
    diffCallback: DiffUtil.ItemCallback<LanguageSelector>,
    private val onRowClick: (LanguageSelector) -> Any?,
) : ListAdapter<LanguageSelector, LanguageAdapter.LanguageViewHolder>(diffCallback) {

    /** One language row: the name as label, the check mark as icon. */
    class LanguageViewHolder(val binding: StatusItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        val name = ViewBindings.findChildViewById(view, R.id.tv_language_name) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_language_name))
        val check = ViewBindings.findChildViewById(view, R.id.iv_language_check) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_language_check))
        val holder = LanguageViewHolder(StatusItemBinding(view as ConstraintLayout, name, check))
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onRowClick(getItem(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.label.text = item.language.displayName
        holder.binding.icon.visibility = if (item.isCheck) View.VISIBLE else View.INVISIBLE
    }
}
