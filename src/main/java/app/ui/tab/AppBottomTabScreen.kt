/*
 * Builds a tabbed main screen from one saveable integer state: a page area that crossfades between
 * pages, floating action buttons over it, and a bottom navigation bar. The state holds a NavItem
 * order value. MainScreen seeds it from getSelectedIndex, bar items write their order into it on
 * tap, and MainContent passes it to getContent to pick the page. A captured back press opens an
 * exit dialog with a random tip and a button that finishes the activity.
 */
package app.ui.tab

import analytics.EventTracker
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import card.TextCard
import com.lanmetec.component.findActivity
import common.BoxHintWrap
import common.StateDialog
import config.AppConfig
import app.device.DeviceBrand
import app.device.DeviceChecker
import theme.AppTheme
import theme.colors
import theme.toAlpha
import theme.toDp
import theme.toDpFloat
import theme.typography
import widget.ActionButton
import widget.NetImage

/**
 * Renders one bar item, which is selected when the shared state equals this item's order; tapping
 * it writes that order back and logs a page event with the item's title.
 */
@Composable
fun RowScope.BottomNavigationItemContent(
    homeScreenState: MutableState<Int>, navInfo: NavItem
) {
    // Initial 1f is never shown, because it is overwritten below from the selection on every
    // recomposition.
    val alphaState = remember { mutableStateOf(1f) }

    val selected = homeScreenState.value == navInfo.order

    // Selected and unselected items differ only in the alpha applied to the icon and title below.
    alphaState.value = selected.toAlpha()

    BottomNavigationItem(
        selected = selected,
        modifier = Modifier.background(MaterialTheme.colors.background),
        onClick = {
            homeScreenState.value = navInfo.order
            EventTracker.getInstance().track("page", navInfo.title)
        },
        icon = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.wrapContentSize()) {
                    NetImage(
                        navInfo.icon,
                        Modifier
                            .size(AppTheme.iconSize.toDp())
                            .alpha(alphaState.value),
                        circle = false,
                        tint = AppTheme.colors.secondary
                    )
                    // A non-blank badge value draws an 8dp dot at the icon's top-end corner; the
                    // badge text itself is not drawn.
                    if (navInfo.badge.value.isNotBlank()) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .align(Alignment.TopEnd)
                                .background(AppTheme.colors.secondary)
                        )
                    }
                }
                // Items with a blank title show the icon alone.
                if (navInfo.title.isNotBlank()) {
                    Text(
                        text = navInfo.title,
                        modifier = Modifier
                            .alpha(alphaState.value)
                            .wrapContentSize(),
                        color = AppTheme.colors.secondary,
                        style = AppTheme.typography.overline
                    )
                }
            }
        }
    )

}

@Composable
fun MainBottomNavigationContent(
    modifier: Modifier = Modifier,
    screenState: MutableState<Int>,
    mainScreenViewModel: TabStateProvider
) {
    BottomNavigation(modifier = modifier) {
        // Sorting ascending by order makes order decide position: items with orders 2, 0, 1
        // display as 0, 1, 2. The list is fetched and sorted again on each recomposition of the
        // bar.
        val items = mainScreenViewModel.getNavItems().sortedWith(ItemOrderComparator())
        items.forEach {
            BottomNavigationItemContent(screenState, it)
        }
    }
}

@Composable
fun MainContent(
    index: Int,
    modifier: Modifier,
    mainScreenViewModel: TabStateProvider
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Fade between tab pages when the index changes
        Crossfade(
            targetState = index
        ) {
            Surface(
                color = MaterialTheme.colors.background,
            ) {
                // The index is the selected item's order, not its bar position; getContent maps it
                // to a composable that is then invoked, and during a fade both old and new pages
                // are composed.
                mainScreenViewModel.getContent(it)()
            }
        }

    }

}

@ExperimentalMaterialApi
@Composable
fun MainScreen(
    viewModel: TabStateProvider,
    list: ArrayList<String> = arrayListOf(),
    showAddButton: Boolean = true,
) {

    // rememberSaveable keeps the selected order across configuration changes; getSelectedIndex
    // only seeds the first composition.
    val state = rememberSaveable { mutableStateOf(viewModel.getSelectedIndex()) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the page area all height left after the bottom bar, which keeps the bar
        // at the bottom.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            MainContent(state.value, Modifier, viewModel)
            // Placed after MainContent, this column floats above the page at the bottom-end
            // corner; its bottom padding is 1.5 times the nav bar height, so a toDpFloat value of
            // 56 gives 84.dp.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 6.dp, bottom = (AppTheme.navBarHeight.toDpFloat() * 1.5f).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(12.dp))
                // The mail button appears only when AppConfig.isEnabled() is true and the device
                // is not the HUAWEI brand; its trailing spacer sits inside the branch, so no gap
                // remains when it is hidden.
                if (AppConfig.isEnabled() && !DeviceChecker.isBrand(DeviceBrand.HUAWEI)) {
                    BoxHintWrap(
                        "BoxHintWrap1", "new", onClickAction = WikiChatClickAction,
                    ) {
                        Icon(Icons.Filled.Email, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.size(12.dp))
                }
                if (showAddButton) BoxHintWrap(
                    "BoxHintWrap2", "", onClickAction = CameraAlbumClickAction,
                ) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }
        MainBottomNavigationContent(Modifier, state, viewModel)
    }

    // Back press shows the exit dialog
    val isBackPressFlag = remember { mutableStateOf(false) }
    // While MainScreen is composed, system back is consumed here instead of leaving the screen; it
    // only raises the flag that StateDialog watches.
    BackHandler {
        isBackPressFlag.value = true
    }
    val activity = LocalContext.current.findActivity()
    // The tip is picked inside the dialog content, so a new random entry can be chosen whenever
    // that content recomposes.
    StateDialog(isBackPressFlag) {
        // An empty list (the default) shows an empty tip.
        val tip = list.randomOrNull() ?: ""
        Column {
            Box(modifier = Modifier.weight(1f)) {
                TextCard(
                    tip,
                    Modifier
                        .padding(start = 6.dp, end = 6.dp)
                ) {}
            }
            // Pressing it finishes the activity found from the current context.
            ActionButton(
                des = "退出软件",
                onClickAction = ExitAppAction(activity)
            )
        }
    }

}
