package app.filter.tasks

import category.CategoryListViewModel
import filter.ui2.FilterOwnerProvider
import org.koin.core.parameter.ParametersHolder

/** The item category screen's view model, its owner producer and parameters, under the names the navigation lambda uses. */
typealias ItemCategoryViewModel = CategoryListViewModel
typealias ItemCategoryOwnerProvider = FilterOwnerProvider
typealias ItemCategoryParameters = () -> ParametersHolder
