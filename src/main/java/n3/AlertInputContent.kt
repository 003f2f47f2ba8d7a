/*
 * Renders an input dialog's body as a composable lambda: a themed text field bound to shared text
 * state, a wrapping group of preset choices from list, and a confirm button. The chips and the
 * button both pass a string to onConfirm and then close the dialog by setting showDialog to false.
 * The caller therefore owns the text and visibility state and receives the result before the
 * dialog hides.
 */
package n3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import a2.ArkDetailActions
import a2.ExpandMode
import a2.FlowLayouts
import j3.ComponentsHelper
import k3.ScreenTracker
import kotlin.jvm.internal.Ref
import t3.AppTheme
import t3.ThemeAccess

/**
 * The text state is reached through a Ref, so each read and write goes to whichever MutableState
 * the Ref holds at that moment; typing and the button use it, but the chips do not.
 */
class AlertInputContent(
    private val text: Ref.ObjectRef<MutableState<String>>,
    private val list: List<String>,
    private val onConfirm: (String) -> Unit,
    private val showDialog: MutableState<Boolean>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize().background(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colors.primary,
                        MaterialTheme.colors.background
                    )
                )
            ).padding(6.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // One large shape is used for the field's clip and for its border, so the outline
            // follows the rounded corners.
            val large = ThemeAccess.shapes(AppTheme).large
            // Input is kept as typed; it is trimmed when confirmed.
            TextField(
                value = text.element.value,
                onValueChange = {
                    text.element.value = it
                },
                modifier = Modifier.clip(large)
                    .border(
                        1.dp,
                        ThemeAccess.colors(AppTheme).onSurface,
                        large
                    ).fillMaxWidth()
                    .background(ThemeAccess.colors(AppTheme).background.copy(alpha = 0.9f))
                    .wrapContentHeight(),
                label = DialogLabels.inputLabel,
                colors = TextFieldDefaults.textFieldColors(ThemeAccess.colors(AppTheme).onBackground)
            )
            ComponentsHelper.space(6)
            // Preset chips are laid out with 3 dp gaps; an empty list shows no chips, and the
            // field and button still work.
            FlowLayouts.flow(
                modifier = Modifier.padding(3.dp),
                expandMode = ExpandMode.Expand,
                align = ArkDetailActions.Start,
                forwardGap = 3.dp,
                backwardGap = 3.dp
            ) {
                for (s in list) {
                    // Clickable comes before clip and padding, so the touch area covers the whole
                    // padded chip and its press indication is not cut to the rounded shape.
                    Text(
                        text = s,
                        style = ThemeAccess.typography(AppTheme).caption,
                        modifier = Modifier
                            .clickable {
                                // A chip confirms its own text untrimmed and leaves the field
                                // unchanged; for list ["a", "b"], tapping b calls onConfirm("b")
                                // and only then hides the dialog.
                                onConfirm(s)
                                showDialog.value = false
                            }
                            .clip(ThemeAccess.shapes(AppTheme).large)
                            .background(ThemeAccess.colors(AppTheme).background.copy(alpha = 0.8f))
                            .padding(6.dp),
                        color = ThemeAccess.colors(AppTheme).onBackground.copy(alpha = 0.8f)
                    )
                }
            }
            ComponentsHelper.space(6)
            // For typed "  tea " the button confirms "tea"; input of only spaces confirms "".
            ComponentsHelper.button("完成") {
                // The trimmed field value is confirmed, even when it is empty.
                onConfirm(text.element.value.trim())
                showDialog.value = false
            }
            ComponentsHelper.space(6)
            // The screen name is reported each time this column's content is composed or
            // recomposed, not once per dialog.
            ScreenTracker.track("alert_input")
        }
    }
}
