/*
 * Shows the detail page for the role that DetailRepository.currentRole() returns. detailScreen
 * captures that role into Compose state once and picks a layout from the role's JSON:
 * creatureDetailScreen or otherDetailScreen. creatureDetailScreen builds a lazy list of a header,
 * an optional description, one grid per block and photo and video sections, with a banner and a
 * bottom button below it. otherDetailScreen draws a gradient page whose list content comes from
 * ArkDetailLazyContent. It shares the same MutableState with its back handler, so pressing back
 * can either leave the screen or swap the repository's current role back in.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanmetec.component.readObjectList
import com.lanmetec.component.readString
import core.DebugTrace
import core.WikiRouter
import detail.DetailSectionState
import detail.rememberDetailSectionState
import kotlin.jvm.internal.Ref
import model.ArkDetail
import repository.DetailRepository
import request.DetailRequest
import query.TitleBuilder
import state.rememberTitleHolder
import widget.BannerBar
import widget.NativeToolBar
import components.BottomActionButton
import logging.AppLogger
import theme.AppTheme
import theme.appColors
import theme.appTypography

@Composable
fun detailScreen() {
    // remember keeps the first value across recompositions, so later repository changes only show
    // up when something writes detailM, as otherDetailScreen's back handler does.
    val detailM = remember { mutableStateOf<ArkDetail?>(DetailRepository.currentRole()) }
    // With no current role, nothing is drawn.
    val detailV = detailM.value ?: return
    val detailNode = detailV.json()
    val detailType = detailNode?.readString("detail_type", "").orEmpty()
    // A key starting with "c_" forces the creature layout even when detail_type differs, e.g. key
    // "c_wolf" with detail_type "" goes to creatureDetailScreen.
    val keyPrio = detailNode?.readString("key", "").orEmpty().startsWith("c_")
    
    if (detailType == "creatures" || keyPrio) {
        creatureDetailScreen(detailV)
    } else {
        // The state is passed instead of its value so the generic screen can replace the role
        // being shown.
        otherDetailScreen(detailM)
    }
}

@Composable
fun creatureDetailScreen(roleInfo: ArkDetail) {
    // When called from detailScreen, this path is only reached after json() gave a node, because a
    // null node yields an empty type and a false key test.
    val detail = roleInfo.json()!!
    
    val colState = rememberLazyListState()
    val appTheme = AppTheme.appColors
    
    Box(contentAlignment = Alignment.BottomCenter) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // weight(1f) lets the list take the height left above the banner and the bottom
            // button.
            LazyColumn(
                modifier = Modifier.fillMaxSize().weight(1f).background(appTheme.background),
                state = colState
            ) {
                item { CreatureHeaderItem(roleInfo) }

                val des = detail.readString("des", "")
                // A blank or missing description skips both the toggle item and the text item.
                if (!des.isBlank()) {
                     item { with(AnimatedToggleItem()) { AnimatedToggle() } }
                     item { CreatureDescriptionItem(des) }
                }

                val blocks = detail.readObjectList("blocks")
                // Adds one lazy item per block, in list order; an empty list adds none.
                for (i in blocks) {
                    item { with(CreatureItemGrid(i)) { Content() } }
                }

                item { with(PhotoOptionContent(roleInfo)) { Content() } }
                item { with(VideoOptionContent()) { Content() } }
            }

            BannerBar("ark_detail")

            // Both the button label and the navigation query embed roleInfo.name.
            BottomActionButton("查看 ${roleInfo.name} 相关视频") {
                AppLogger.navigate("wiki_media_list", "创造与魔法 ${roleInfo.name}")
            }
        }
    }
}

@Composable
fun otherDetailScreen(roleInfoM: MutableState<ArkDetail?>) {
    // detailScreen only calls this after checking that the state's value is non-null.
    val roleInfo = roleInfoM.value!!
    DebugTrace.logger().debug { "screen ultraman redraw ${roleInfo.json()?.readString("detail_type", "")}" }

    val detailType = roleInfo.json()?.readString("detail_type", "")
    // The type is checked again so that a creature role swapped in by the back handler recomposes
    // into the creature layout.
    if (detailType == "creatures") {
        creatureDetailScreen(roleInfo)
        return
    }

    val roleName = roleInfo.json()?.readString("name", "")
    val titleBuilder = TitleBuilder()
    titleBuilder.setTitle("创造与魔法 $roleName")
    val titleVMTitle = rememberTitleHolder(titleBuilder)
    
    Column(
        modifier = Modifier.background(
            androidx.compose.ui.graphics.Brush.verticalGradient(listOf(MaterialTheme.colors.primary, MaterialTheme.colors.background))
        ).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
            NativeToolBar("ark detail") {
                // Sections are requested using the role's "key" field.
                val sections = rememberDetailSectionState(DetailRequest().selectId(roleInfo.json.readString("key", "")))
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = ArkDetailLazyContent(Ref.ObjectRef<ArkDetail?>().apply { element = roleInfo }, Ref.ObjectRef<DetailSectionState>().apply { element = sections }, roleInfoM, 0)
                )
            }
        }
    }

    androidx.activity.compose.BackHandler {
        // If the shown role has the same name as the repository's current role, back leaves
        // through WikiRouter. Otherwise back writes the current role into state, which recomposes
        // this screen with it.
        if (roleInfo.name == DetailRepository.currentRole()?.name) {
            WikiRouter.handleBack("wiki detail", 1) { }
        } else {
            roleInfoM.value = DetailRepository.currentRole()
        }
    }
}

/**
 * Draws a white overline label on a 60% black background with only the right corners rounded,
 * limited to widths of 48 to 200 dp.
 */
@Composable
fun titleBackground(title: String) {
    Box(
        modifier = Modifier.widthIn(min = 48.dp, max = 200.dp).background(
            color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.6f),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(topStart = 0.dp, topEnd = 6.dp, bottomEnd = 6.dp, bottomStart = 0.dp)
        ).padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(text = title, color = androidx.compose.ui.graphics.Color.White, style = AppTheme.appTypography.overline)
    }
}
