package app.outfit2

import androidx.navigation.fragment.navArgs
import app.dialog.ShareDialogArgs
import app.guideline.GuidelineFragmentArgs
import app.reels.ReelsFragmentArgs
import com.veltelix.pirates.team.dress.filter.ui.dialog.ShareDialog
import com.veltelix.pirates.team.dress.filter.ui.fragments.guideline.GuidelineFragment

// The screens' navigation arguments as SwitchProvider kinds 2, 6 and 22 read them (a lazy value and
// its video path); a video's path is its full address.
val GuidelineFragment.args: Lazy<GuidelineFragmentArgs> get() = navArgs()
val ShareDialog.args: Lazy<ShareDialogArgs> get() = navArgs()
val ReelsFragmentArgs.value: ReelsFragmentArgs get() = this
val GuidelineFragmentArgs.videoPath: String get() = video.videoUrl()
val ReelsFragmentArgs.videoPath: String get() = video.videoUrl()
