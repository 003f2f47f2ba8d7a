package listscreen

import androidx.lifecycle.ViewModel
import app.poke.repository.PokeRepositoryImpl
import model.ArkDetail

/**
 * The entries of the repository's asset, all of them, read once when the view model is made.
 */
class ListViewModel(repository: PokeRepositoryImpl) : ViewModel() {
    val roles: List<ArkDetail> = repository.getPagerRoles(0, 0)
}
