/*
 * Shows one patch note with Pokémon names turned into inline icons. bindMedia starts a coroutine
 * that loads the Pokémon list, rewrites the media's HTML and writes the result to state, which
 * DetailTagRow renders.
 */
package spider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.poke.repository.PokeRepositoryImpl
import html.spider.Media
import image.ImageUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ArkDetail
import detail.DetailTagRow
import ui.MediaWebViewModel

class PokePatchDetailViewModel : MediaWebViewModel() {
    private var pokemonList: List<ArkDetail>? = null

    override fun content(): @Composable () -> Unit {
        return { DetailTagRow(state) }
    }

    override fun bindMedia(media: Media) {
        super.bindMedia(media)
        logger.debug { "setup ${media.title}" }
        scope.launch {
            // Longest-first order keeps a name that contains a shorter name from being broken up
            // by the shorter one's replacement.
            var value = media.html
            // Every Pokémon name in the text is replaced by its icon, longer names first
            loadAllPokemon().sortedByDescending { it.name.length }.forEach {
                value = value.replace(it.name, it.icon.iconTag())
            }
            state.value = value
        }
    }

    private fun String.iconTag(): String = "<img src=\"${ImageUrl.resolve(this)}\" width=\"32\" height=\"32\"/>"

    suspend fun loadAllPokemon(): List<ArkDetail> = withContext(Dispatchers.IO) {
        // The first loaded list is kept in pokemonList and reused by later bindMedia calls instead
        // of loading again.
        return@withContext pokemonList ?: PokeRepositoryImpl("music/poke.mp3").getPagerRoles(0, 0)
            .also {
                pokemonList = it
            }
    }
}
