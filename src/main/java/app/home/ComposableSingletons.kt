package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.home.rank.RankScreen
import detail.MediaDetailScreen
import nav.NavArgs
import search.SearchScreen
import toolbar.ToolbarScreen
import widget.TitleBar

/**
 * Holds each composable lambda as one long-lived instance, so every composition passes the same
 * object and callees can skip when nothing else changed. Each integer key identifies that lambda's
 * group in the composition. Changing a key makes the runtime treat the content as new and drop any
 * state it remembered.
 */
internal object ComposableSingletons {

    internal val mainRouteEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1988517003,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                // The back stack entry is ignored here. This destination's content does not depend
                // on navigation arguments.
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                    // The log runs each time this destination is composed, not only on first
                    // navigation.
                    PokeMainScreen.mainLogger.log { "AppDestinations.MAIN_ROUTE" }
                    // Passing 0 as the changed mask tells the callee that no argument is known to
                    // be unchanged.
                    foodScreen(composer, 0)
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * The remaining entries built from named lambda classes follow the same pattern as the inline
     * ones. Only the block's location differs.
     */
    internal val secondRouteEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            1105114348,
            false,
            SecondRouteEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>


    internal val thirdRouteEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1717574355,
            false,
            ThirdRouteEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val fourthRouteEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -245295762,
            false,
            FourthRouteEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val fifthRouteEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            1226982831,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                // The body is empty, so this destination composes nothing and shows a blank
                // screen.
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val sixthToolbarEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1595705872,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                    // The entry ignores navigation arguments. The toolbar screen is composed the
                    // same way for every back stack entry.
                    ToolbarScreen.show(composer, 0)
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * This label is handed to the search screen as a slot. Because it is a single instance, the
     * search screen sees an equal argument on every recomposition.
     */
    internal val videoListLabel: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -1808515528,
        false,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                // nothing changed since the last composition: skip this group
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title text is fixed. Recomposition only re-emits the same bar.
                    TitleBar.title("视频列表", true, null, composer, 54, 4)
                }
            }
        },
    ) as Function2<Composer, Int, Unit>

    internal val keywordTextEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -123427279,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                    // The keyword comes from the entry's arguments under the "param_keyword" key.
                    // Renaming that key here without changing the route definition would break the
                    // lookup.
                    val keyword = NavArgs.stringArg(it, "param_keyword", true)
                    // Adds 6 dp of horizontal inset on both sides. Vertical padding is left at
                    // zero.
                    val mm = Modifier.padding(start = 6.dp, end = 6.dp)
                    // The label is read when the lambda runs, not when the object is initialised,
                    // so its declaration order in this object does not matter.
                    SearchScreen.content(keyword, mm, ComposableSingletons.videoListLabel, composer, 432, 0)
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val eighthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            1348851314,
            false,
            EighthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val detailContentEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1473837389,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                    // The whole argument map is passed on, so the rank screen decides which keys
                    // it reads.
                    val map = NavArgs.argumentMap(it)
                    RankScreen.show(map, composer, 0)
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val emptyEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -1558796,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                // The body is empty, so this destination composes nothing.
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>


    internal val mediaDetailEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            245128306,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                    // This log fires on every recomposition of the destination. Frequent output
                    // means the detail screen is being redrawn often.
                    PokeMainScreen.mainLogger.log { "NavHost MediaDetailScreen redraw" }
                    // Nothing from the back stack entry is passed on, so the detail screen must
                    // get its data some other way than this route's arguments.
                    MediaDetailScreen.show(composer, 0)
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val spacerEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -506134959,
            false,
            object : Function3<NavBackStackEntry, Composer, Int, Unit> {
                // The body is empty, so this destination composes nothing.
                override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
                }
            },
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>


    internal val ninthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -383231022,
            false,
            NinthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val tenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -260327085,
            false,
            TenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val eleventhEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -137423148,
            false,
            EleventhEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val twelfthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -14519211,
            false,
            TwelfthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val thirteenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            108384726,
            false,
            ThirteenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val fourteenthLabel: Function2<Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            -884026338,
            false,
            FourteenthLabelLambda()
        ) as Function2<Composer, Int, Unit>

    internal val fifteenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            231288663,
            false,
            FifteenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val sixteenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            354192600,
            false,
            SixteenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val seventeenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            477096537,
            false,
            SeventeenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val eighteenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            525284695,
            false,
            EighteenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val nineteenthEntry: Function3<NavBackStackEntry, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            648188632,
            false,
            NineteenthEntryLambda()
        ) as Function3<NavBackStackEntry, Composer, Int, Unit>

    internal val labelA: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -413160788,
        false,
        LabelALambda()
    ) as Function2<Composer, Int, Unit>

    internal val labelB: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -1117023763,
        false,
        LabelBLambda()
    ) as Function2<Composer, Int, Unit>

    internal val labelC: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -1820886738,
        false,
        LabelCLambda()
    ) as Function2<Composer, Int, Unit>

    internal val labelD: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -397635814,
        false,
        LabelDLambda()
    ) as Function2<Composer, Int, Unit>

    /**
     * The typed receiver lets this block be used directly as a lazy list item's content.
     */
    val itemScopeEntry: Function3<LazyItemScope, Composer, Int, Unit> =
        androidx.compose.runtime.internal.composableLambdaInstance(
            1599254380,
            false,
            ItemScopeEntryLambda()
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lazyHeaderEntry: Function3<LazyItemScope, Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        -1594826038,
        false,
        LazyHeaderEntryLambda()
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lazyFooterEntry: Function3<LazyItemScope, Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(
        747591304,
        false,
        LazyFooterEntryLambda()
    ) as Function3<LazyItemScope, Composer, Int, Unit>

}
