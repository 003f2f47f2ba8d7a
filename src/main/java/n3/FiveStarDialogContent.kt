/*
 * Builds one full-width, single-line button for a rating dialog, scaled by
 * ComponentDefaults.scrim(). A click always stores is_five_stared as true, may open the store
 * page, then calls the dismiss callback held in onDismiss. With a rating of 3.5, the flag is still
 * set and the dialog dismissed, but no store page opens.
 */
package n3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.foundation.layout.fillMaxWidth
import com.tiny.compose.ui.R
import com.lanmetec.component.AppStrings
import com.lanmetec.component.IntentHelper
import j3.ComponentDefaults
import j3.ComponentsHelper
import kotlin.jvm.internal.Ref

class FiveStarDialogContent(
    private val context: Context,
    private val onDismiss: Ref.ObjectRef<() -> Unit>,
    private val rating: MutableState<Float>
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComponentsHelper.button(
            AppStrings.getString(R.string.e),
            modifier = Modifier.scale(ComponentDefaults.scrim()).fillMaxWidth(),
            maxLines = 1
        ) {
            ComposeDialogs.prefs().putBoolean("is_five_stared", true)
            // only high ratings are sent on to the store page
            if (ComposeDialogs.getRating(rating = rating) >= 4.0f) {
                IntentHelper.openMarket(context)
            }
            onDismiss.element()
        }
    }
}
