package preview

import android.view.View
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import ui.binding.PlayerBinding

/**
 * Thu thập các giá trị khả năng hiển thị tải.
 */
class LoadingVisibilityCollector(
    private val fragment: PreviewFragment
) : suspend (Boolean) -> Unit {
    /**
     * Throws NullPointerException if a value arrives while the fragment's binding is null.
     */
    override suspend fun invoke(isLoading: Boolean) {
        (fragment.binding!! as PlayerBinding).statusBanner.root.visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

}
