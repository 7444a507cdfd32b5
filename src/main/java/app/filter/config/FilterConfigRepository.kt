package app.filter.config

import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.Video

/**
 * The filters, sounds and sample videos that the screens offer. Koin binds the asset-backed
 * repository under this type too (ModuleConfigurator), and the sound list reads it.
 */
interface FilterConfigRepository {
    fun loadFilters(): List<Filter>
    fun loadSounds(): List<Sound>
    fun loadVideos(): List<Video>
}
