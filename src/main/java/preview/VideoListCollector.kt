package preview

import android.view.View
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.ui.fragments.preview.PreviewFragment
import ui.binding.PlayerBinding

/**
 * Thu thập các thay đổi trong danh sách video.
 */
class VideoListCollector(
    private val fragment: PreviewFragment
) : suspend (List<Video>) -> Unit {
    /**
     * The list is submitted even when it is empty. ListAdapter diffs against the previous list, so
     * an empty list removes every row.
     */
    override suspend fun invoke(value: List<Video>) {
        // Hiển thị hoặc ẩn danh sách phát dựa trên việc danh sách có trống hay không.
        (fragment.binding!! as PlayerBinding).playlist.visibility =
            if (value.isEmpty()) View.GONE else View.VISIBLE

        // Gửi danh sách video mới đến adapter.
        (fragment.playlistAdapter.value as VideoAdapter).submitList(value)
    }

}
