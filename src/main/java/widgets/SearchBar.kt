/*
 * Renders a single-line, themed search field whose text and focus live in state objects the caller
 * owns, so the caller can read the keyword and whether the field is active. Every keystroke writes
 * straight into keyword. The keyboard's search action reports the current text and then clears
 * focus. Clearing focus sets isActive back to false through the focus listener.
 */
package widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.toDp

/**
 * A one-line search field editing [keyword]. [isActive] follows whether the field has the focus;
 * the keyboard's search key hands the text to [onSearch] and leaves the field.
 */
@Composable
fun SearchBar(
    keyword: MutableState<String>,
    hint: String,
    isActive: MutableState<Boolean>,
    onSearch: (String) -> Unit
) {
    // Read here in composition because a CompositionLocal cannot be read inside the keyboard
    // callback, which is not composable.
    val focusManager = LocalFocusManager.current
    // onSearch reads keyword.value at the moment of the key press, so it gets the latest typed
    // text. The clearFocus that follows fires onFocusChanged, which turns isActive off.
    TextField(
        value = keyword.value,
        onValueChange = { keyword.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppTheme.paddingSize.toDp())
            .onFocusChanged { isActive.value = it.isFocused },
        placeholder = { Text(hint, maxLines = 1) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        singleLine = true,
        shape = AppTheme.shapes.large,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = AppTheme.colors.background),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch(keyword.value)
            focusManager.clearFocus()
        })
    )
}
