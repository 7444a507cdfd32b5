/*
 * One DiffUtil.ItemCallback serves many list types, with kind choosing the model type that both
 * items are cast to; a kind that does not match the list's items throws ClassCastException on the
 * first comparison. Item identity rests on one key field per kind, such as id, path, image URL,
 * country code or duration, while content checks mostly use the type's equality. Only kind 9
 * supplies a change payload; all other kinds defer to the base class.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.veltelix.pirates.team.dress.filter.data.model.CountdownSelector
import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.GuidelineItem
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.TimeLimitSelector
import com.veltelix.pirates.team.dress.filter.data.model.Video
import com.veltelix.pirates.team.dress.filter.data.model.VideoAds
import com.veltelix.pirates.team.dress.filter.data.model.VideoLocal
import com.veltelix.pirates.team.dress.filter.data.model.filter.Quiz
import com.language_onboard.data.model.LanguageSelector

// kind selects the item type this callback compares
class FilterDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(old: T, new: T): Boolean = when (kind) {
        0 -> (old as String) == new as String
        1 -> (old as Quiz) == new as Quiz
        2 -> (old as Filter) == new as Filter
        // Kind 3 compares by reference, so an equal but newly built GuidelineItem counts as
        // changed and is rebound.
        3 -> (old as GuidelineItem) === new as GuidelineItem
        4 -> (old as VideoLocal) == new as VideoLocal
        5 -> (old as Video) == new as Video
        6 -> (old as Video) == new as Video
        7 -> (old as VideoAds) == new as VideoAds
        8 -> (old as LanguageSelector) == new as LanguageSelector
        9 -> (old as Sound) == new as Sound
        10 -> (old as LanguageSelector) == new as LanguageSelector
        11 -> (old as Filter) == new as Filter
        // The countdown item is compared by reference, and the selection flag is compared by
        // value.
        12 -> (old as CountdownSelector).countDownItem === (new as CountdownSelector).countDownItem && old.isSelected == new.isSelected
        else -> (old as TimeLimitSelector).timeLimit === (new as TimeLimitSelector).timeLimit && old.selected == new.selected
    }

    override fun areItemsTheSame(old: T, new: T): Boolean = when (kind) {
        0 -> (old as String) == new as String
        1 -> (old as Quiz).imageUrl == (new as Quiz).imageUrl
        2 -> (old as Filter).id == (new as Filter).id
        // The image is compared by reference, not by equality.
        3 -> (old as GuidelineItem).image === (new as GuidelineItem).image
        4 -> (old as VideoLocal).path == (new as VideoLocal).path
        5 -> (old as Video).id == (new as Video).id
        6 -> (old as Video).id == (new as Video).id
        // Both items must hold a video. Two entries without a video never match, so DiffUtil
        // treats them as a removal plus an insertion.
        7 -> (old as VideoAds).isVideoNotNull() && (new as VideoAds).isVideoNotNull() && old.video?.id == new.video?.id
        8 -> (old as LanguageSelector).language.countryCode == (new as LanguageSelector).language.countryCode
        9 -> (old as Sound).id == (new as Sound).id
        10 -> (old as LanguageSelector).language.countryCode == (new as LanguageSelector).language.countryCode
        11 -> (old as Filter).id == (new as Filter).id
        // Matching on duration alone means two selectors with the same duration count as the same
        // row.
        12 -> (old as CountdownSelector).countDownItem.duration == (new as CountdownSelector).countDownItem.duration
        else -> (old as TimeLimitSelector).timeLimit.duration == (new as TimeLimitSelector).timeLimit.duration
    }

    override fun getChangePayload(old: T, new: T): Any? = when (kind) {
        // If only the duration changed, the payload is "duration_changed"; if the selection
        // changed as well, or the duration did not change, null forces a full rebind. Example:
        // durations 30 to 45 with both unselected gives "duration_changed", while 30 to 45 with
        // the selection turned on gives null.
        9 -> if ((old as Sound).duration != (new as Sound).duration && old.isSelected != new.isSelected) null else if (old.duration != new.duration) "duration_changed" else null
        else -> super.getChangePayload(old, new)
    }
}
