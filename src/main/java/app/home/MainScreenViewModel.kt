/*
 * Supplies the main tab bar with a fixed list of three navigation items and maps a tab's order
 * value to the composable shown for it. The list is built lazily once and is read through
 * getNavList by the tab count, the item list and content lookup, so all three always agree. Each
 * item carries its own mutable string state.
 */
package app.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui.tab.NavItem
import app.ui.tab.TabStateProvider
import spider.PokeMediaListSpider
import spider.PokeOfficeSpider
import spider.TwitchMediaSpider

@ExperimentalFoundationApi
class MainScreenViewModel : ViewModel(), TabStateProvider {
    private val mediaRepository = PokeMediaListSpider()

    private val engineRepository = PokeOfficeSpider()

    private val listRepository = TwitchMediaSpider()

    private val strategyRepository = LocalStrategySpider()

    /**
     * Created on first access and then reused, so every caller shares the same NavItem instances
     * and their states. Orders run 1, 3, 2, so an item's list position differs from its order.
     */
    private val navListState by lazy {
        listOf(
            NavItem(
                1,
                "图纸资源",
                "res/main_tab_fish.png",
                mutableStateOf(""),
                { ArkHomeScreen() }
            ),
            NavItem(
                3,
                "宠物",
                "res/main_tab_ride.png",
                mutableStateOf(""),
                { PetListScreen() }
            ),
            NavItem(
                2,
                "食谱",
                "res/main_tab_home.png",
                mutableStateOf(""),
                { CMFoodScreen() }
            ),
        )
    }

    override fun getTabCount(): Int = getNavList().size

    /**
     * Matches by order, not by list index: state=3 returns PetListScreen, which sits at index 1.
     */
    override fun getContent(state: Int): @Composable () -> Unit {
        mainLogger
            .debug {
                "MainScreenViewModelImpl.getContent state=" + state +
                        " navList.size=" + getNavList().size
            }
        getNavList()
            .forEach { it ->
                mainLogger
                    .debug {
                        "MainScreenViewModelImpl.getContent it.state=" +
                                it.order
                    }
                // The first matching item wins, so a later item with a repeated order would never
                // be returned.
                if (it.order == state) {
                    return it.content
                }
            }
        // An unmatched state such as 0 gives an empty composable instead of throwing.
        return {}
    }

    override fun getNavItems(): List<NavItem> = getNavList()

    fun getNavList(): List<NavItem> = navListState
}
