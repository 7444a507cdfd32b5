package app.filter.tasks

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.filter.FilterView
import app.util.loadUrl
import com.veltelix.pirates.team.dress.filter.data.model.FilterConfig
import ui.binding.UiBindingKeyboardBinding

/**
 * Stacks full-size image layers in layoutDefault. Child 0 is the base image, and each look tap
 * adds one layer on top.
 */
class KeyboardPanel(context: Context) : FilterView(context, null, 0) {

    private val binding: UiBindingKeyboardBinding =
        UiBindingKeyboardBinding.inflate(layoutInflater, this, true)
    private var keyboard: FilterConfig.DTIKeyboard? = null
    private var selectedIndex: Int = 0

    init {
        binding.keyboard.setOnKeyClick { key ->
            val imageView = binding.layoutDefault.getChildAt(selectedIndex)
            if (imageView is ImageView) {
                imageView.postUpdateKeyboard(key)
            }
        }
        binding.keyboard.setOnBackClick {
            // Removes the last layer added on top of the body image
            if (binding.layoutDefault.childCount > 1) {
                binding.layoutDefault.removeViewAt(binding.layoutDefault.childCount - 1)
            }
        }
        binding.keyboard.setOnOkClick {
            binding.keyboard.visibility = View.GONE
        }
        binding.imageViewRandom.setOnClickListener {
            val skins = keyboard?.skins ?: return@setOnClickListener
            if (skins.isNotEmpty()) {
                (binding.layoutDefault.getChildAt(0) as? ImageView)?.loadUrl(skins.random())
            }
        }
    }

    private fun setupLayoutDefault(keyboard: FilterConfig.DTIKeyboard) {
        val imageBody = ImageView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(-1, -1)
            it.scaleType = ImageView.ScaleType.FIT_CENTER
            // body must be non-empty, since first() throws on an empty list.
            it.loadUrl(keyboard.body.first())
        }
        binding.layoutDefault.apply {
            // Clears layers from a previous config before the new base image goes in.
            removeAllViews()
            addView(imageBody)
        }
        val skinViews = keyboard.skins.map {
            ImageView(binding.recyclerViewLook.context).apply {
                loadUrl(it)
            }
        }
        binding.recyclerViewLook.apply {
            setImageViews(skinViews)
            setOnImageClick { position ->
                binding.layoutDefault.addView(
                    ImageView(binding.recyclerViewLook.context).apply {
                        layoutParams = FrameLayout.LayoutParams(-1, -1)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        loadUrl(keyboard.skins[position])
                    }
                )
                // With selectedIndex 0 and children [base, new], children 2 and 3 do not exist, so
                // the safe calls skip them. selectedIndex then becomes 2.
                binding.layoutDefault.getChildAt(selectedIndex)?.setLayerEnabled(0)
                binding.layoutDefault.getChildAt(binding.layoutDefault.childCount - 1)
                    ?.setLayerEnabled(1)
                binding.layoutDefault.getChildAt(selectedIndex + 2)?.invisible()
                binding.layoutDefault.getChildAt(selectedIndex + 3)?.invisible()
                selectedIndex += 2
            }
        }
    }

    override suspend fun applyDataConfig(config: FilterConfig?) {
        super.applyDataConfig(config)
        // Configs of any other type are ignored.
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
