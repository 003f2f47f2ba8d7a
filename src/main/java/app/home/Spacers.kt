package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A horizontal gap of [size] dp in a Row. */
@Composable
fun ws(size: Int) {
    Spacer(Modifier.width(size.dp))
}

/** A vertical gap of [size] dp in a Column or a list. */
@Composable
fun hs(size: Int) {
    Spacer(Modifier.height(size.dp))
}
