package app.home.rank

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import image.AsyncImage

/**
 * picture/{param_keyword}: the picture the keyword names (a URL or an assets path) at the
 * screen's width, scrolled when it is taller than the screen.
 */
object RankScreen {
    @Composable
    fun show(args: Map<String, String>) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            AsyncImage(args["param_keyword"].orEmpty(), Modifier.fillMaxWidth(), ContentScale.FillWidth)
        }
    }
}
