/*
 * Builds the rows of a lazy list for one detail record held in detailRef. When the record's JSON
 * has a non-blank "des" text, the list gets a single bordered text row. Otherwise it gets, in
 * order, a name row, a spacer, one themed card, the sections from sectionRef and a closing gap.
 * The card shows the creature card, icon, name, label row, optional linked HTML and an image list.
 * Nothing is emitted while detailRef holds null, and the selection callbacks all act on the shared
 * state.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import detail.DetailSectionList
import detail.DetailSectionState
import detail.DetailTagRow
import components.DetailUiComponents
import com.lanmetec.component.JsonFieldReader
import html.spider.HtmlGetter
import image.AsyncImage
import kotlin.jvm.internal.Ref
import theme.AppTheme
import theme.ThemeAccess
import model.ArkDetail

/**
 * Both refs are mutable holders that are read only when invoke runs or an item composes, so
 * callers can fill them in before the list is built. The state is handed to the card and label
 * callbacks.
 */
class ArkDetailLazyContent(
    private val detailRef: Ref.ObjectRef<ArkDetail?>,
    private val sectionRef: Ref.ObjectRef<DetailSectionState>,
    private val state: MutableState<ArkDetail?>,
    private val index: Int
) : (LazyListScope) -> Unit {

    /**
     * The class is itself a function of LazyListScope, so an instance can be passed wherever list
     * content is expected, and it runs again whenever the list rebuilds.
     */
    override fun invoke(scope: LazyListScope) {
        val arkDetail = detailRef.element
        if (arkDetail != null) {
            // A missing "des" field reads as the default, so a record without it takes the full
            // card layout.
            val description = JsonFieldReader.readString(arkDetail.json, "des", "")
            if (description.isNotBlank()) {
                scope.item {
                    with(BorderedTextItem(description)) { Content() }
                }
            } else {
                // The rows are added in this order, so the name row sits above the spacer and the
                // card.
                scope.item {
                    with(CreatureNameItem(detailRef)) { Content() }
                }
                scope.item(content = ArkDetailSingletons.spacerLambda)
                scope.item {
                    // The card body rereads detailRef.element when it composes instead of using
                    // the arkDetail captured above, except for the label row, which uses the
                    // captured value.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(
                                ThemeAccess.colors(AppTheme)
                                    .primary
                                    .copy(alpha = 0.6f),
                                ThemeAccess.shapes(AppTheme).large
                            )
                            .padding(6.dp)
                    ) {
                        // remember(state) keeps one callback instance across recompositions for as
                        // long as the same state object is passed.
                        DetailUiComponents.creatureCard(
                            arkDetailJson = detailRef.element!!.json,
                            selectCreatureCallback = remember(state) { SelectCreatureCallback(state) }
                        )
                        // The 48dp icon is clipped and bordered with the same large shape, so the
                        // border follows the rounded outline.
                        AsyncImage(
                            url = detailRef.element!!.icon,
                            modifier = Modifier
                                .size(48.dp)
                                .clip(ThemeAccess.shapes(AppTheme).large).border(
                                    1.dp,
                                    ThemeAccess.colors(AppTheme)
                                        .onSurface
                                        .copy(alpha = .5f),
                                    ThemeAccess.shapes(AppTheme).large
                                ),
                            contentScale = ContentScale.Crop,
                        )
                        Text(
                            text = detailRef.element!!.name,
                            modifier = Modifier.fillMaxWidth(),
                            color = ThemeAccess.colors(AppTheme)
                                .onBackground,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = ThemeAccess.typography(AppTheme).subtitle1
                        )

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Passing the Row's own scope lets the labels lay out inside this
                            // centered row.
                            DetailUiComponents.creatureLabel(
                                scope = this,
                                arkDetailJson = arkDetail.json,
                                labelDrawable = 0,
                                label = "",
                                selectCreatureCallback = remember(state) { SelectCreatureHandler(state) },
                            )
                        }
                        // The HTML block is skipped entirely for an empty link.
                        if (detailRef.element!!.link.length > 0) {
                            val htmlContentModifier = Modifier.clip(ThemeAccess.shapes(AppTheme).large)
                            // The linked page is fetched once per link and shown over https.
                            val htmlState =
                                remember(detailRef.element!!.link) {
                                    mutableStateOf(
                                        HtmlGetter(
                                            detailRef.element!!.link.replaceFirst(
                                                "http://",
                                                "https://"
                                            )
                                        ).fixImages().content
                                    )
                                }
                            // The state object itself is passed rather than its value, so
                            // htmlContent reads the current content.
                            DetailTagRow.htmlContent(
                                html = htmlState,
                                modifier = htmlContentModifier
                                    .background(ThemeAccess.colors(AppTheme).background)
                                    .padding(6.dp)
                            )
                        }
                        // Each string in the "imgs" list becomes one 200dp image, and an empty
                        // list adds no images.
                        val urls = JsonFieldReader.readList<String>(detailRef.element!!.json, "imgs")
                        urls.forEach { url ->
                            AsyncImage(
                                url = url,
                                modifier = Modifier
                                    .clickable(onClick = remember(url) { PictureWebAction(url) })
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .clip(ThemeAccess.shapes(AppTheme).large)
                                    .border(
                                        1.dp,
                                        ThemeAccess.colors(AppTheme).onSurface,
                                        ThemeAccess.shapes(AppTheme).large
                                    )
                                    .height(200.dp),
                                crossfade = true,
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                }
                // The sections are appended as their own rows after the card, so they scroll below
                // it.
                DetailSectionList.appendSections(
                    scope,
                    sectionRef.element
                )
                scope.item(content = ArkDetailSingletons.gapLambda)
            }
        }
    }
}
