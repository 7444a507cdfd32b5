package preview

import app.util.showInterstitialThen
import app.dispatch4.DispatchRunnable
import android.view.View
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import ui.binding.PlayerBinding
import app.util.FragmentExtensions

/**
 * Thu thập các thay đổi về trạng thái lưu trữ.
 */
class SaveStateCollector(
    private val fragment: PreviewFragment
) : suspend (Pair<Boolean, String?>) -> Unit {
    /**
     * binding!! throws if this runs while the fragment has no binding.
     */
    override suspend fun invoke(value: Pair<Boolean, String?>) {
        val (isSaving, errorMessage) = value

        // Hiển thị hoặc ẩn lớp phủ tải dựa trên trạng thái lưu.
        (fragment.binding!! as PlayerBinding).statusBanner.root.visibility = if (isSaving) View.GONE else View.VISIBLE

        // The message resource is chosen only by the isSaving flag; errorMessage does not affect
        // it.
        val messageResId = if (isSaving) 2132017606 else 2132017605
        FragmentExtensions.showMessage(fragment, (fragment.binding!! as PlayerBinding).rootView, fragment.getString(messageResId))
        if (isSaving) {
            // The interstitial is shown only when isSaving is true. errorMessage is forwarded to
            // DispatchRunnable code 20.
            fragment.showInterstitialThen("full_save", DispatchRunnable(20, fragment, errorMessage))
        }
    }
}
