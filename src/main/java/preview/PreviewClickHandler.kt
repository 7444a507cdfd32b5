package preview

import app.util.showInterstitialThen
import player.VideoPlayerController as ContextHelper
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import saving.SaveViewModel
import app.video.save.VideoImportLambda
import app.util.FragmentExtensions
import app.util.FragmentHelper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder

/**
 * One class serves several callbacks: the action code is fixed at construction and chooses the
 * branch. Codes 0, 1 and the fallback return Unit; 2 to 6 return a value.
 */
class PreviewClickHandler(
    private val fragment: PreviewFragment,
    private val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                // Người dùng chọn hủy trong hộp thoại loại bỏ
                val params = hashMapOf("answer" to "cancel")
                FragmentHelper.logFragmentEvent(fragment, "click_discard_cancel_popup", params)
                Unit
            }
            1 -> {
                // Lưu kết quả xem trước
                val previewFragment = fragment
                FragmentHelper.logFragmentEvent(previewFragment, "click_save_preview_result", null)
                // These casts throw ClassCastException if the lazy values hold a different type.
                val saveViewModel = previewFragment.viewModel
                val item = previewFragment.filePath
                // The save runs inside the view model's launch, not on this call's stack.
                saveViewModel.viewModelScope.launch { VideoImportLambda(saveViewModel, item).importVideo() }
                Unit
            }
            // Throws if the fragment's args are not PreviewFragmentArgs.
            2 -> {
                // Đường dẫn video từ đối số
                fragment.sharedViewModel.videoPath
            }
            3 -> {
                // Mã bộ lọc từ đối số
                fragment.sharedViewModel.filterId
            }
            4 -> {
                // Tạo đối tượng trợ giúp với context của fragment
                ContextHelper(fragment.requireContext())
            }
            // The list holds one item, and 2 is passed unchanged.
            5 -> {
                // Tham số chứa mã bộ lọc
                ParametersHolder(arrayListOf<Any?>(fragment.playerPathHolder.filePath))
            }
            // Item clicks go through router type 0, which handles Video items.
            6 -> {
                // Khởi tạo adapter với việc xử lý mục được nhấp.
                VideoAdapter(PreviewClickRouter(fragment, 0))
            }
            else -> {
                // Người dùng xác nhận loại bỏ, hiển thị quảng cáo trước khi chạy tác vụ tiếp theo
                val params = hashMapOf("answer" to "discard")
                val previewFragment = fragment
                FragmentHelper.logFragmentEvent(previewFragment, "click_discard_cancel_popup", params)
                // The next step is passed as PreviewCallback code 1 and is not run here.
                previewFragment.showInterstitialThen("full_back_save", PreviewCallback(previewFragment, 1))
                Unit
            }
        }
    }
}
