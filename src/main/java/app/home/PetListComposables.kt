/*
 * Renders one pet list row and the screen that hosts the list. Each row shows the item's icon
 * beside its name, with a second line read from the item's JSON field name_exif. Tapping a row
 * sends the item through EventBus under the wiki_detail event. PetListScreen only places
 * petListScreenLambda inside the slot that PetListScreenLambdas provides.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.lanmetec.component.readString
import image.AsyncImage
import model.ArkDetail
import theme.AppTheme
import theme.colors
import theme.shapes

@Composable
fun PetListItem(roleInfo: ArkDetail) {
    Row(
        Modifier
            .clickable {
                // The click handler comes before padding and shadow, so the tappable area also
                // covers the row's padded outer edge.
                EventBus.withData(roleInfo).send("wiki_detail")
            }
            .padding(start = 6.dp, top = 6.dp, end = 6.dp)
            .shadow(3.dp, AppTheme.shapes.large)
            .background(AppTheme.colors.background),
        verticalAlignment = Alignment.CenterVertically
    ){
        AsyncImage(
            roleInfo.icon,
            Modifier
                .size(80.dp, 70.dp)
                .background(AppTheme.colors.onBackground),
            contentScale = ContentScale.Crop
        )

        ws(6)
        Column(Modifier.fillMaxWidth()) {
            Text(
                roleInfo.name,
                Modifier.align(Alignment.Start),
                style = MaterialTheme.typography.body2
            )
            // If name_exif is missing, this line shows empty text instead of failing.
            Text(
                roleInfo.json().readString("name_exif", ""),
                Modifier.align(Alignment.Start),
                style = MaterialTheme.typography.body2
            )
        }
    }
}


@Composable
fun PetListScreen() {
    PetListScreenLambdas.PetListScreenSlot {
        PetListScreenLambdas.petListScreenLambda()
    }
}
