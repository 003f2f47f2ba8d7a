/*
 * Picks one creature to guess and shows its picture, a text field and a button. The target is
 * chosen once, when the screen enters composition, by matching the preset names against the pet
 * food asset. The button compares the typed name with the target's and, on a match, sets the
 * target's tamed state, which ArkDetail saves in the preferences.
 */
package toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.poke.repository.PokeRepositoryImpl
import game.GameConfig
import image.AsyncImage
import model.ArkDetail
import org.json.JSONObject
import widgets.TitleBar

/**
 * wiki_guess: the picture of the first preset creature not yet tamed; guessing its name tames it.
 */
object ToolbarScreen {
    @Composable
    fun show() {
        // Not keyed, so a capture does not move on to the next creature until the screen is
        // composed anew. A preset name missing from the asset gets an entry with a blank icon, so
        // its picture stays empty. If every preset is tamed, the first one is shown; with no
        // presets, nothing is drawn.
        val target = remember {
            val pets = PokeRepositoryImpl("json/creationmagic_pet_food.json").getPagerRoles(0, 0)
            GameConfig.presetNames
                .map { name -> pets.firstOrNull { it.name == name } ?: ArkDetail(JSONObject().put("name", name)) }
                .let { list -> list.firstOrNull { !it.tamedState().value } ?: list.firstOrNull() }
        } ?: return
        val guess = remember { mutableStateOf("") }
        val message = remember { mutableStateOf("") }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TitleBar("猜一猜")
            Text(GameConfig.guessHint, Modifier.padding(12.dp))
            // aspectRatio takes width over height, so an imageRatio of 1.5 makes a 300dp wide
            // image 450dp tall.
            AsyncImage(target.icon, Modifier.fillMaxWidth().aspectRatio(1 / GameConfig.imageRatio), contentScale = GameConfig.contentScale)
            TextField(guess.value, { guess.value = it }, Modifier.fillMaxWidth())
            Button(onClick = {
                if (guess.value.trim() == target.name) {
                    target.tamedState().value = true
                    message.value = GameConfig.captureMessage(target.name)
                } else {
                    message.value = "不对哦，再猜一次"
                }
            }, Modifier.padding(12.dp)) { Text(GameConfig.captureLabel) }
            if (message.value.isNotEmpty()) Text(message.value, Modifier.padding(12.dp))
        }
    }
}
