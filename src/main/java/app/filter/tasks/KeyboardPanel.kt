/*
 * Shows a keyboard-style dress-up panel. applyDataConfig takes a keyboard config, preloads all of
 * its image lists, and then rebuilds a layered image stack whose bottom child is the first body
 * image. Picks from the skin list add full-size layers on top of that stack. A separate random
 * button reloads the bottom layer with a random skin.
 */
package app.filter.tasks

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import app.filter.FilterView
import app.util.loadUrl
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import ui.binding.UiBindingKeyboardBinding

class KeyboardPanel(context: Context) : FilterView(context, null, 0) {

    internal val binding: UiBindingKeyboardBinding =
        UiBindingKeyboardBinding.inflate(layoutInflater, this, true)
    internal var keyboard: FilterConfig.DTIKeyboard? = null
    /** Outfit layers that typed keys have stacked on the base image; back removes the newest. */
    internal var imageCount = 0

    init {
        // Keys type the name and stack a random outfit layer; back and OK are the ThunkHandler kinds.
        binding.keyboard.onKeyClick = FunctionHandler(0, this, binding.keyboard)
        binding.keyboard.onBackClick = ThunkHandler(this, 0)
        binding.keyboard.onOkClick = ThunkHandler(this, 1)
        binding.imageViewRandom.setOnClickListener {
            // Before any config arrives, keyboard is null and the tap does nothing. The isNotEmpty
            // check guards random(), which throws on an empty list.
            val skins = keyboard?.skins ?: return@setOnClickListener
            if (skins.isNotEmpty()) {
                (binding.layoutDefault.getChildAt(0) as? ImageView)?.loadUrl(skins.random())
            }
        }
    }

    /**
     * Clears every earlier layer first. body must hold at least one URL, because first() throws on
     * an empty list. The -1 values are MATCH_PARENT, so each layer fills the frame.
     */
    private fun setupLayoutDefault(keyboard: FilterConfig.DTIKeyboard) {
        val imageBody = ImageView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(-1, -1)
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            it.loadUrl(keyboard.body.first())
        }
        binding.layoutDefault.apply {
            removeAllViews()
            addView(imageBody)
        }
        imageCount = 0
        // The picker views are built in the same order as keyboard.skins, so the position passed
        // to onImageClick indexes that list directly. For example, tapping the third thumbnail
        // adds skins[2] as a new top layer, drawn over the earlier children.
        val skinViews = keyboard.skins.map {
            ImageView(binding.recyclerViewLook.context).apply {
                loadUrl(it)
            }
        }
        binding.recyclerViewLook.apply {
            imageViews = skinViews
            onImageClick = { position, _ ->
                binding.layoutDefault.addView(
                    ImageView(binding.recyclerViewLook.context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        loadUrl(keyboard.skins[position])
                    }
                )
            }
        }
    }

    override suspend fun applyDataConfig(config: FilterConfig) {
        super.applyDataConfig(config)
        // Configs of any other type are ignored without error, and the previous keyboard and
        // layers stay in place.
        val keyboard = config as? FilterConfig.DTIKeyboard ?: return
        this.keyboard = keyboard
        val allItems =
            keyboard.body +
                    keyboard.faces +
                    keyboard.skins +
                    keyboard.shirts +
                    keyboard.shoes +
                    keyboard.dresses
        loadImages(allItems)
        setupLayoutDefault(keyboard)
    }

}
