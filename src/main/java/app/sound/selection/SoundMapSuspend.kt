/*
 * Derives selection state for the view model. One function marks the sounds matching a given id as
 * selected in a list; the other marks a matching filter and reports its position.
 */
package app.sound.selection

import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.Sound

suspend fun SoundViewModel.mapSoundSelection(state: Pair<List<Sound>, Boolean>, sound: Sound?): Pair<List<Sound>, Boolean> {
    return Pair(
        state.first.map { item ->
            val isSelected = item.id == sound?.id
            item.copy(
                isSelected = isSelected,
                duration = if (isSelected) sound?.duration ?: "" else item.duration
            )
        },
        state.second
    )
}

// Marks the filter matching the given one as selected and returns its index with the list
suspend fun SoundViewModel.mapFilterSelection(filter: Filter?, filters: List<Filter>): Pair<Int, List<Filter>> {
    var index = -1
    return if (filter != null && filters.isNotEmpty()) {
        val mapped = filters.mapIndexed { place, item ->
            if (item.id == filter.id) {
                // With duplicate ids the last match's index is kept; it stays -1 if nothing
                // matched.
                index = place
                item.copy(selected = true)
            } else {
                item
            }
        }
        Pair(index, mapped)
    } else {
        Pair(-1, emptyList())
    }
}
