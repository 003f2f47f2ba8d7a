/*
 * Draws wiki items as cards made of entry rows and tables. WikiItemCard always shows the cover,
 * the name and the sort properties. While the item's isEnabled flag is true, it also shows the
 * properties, tables, HTML text and articles. Header covers and table covers go through
 * ArkDetailActions.resolveCover, while entry covers reach AsyncImage unchanged.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.Gap
import components.HtmlText
import detail.ArkDetailActions
import image.AsyncImage
import model.WikiEntry
import model.WikiItem
import model.WikiTable
import theme.AppTheme
import theme.colors
import theme.shapes
import theme.typography

object WikiItemViews {
    /**
     * A wiki item's card: its cover and name, then its sort properties. With the default modifier
     * a tap shows or hides the rest: properties, tables, text and articles.
     */
    @Composable
    fun WikiItemCard(
        item: WikiItem,
        modifier: Modifier = Modifier.clickable { item.isEnabled.value = !item.isEnabled.value },
    ) {
        // The outer padding lies outside the shadow, so neighbouring cards keep a gap. The
        // caller's modifier comes after the shadow, which clips to the card's shape, so a click
        // and its ripple stay inside the card. The last padding keeps the content off the card's
        // edges.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                .shadow(3.dp, AppTheme.shapes.large)
                .background(AppTheme.colors.background)
                .then(modifier)
                .padding(6.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(ArkDetailActions.resolveCover(item.cover), Modifier.size(48.dp))
                6.Gap()
                Text(item.name, color = AppTheme.colors.onBackground, style = AppTheme.typography.subtitle1)
            }
            // The sort properties sit side by side in a single row with 6dp gaps; a long list does
            // not wrap onto a second line.
            Row {
                item.sortProps.forEach {
                    EntryRow(it)
                    6.Gap()
                }
            }
            // Reading isEnabled here ties the expanded part to that flag, which the default click
            // modifier flips.
            if (item.isEnabled.value) {
                item.props.forEach { EntryRow(it) }
                item.tables.forEach { TableView(it) }
                if (item.contentHtml.isNotEmpty()) {
                    HtmlText(item.contentHtml, color = AppTheme.colors.onBackground)
                }
                item.blogs.forEach { EntryRow(it) }
            }
        }
    }

    /** The entry's image (when it has one), then "name: value". */
    @Composable
    private fun EntryRow(entry: WikiEntry) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty cover leaves neither an image nor a gap, so the text starts at the row's
            // edge.
            if (entry.cover.isNotEmpty()) {
                AsyncImage(entry.cover, Modifier.size(20.dp))
                3.Gap()
            }
            Text("${entry.name}: ${entry.value}", color = AppTheme.colors.onBackground, style = AppTheme.typography.body2)
        }
    }

    /** The title and header line, the column names, then the rows; columns share the width as colw says (1 each by default). */
    @Composable
    private fun TableView(table: WikiTable) {
        // The weight of column i is its colw value, or 1 where colw is too short or the value is
        // below 1. With three columns and colw [2, 0], the weights are 2, 1 and 1, so the first
        // column takes half the width.
        val weight = { i: Int -> (table.colw.getOrNull(i) ?: 1).coerceAtLeast(1).toFloat() }
        Column(Modifier.fillMaxWidth().padding(top = 6.dp)) {
            if (table.title.isNotEmpty()) {
                Text(table.title, color = AppTheme.colors.onBackground, style = AppTheme.typography.subtitle2)
            }
            if (table.header.isNotEmpty()) {
                Text(table.header, color = AppTheme.colors.onBackground, style = AppTheme.typography.caption)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                table.cols.forEachIndexed { i, col ->
                    Row(Modifier.weight(weight(i)), verticalAlignment = Alignment.CenterVertically) {
                        // colCover may be shorter than cols; a missing cover counts as empty and
                        // shows no image.
                        val cover = table.colCover.getOrNull(i).orEmpty()
                        if (cover.isNotEmpty()) {
                            AsyncImage(ArkDetailActions.resolveCover(cover), Modifier.size(16.dp))
                        }
                        Text(col, color = AppTheme.colors.onBackground, style = AppTheme.typography.caption, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // Cells take the header's weights by index, so they line up under their columns. A row
            // with more cells than cols gives each extra cell a weight of 1.
            table.body.forEach { row ->
                Row(Modifier.fillMaxWidth()) {
                    row.forEachIndexed { i, cell ->
                        Text(cell, Modifier.weight(weight(i)), color = AppTheme.colors.onBackground, style = AppTheme.typography.caption)
                    }
                }
            }
        }
    }
}
