package com.veltelix.pirates.team.dress.filter.ui.fragments.home.main_trending.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingData
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.LifecycleHost
import app.filter.tasks.ClickHandler2
import category.CategoryListViewModel
import category.ItemCategoryFragmentArgs
import category.TemplateAdapter
import databinding.ItemCategoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.showInterstitialThen
import app.util.collectInViewLifecycle

class ItemCategoryFragment : LifecycleHost<ItemCategoryBinding>() {

    private val args: ItemCategoryFragmentArgs by navArgs()

    /**
     * Category built from the navigation arguments
     */
    private val category: ItemCategory by lazy {
        val type = args.category
        // The value is the category's id. The order is always 0 here.
        ItemCategory( order = 0, value = type.id)
    }

    /**
     * ViewModel for this specific category
     */
    private val viewModel: CategoryListViewModel by viewModel {
        // The category, and so the navigation args, is read only when the ViewModel is first
        // requested. That has to happen after the fragment has its arguments.
        parametersOf(category)
    }

    override fun onViewCreatedHook() {
    }

    /**
     * Tapping an item goes through navigateToPreviewScreen, which carries that item's video on to
     * the reels.
     */
    private val itemAdapter by lazy { TemplateAdapter(::navigateToPreviewScreen) }

    private fun navigateToPreviewScreen(item: ItemCategory) {
        showInterstitialThen(
            "inter_template_submit"
        ) {
            // The template's sample video opens in the reels (ClickHandler2 kind 7: its event, its ad,
            // then the reels on that video), where its try now leads on to the camera.
            ClickHandler2(this, 7).invoke(item.video)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemCategoryBinding = ItemCategoryBinding.inflate(inflater, parent, false)

    override fun initViews() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = itemAdapter
            itemAnimator = DefaultItemAnimator()
            // Fixed size tells RecyclerView that adapter changes never resize the list itself, so
            // it can skip a full layout pass on item updates.
            setHasFixedSize(true)
        }
    }

    override fun observeData() {
        collectInViewLifecycle(viewModel.items, ::binItemList)
    }

    // Submit paging data to the item adapter
    private suspend fun binItemList(pagingData: PagingData<ItemCategory>) {
        // submitData suspends until the next PagingData arrives or the collecting scope is
        // cancelled, so each call holds the collector for its whole generation.
        itemAdapter.submitData(pagingData)
    }
}
