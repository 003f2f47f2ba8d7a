/*
 * Supplies the pet list screen as composable values. petListScreenLambda builds a list view model
 * from one JSON asset and passes it to ListScreens.ListScreen with roleItemLambda as the row
 * renderer. PetListScreenSlot wraps any content in a box that fills the available space.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.poke.repository.PokeViewModelFactory
import listscreen.ListScreens
import listscreen.ListViewModel
import model.ArkDetail

object PetListScreenLambdas {

    /**
     * The Dp size argument is accepted to match the row signature but is ignored. Each row renders
     * from the role alone.
     */
    val roleItemLambda: @Composable (ArkDetail, Dp) -> Unit = { role, size ->
        PetListItem(role)
    }

    /**
     * A new factory is built on every composition. viewModel returns the instance already stored
     * under the same key, so the factory is only used the first time.
     */
    val petListScreenLambda: @Composable () -> Unit = {
        val viewModelFactory = PokeViewModelFactory(jsonAssetName = "json/creationmagic_pet_food.json")
        // The asset path doubles as the ViewModel key
        val viewModel: ListViewModel = viewModel(key = "json/creationmagic_pet_food.json", factory = viewModelFactory)
        ListScreens.ListScreen(viewModel, 1, true, roleItemLambda)
    }

    /** Hosts the pet list over the whole tab. */
    @Composable
    fun PetListScreenSlot(content: @Composable () -> Unit) {
        Box(Modifier.fillMaxSize()) { content() }
    }
}
