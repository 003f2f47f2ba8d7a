/*
 * Builds both list view models for ViewModelProvider, each over the asset json named at
 * construction.
 */
package app.poke.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wiki.WikiListViewModel
import listscreen.ListViewModel

/**
 * Makes the list view models over the asset json named jsonAssetName.
 */
class PokeViewModelFactory(private val jsonAssetName: String) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch builds exactly the class asked for; any other
     * class throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        ListViewModel::class.java -> ListViewModel(PokeRepositoryImpl(jsonAssetName))
        WikiListViewModel::class.java -> WikiListViewModel(jsonAssetName)
        else -> throw IllegalArgumentException("unknown view model ${modelClass.name}")
    } as T
}
