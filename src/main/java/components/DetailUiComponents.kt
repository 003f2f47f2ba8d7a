/*
 * Compose pieces that turn an entry's JSON into creatures the user can tap. Both read a named
 * array of objects from the entry and wrap each object in ArkDetail. Both pass the tapped
 * ArkDetail to the caller's callback, and neither keeps any state of its own. creatureCard lays
 * the creatures out in its own row that scrolls sideways, with cards showing an icon over a name.
 * creatureLabel adds inline labels to a row that the caller owns.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanmetec.component.readObjectList
import image.AsyncImage
import model.ArkDetail
import org.json.JSONObject
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography

object DetailUiComponents {
    /**
     * The creatures the entry names under "creatures", side by side, each its icon over its name.
     * A tap hands that creature to selectCreatureCallback. Nothing is drawn when there are none.
     */
    @Composable
    fun creatureCard(arkDetailJson: JSONObject, selectCreatureCallback: (ArkDetail) -> Unit) {
        // readObjectList skips array items that are not objects and gives an empty list when the
        // key is missing. So a malformed entry simply shows fewer creatures.
        val creatures = arkDetailJson.readObjectList("creatures").map { ArkDetail(it) }
        // Returning early leaves no Row at all, so an entry without creatures takes no space in
        // the caller's layout.
        if (creatures.isEmpty()) return
        // The row scrolls sideways instead of wrapping, so any number of creatures fits on one
        // line, 6 dp apart.
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            creatures.forEach { creature ->
                Column(
                    Modifier
                        .clip(AppTheme.shapes.large)
                        .clickable { selectCreatureCallback(creature) }
                        .padding(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AsyncImage(creature.icon, Modifier.size(48.dp))
                    Text(creature.name, color = AppTheme.colors.onBackground, style = AppTheme.typography.caption)
                }
            }
        }
    }

    /**
     * One label in the row for each entry the entry names under "relates": the drawable (none
     * when 0), then the label and the entry's name. A tap hands that entry to
     * selectCreatureCallback.
     */
    @Composable
    fun creatureLabel(
        scope: RowScope,
        arkDetailJson: JSONObject,
        labelDrawable: Int,
        label: String,
        selectCreatureCallback: (ArkDetail) -> Unit,
    ) {
        // Unlike creatureCard, this puts one Row per entry straight into the caller's RowScope.
        // When the list is empty it draws nothing of its own.
        arkDetailJson.readObjectList("relates").map { ArkDetail(it) }.forEach { entry ->
            Row(
                with(scope) { Modifier.align(Alignment.CenterVertically) }
                    .padding(3.dp)
                    .clip(AppTheme.shapes.large)
                    .background(AppTheme.colors.background.copy(alpha = 0.8f))
                    .clickable { selectCreatureCallback(entry) }
                    .padding(start = 6.dp, end = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 0 means no icon; any other value must be a drawable id that painterResource can
                // load.
                if (labelDrawable != 0) {
                    Image(painterResource(labelDrawable), null, Modifier.size(16.dp))
                }
                // label is a plain prefix with no separator: label "Eats: " and name "Rex" show
                // "Eats: Rex".
                Text("$label${entry.name}", color = AppTheme.colors.onBackground, style = AppTheme.typography.caption)
            }
        }
    }
}
