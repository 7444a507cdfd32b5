/*
 * Reads three JSON config lists (filters, sounds and videos) and parses them with Moshi. Each list
 * comes first from a config store key and, when that value is empty, from the bundled asset
 * "<key>.json". Any failure gives an empty list. Filter parsing adds a polymorphic adapter keyed
 * on a "type" field, so each FilterConfig entry becomes its labelled subclass; sounds and videos
 * use only the Kotlin reflection adapter. readAsset is the shared fallback and returns "" on
 * error, so a missing asset reaches the parser and ends as an empty list.
 */
package app.filter.config

import android.content.Context
import android.util.Log

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import com.veltelix.pirates.team.dress.filter.data.model.Filter
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import com.veltelix.pirates.team.dress.filter.data.model.Sound
import com.veltelix.pirates.team.dress.filter.data.model.TypeOfConfig
import com.veltelix.pirates.team.dress.filter.data.model.Video

import config.ConfigStore

import java.lang.reflect.Type

/** Loads filter, sound and video configs from the config store, falling back to bundled JSON assets. */
class AssetFilterConfigRepository(
    @JvmField val context: Context,
    @JvmField val configStore: ConfigStore,
) : FilterConfigRepository {
    /**
     * Builds the label and subtype lists one pair at a time, taking each label from TypeOfConfig
     * and checking it against the labels already added. It then folds the pairs into the factory
     * and chains the remaining eight subtypes.
     */
    override fun loadFilters(): List<Filter> {
        return try {
            // A non-empty store value always wins over the asset, even if it is malformed; bad
            // JSON then lands in the catch and yields an empty list.
            val json = configStore.getString("config_filters").ifEmpty { readAsset("config_filters") }
            // Subtype labels must be non-null and unique
            val baseLabels = emptyList<String>()
            val baseSubtypes = emptyList<Type>()
            // A null id throws here, and the catch below turns that into an empty filter list.
            val outfitLabel = TypeOfConfig.MY_OUTFIT.id ?: throw NullPointerException("label == null")
            if (outfitLabel in baseLabels) throw IllegalArgumentException("Labels must be unique.")
            val outfitLabels = ArrayList(baseLabels)
            outfitLabels.add(outfitLabel)
            val outfitSubtypes = ArrayList(baseSubtypes)
            outfitSubtypes.add(FilterConfig.OptionOutfit::class.java)
            val weddingLabel = TypeOfConfig.OUTFIT_WEDDING.id ?: throw NullPointerException("label == null")
            if (weddingLabel in outfitLabels) throw IllegalArgumentException("Labels must be unique.")
            val labels = ArrayList(outfitLabels)
            labels.add(weddingLabel)
            val subtypes = ArrayList(outfitSubtypes)
            subtypes.add(FilterConfig.OutfitWedding::class.java)
            // The cast is unchecked because subtypes holds plain Type values, but each entry added
            // above is a FilterConfig subclass.
            @Suppress("UNCHECKED_CAST")
            val polymorphicFactory = labels.zip(subtypes).fold(PolymorphicJsonAdapterFactory.of(FilterConfig::class.java, "type")) { factory, (label, subtype) -> factory.withSubtype(subtype as Class<out FilterConfig>, label) }
                .withSubtype(FilterConfig.ThisOrThat::class.java, TypeOfConfig.THIS_OR_THAT.id)
                .withSubtype(FilterConfig.TapBattleChallenge::class.java, TypeOfConfig.TAP_BATTLE_CHALLENGE.id)
                .withSubtype(FilterConfig.BattleRound::class.java, TypeOfConfig.BATTLE_ROUND.id)
                .withSubtype(FilterConfig.DTIKeyboard::class.java, TypeOfConfig.DTI_KEYBOARD.id)
                .withSubtype(FilterConfig.Ranking::class.java, TypeOfConfig.RANKING.id)
                .withSubtype(FilterConfig.ImageMatcher::class.java, TypeOfConfig.IMAGE_MATCHER.id)
                .withSubtype(FilterConfig.DressJess::class.java, TypeOfConfig.DRESS_JESS.id)
                .withSubtype(FilterConfig.SquidKeyboard::class.java, TypeOfConfig.SQUID_KEYBOARD.id)
            // Moshi consults factories in the order added, so FilterConfig lookups reach the
            // polymorphic factory before the reflection one.
            val builder = Moshi.Builder()
            builder.add(polymorphicFactory)
            builder.add(KotlinJsonAdapterFactory())
            val type = Types.newParameterizedType(List::class.java, Filter::class.java)
            // fromJson can return null, for example for a JSON literal null; the next line maps
            // that to an empty list.
            val filters = builder.build().adapter<List<Filter>>(type, emptySet(), null).fromJson(json) as List<Filter>?
            (filters ?: emptyList()).also { Log.d("TAG::", it.toString()) }
        } catch (e: Exception) {
            // Parse errors, missing labels and asset failures all end here and are swallowed.
            Log.d("TAG::", "getFilters: $e")
            e.printStackTrace()
            emptyList()
        }
    }

    override fun loadSounds(): List<Sound> {
        return try {
            val json = configStore.getString("config_sounds").ifEmpty { readAsset("config_sounds") }
            val type = Types.newParameterizedType(List::class.java, Sound::class.java)
            val builder = Moshi.Builder()
            builder.add(KotlinJsonAdapterFactory())
            val sounds = builder.build().adapter<List<Sound>>(type, emptySet(), null).fromJson(json) as List<Sound>?
            (sounds ?: emptyList()).also { Log.d("TAG::", "getSounds: $it") }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("TAG::", "getSounds: $e")
            emptyList()
        }
    }

    /**
     * Parses the videos like the sounds, then overwrites each id with its 1-based position. For
     * example, three entries get ids 1, 2 and 3 whatever the JSON held.
     */
    override fun loadVideos(): List<Video> {
        return try {
            val json = configStore.getString("config_videos").ifEmpty { readAsset("config_videos") }
            val type = Types.newParameterizedType(List::class.java, Video::class.java)
            val builder = Moshi.Builder()
            builder.add(KotlinJsonAdapterFactory())
            val videos = builder.build().adapter<List<Video>>(type, emptySet(), null).fromJson(json) as List<Video>?
            (videos ?: emptyList()).mapIndexed { index, video ->
                video.copy(id = index + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Opens "<name>.json" from the app assets and reads it as text. use closes both the stream and
     * the reader, and any failure returns "".
     */
    fun readAsset(name: String): String = try {
        context.assets.open("$name.json").use { stream ->
            stream.bufferedReader().use { it.readText() }
        }
    } catch (e: Exception) { e.printStackTrace(); "" }
}
