/*
 * Renders a food list screen from a bundled JSON asset, plus a detail view that runs a web search
 * for a chosen food tag. CMFoodScreen parses the asset once per composition and passes its "exif"
 * list to CMFoodFilter and its "datas" list to CMFoodList. Both share two pieces of state: a
 * one-entry tag selection list and a search keyword, which shows on screen only while the other is
 * empty. Tapping a tag or submitting a search clears the other one, so CMFoodList filters by
 * whichever of them is set. FoodSearchWebView takes one item's JSON text and loads a search page
 * for each of its "children" tags.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanmetec.component.JsonFieldReader

import components.AssetImage
import components.ComponentsHelper
import components.Gap
import components.HtmlText
import components.RowSplit
import components.TopSpacer

import layouts.AdBanner
import layouts.CollapsingToolBar

import logging.AppLogger

import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography

import util.AssetLoader
import util.UrlCodec
import util.canShowToolButton

import web.WebPage

import widgets.SearchBar
import widgets.TitleBar
import widgets.ToolbarButton

import org.json.JSONObject

/**
 * Builds the screen: a collapsing header holds the tag filter, the list goes in the body, and a
 * search row is declared after them so it is drawn on top.
 */
@Composable
fun CMFoodScreen() {
    // Reads and parses the asset on each composition of this function; the "exif" and "datas"
    // lists below both come from this one object.
    val assetData = JsonFieldReader.parse(AssetLoader().from("json/food2023.json").read())
    // Holds the selected tag. Every change goes through toggleSelection or clear, so starting
    // empty it never holds more than one entry, which is why readers only look at index 0.
    val filers = remember { mutableStateListOf<String>() }
    val keyword = remember { mutableStateOf("") }
    val isActive = remember { mutableStateOf(false) }

    // The back handler exists only while a tag is selected, so back first clears the filter and
    // otherwise falls through to the normal back action.
    if(filers.size>0){
        BackHandler {
            filers.clear()
        }
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        CollapsingToolBar(
            {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    TopSpacer()
                    6.Gap()
                    CMFoodFilter(keyword, JsonFieldReader.getList(assetData, "exif"), filers)
                }
            }
        ) {
            CMFoodList(JsonFieldReader.getList(assetData, "datas"), filers, keyword)
        }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1F), Alignment.TopStart) {
                    // On submit the keyword is trimmed and the tag filter cleared, so the keyword
                    // alone decides which items CMFoodList shows.
                    SearchBar(keyword, "请输入关键字搜索食谱", isActive) {
                        keyword.value = it.trim()
                        filers.clear()
                    }
                }

                // The tool button is added only when canShowToolButton() allows it.
                if (canShowToolButton()) Box(Modifier.padding(end = 6.dp), Alignment.TopStart) {
                    ToolbarButton(48, true, null)
                }
            }
        }
    }
}

/**
 * Lays out the tag chips five per row; tapping a chip selects it or unselects it, and its text
 * colour shows whether it is selected.
 */
@Composable
fun CMFoodFilter(
    keyword: MutableState<String>,
    exifs: ArrayList<String>,
    filers: MutableList<String>,
){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The row count rounds up with one extra row. For example 12 tags give 3 rows of 5, 5 and
        // 2, while 10 tags also give 3 rows, and the empty third row is skipped by the check
        // below.
        val rows = 1 + exifs.size / 5
        for (i in 0 until rows) {
            val rowItems = ArrayList<String>()
            for (j in (i * 5) until (i * 5 + 5)) {
                if (j < exifs.size) rowItems.add(exifs[j])
            }

            if (rowItems.isNotEmpty()) {
                // getOrNull yields null for slots past this row's tags, and those slots render
                // nothing.
                RowSplit(5, 3) { itemPosition ->
                    val item = rowItems.getOrNull(itemPosition)

                    if (item != null) {
                        Text(
                            text = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .shadow(3.dp, AppTheme.shapes.large)
                                .background(color = AppTheme.colors.background)
                                .clickable {
                                    // The keyword is cleared because CMFoodList checks the keyword
                                    // before the tag and would otherwise ignore the selection.
                                    keyword.value=""
                                    filers.toggleSelection(item)
                                }
                                .padding(top = 6.dp, bottom = 6.dp),
                            color = filers.textColor(item),
                            style = AppTheme.typography.caption,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Filters the items, then shows them as two-column cards with a name, tappable child tags, the
 * highlighted "exif" text and a location icon.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CMFoodList(arrayListIn: ArrayList<JSONObject>, filers: MutableList<String>,searchKey:MutableState<String>) {
    // A non-blank keyword matches against the item's whole JSON text, keys included, and ignores
    // the tag. With no keyword, an item passes if no tag is selected, or if its "children" or
    // "exif" field, read as a string, contains the tag.
    val itemList = ArrayList<JSONObject>()
    for (a in arrayListIn) {
        if (searchKey.value.isNotBlank()){
            val jsonString = a.toString()
            if(jsonString.contains(searchKey.value)){
                itemList.add(a)
            }
        }else if (filers.isEmpty() || JsonFieldReader.getString(a, "children", "").contains(filers[0]) ||
            JsonFieldReader.getString(a, "exif", "").contains(filers[0])
        ) itemList.add(a)
    }

    // Remembered so the scroll position survives recomposition when the filter changes.
    val state = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(), state = state
    ) {
        item {
            FoodScreenLambdas.spacerItemLambda(this)
        }

        // An extra spacer the height of the navigation bar is added only while a tag or keyword is
        // active.
        if (filers.isNotEmpty() || searchKey.value.isNotBlank()) {
            item {
                itemNavigationBSpacer()
            }
        }

        // Same grouping as the filter rows, two per row: 5 items give 3 rows holding 2, 2 and 1,
        // and 4 items give a third row that is empty and skipped.
        val rows = 1 + itemList.size / 2
        for (i in 0 until rows) {
            val rowItems = ArrayList<JSONObject>()
            for (j in (i * 2) until (i * 2 + 2)) {
                if (j < itemList.size) rowItems.add(itemList[j])
            }

            if (rowItems.isNotEmpty()) {
                item {
                    RowSplit(2, 6) { itemPosition ->
                        val item = rowItems.getOrNull(itemPosition)

                        if (item != null) {
                            Box(contentAlignment = Alignment.TopStart) {
                                Column(
                                    modifier = Modifier.fillMaxSize()
                                        .shadow(3.dp, RoundedCornerShape(2.dp))
                                        .background(color = AppTheme.colors.background),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    val title = JsonFieldReader.getString(item, "name", "")
                                    Text(
                                        title,
                                        Modifier.wrapContentSize().padding(2.dp),
                                        color = AppTheme.colors.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = AppTheme.typography.button
                                    )

                                    FlowRow(Modifier.wrapContentSize()) {
                                        // Each child tag can also change the filter. Tapping it
                                        // clears the keyword for the same reason as in
                                        // CMFoodFilter.
                                        val childrens = JsonFieldReader.getList<String>(item, "children")
                                        for (children in childrens) {
                                            2.Gap()
                                            Text(
                                                text = children,
                                                modifier = Modifier
                                                    .clip(RoundedCornerShape(2.dp))
                                                    .background(filers.textColor(children).copy(alpha = 0.5F))
                                                    .padding(2.dp)
                                                    .clickable {
                                                        searchKey.value=""
                                                        filers.toggleSelection(children)
                                                    },
                                                color = AppTheme.colors.background,
                                                style = AppTheme.typography.caption
                                            )
                                        }
                                    }

                                    // This is the selected tag, or an empty string when none is
                                    // selected.
                                    val filterword = filers.getOrNull(0) ?: ""

                                    // Every occurrence of the tag in the "exif" text is wrapped in
                                    // bold, enlarged, coloured markup, which HtmlText then
                                    // renders.
                                    val exif = JsonFieldReader.getString(item, "exif", "")
                                        .replace(
                                            filterword,
                                            "<b><big><font color=\"#009688\">$filterword</font></big></b>"
                                        )
                                    HtmlText(
                                        exif,
                                        AppTheme.colors.onBackground.copy(alpha = 0.8F),
                                        AppTheme.typography.caption,
                                        modifier = Modifier.padding(2.dp)
                                    )
                                }

                                // The location icon sits at the card's centre end, and tapping it
                                // posts the item's full JSON text to the tracker under
                                // "SEARCH_FOOD".
                                AssetImage(
                                    "res/location.png",
                                    Modifier.size(36.dp).padding(6.dp).shadow(3.dp, shape = CircleShape)
                                        .background(color = AppTheme.colors.background).clickable {
                                            AppLogger.Tracker.post("SEARCH_FOOD", "$item")
                                        }.align(Alignment.CenterEnd).scale(scale =0.68F),
                                    tint = AppTheme.colors.onBackground,
                                )
                            }
                        }
                    }
                }
            }
        }

        // A trailing spacer so the last row can scroll clear of whatever covers the bottom of the
        // screen.
        item {
            FoodScreenLambdas.largeSpacerItemLambda(this)
        }
    }
}

/**
 * Selects only [txt], or clears the selection if [txt] is already selected.
 */
fun MutableList<String>.toggleSelection(txt:String){
    // Example: on ["A"], toggling "A" leaves [], and toggling "B" gives ["B"], because the list is
    // cleared before the add.
    if(this.contains(txt)){
        this.remove(txt)
    }else{
        this.clear()
        this.add(txt)
    }
}

/**
 * Shows a title, a menu with one button per child tag, an ad banner, and a web page that searches
 * for the chosen tag. If the item has no "children", nothing is drawn.
 */
@Composable
fun FoodSearchWebView(
    json: String
){
    val item = JsonFieldReader.parse(json)
    val title = JsonFieldReader.getString(item,"name", "")
    val arrayList = JsonFieldReader.getList<String>(item,"children")
    // This early return is required, because the keyword's initial value reads index 0.
    if(arrayList.isEmpty()) return

    // Starts on the first child tag; tapping a menu entry replaces it.
    val keyword = remember { mutableStateOf(arrayList[0]) }

    Column() {
        // 标题Title
        TitleBar(title)
        //操作栏
        Column(
            modifier = Modifier.background(AppTheme.colors.primary.copy(alpha = 0.6f)).padding(top = 6.dp)
        ) {
            //菜单
            RowSplit(arrayList.size, 6) { index ->
                val item = arrayList[index]
                Text(
                    text = item,
                    modifier = Modifier.fillMaxWidth()
                        .shadow(3.dp, AppTheme.shapes.large)
                        .background(color = AppTheme.colors.background)
                        .clickable {
                            keyword.value=item
                        }
                        .padding(6.dp),
                    color = if(item== keyword.value)  AppTheme.colors.primary else AppTheme.colors.onBackground.copy(alpha = 0.6f),
                    style = AppTheme.typography.h6,
                    textAlign = TextAlign.Center
                )
            }
            AdBanner()
        }

        // 调用Web搜索
        Box(modifier = Modifier.fillMaxWidth().weight(weight = 1f), Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
            ) {
                item {
                    FoodScreenLambdas.adSearchItemLambda(this)
                }
                // WebView
                item {
                    // The URL is rebuilt from the keyword on every recomposition, so a menu tap
                    // sends a new URL to WebPage.
                    val url = buildSearchUrl(keyword.value)
                    WebPage(
                        url,
                        injectedJS = { j, d ->
                            val javaScriptString = "document.getElementById(\"page-copyright\").style.visibility = \"hidden\""
                            j.runJs(javaScriptString)
                        },
                        onWebViewDownLoad = {
                            AppLogger.Tracker.onDownload()
                        },
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    )
                }
            }
        }
    }
}

/**
 * Joins a fixed base URL with a query made of fixed words around the food name, all URL-encoded
 * together by UrlCodec, so spaces and non-ASCII text in the name are escaped.
 */
fun buildSearchUrl(food: String): String {
    return "https://m.baidu.com/s?word=" + UrlCodec.encode("创造与魔法 $food 位置")
}

/**
 * Returns the near-opaque primary colour if the list contains txt, else onBackground at 0.6 alpha.
 * Chips use it for their text colour and child tags use it, at half alpha, for their background.
 */
@Composable
fun List<String>.textColor(txt: String): Color {
    return if (this.contains(txt)) AppTheme.colors.primary.copy(alpha = 0.95F) else AppTheme.colors.onBackground.copy(alpha = 0.6F)
}

/**
 * A spacer as tall as the bottom navigation bar.
 */
@Composable
fun itemNavigationBSpacer() {
    ComponentsHelper.Spacer(AppTheme.navBarHeight)
}
