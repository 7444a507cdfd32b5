package preview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.veltelix.pirates.team.dress.filter.R
import com.veltelix.pirates.team.dress.filter.data.model.Filter

/** The camera's way to the filter screen for [filter], which reads it under "filter". */
data class PreviewFilterDirections(val filter: Filter) : NavDirections {
    override val actionId: Int get() = R.id.action_camera_to_filter
    override val arguments: Bundle get() = bundleOf("filter" to filter)
}
