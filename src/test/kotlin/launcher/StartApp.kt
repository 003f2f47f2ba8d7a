/*
 * Runs the app under Robolectric in native graphics mode, so the window can be drawn into a
 * bitmap. run applies each step through Compose matchers, a raw touch or the navigator, then calls
 * show. show waits for idle and prints the text and editable text of every unmerged semantics
 * node. It then writes a PNG named by the step index.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.velvono.creationmagic.ui.PokeMainActivity
import logging.AppLogger
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: runs PokeApp and PokeMainActivity on Robolectric and acts on them as a person
 * would. Steps come from -Dsteps, separated by '|': "tap:TEXT", "type:TEXT" (into the focused
 * field, else the first one), "at:X,Y" (a tap at the point X,Y of the window, in the pixels of the
 * pictures), "back", "route:ROUTE". After the start and after each step it prints the texts on screen
 * and saves target/start/NN.png.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<PokeMainActivity>()

    @After
    fun stop() = stopKoin()

    @Test
    fun run() {
        show(0, "start")
        // A missing property gives an empty string, which leaves no steps once blanks are
        // filtered, so only the start screen is shown.
        System.getProperty("steps", "").split('|').filter { it.isNotBlank() }.forEachIndexed { i, step ->
            val arg = step.substringAfter(':', "")
            // Worked case: "tap:食谱" picks the first node with that text, tries to scroll it into
            // view while ignoring failure for nodes that cannot scroll, then clicks it.
            when (step.substringBefore(':')) {
                "tap" -> rule.onAllNodes(hasText(arg)).onFirst().apply { runCatching { performScrollTo() } }.performClick()
                "type" -> (if (rule.onAllNodes(isFocused()).fetchSemanticsNodes().isNotEmpty()) rule.onNode(isFocused())
                    else rule.onAllNodes(hasSetTextAction()).onFirst()).performTextInput(arg)
                "at" -> tapAt(arg.substringBefore(',').trim().toFloat(), arg.substringAfter(',').trim().toFloat())
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "route" -> rule.runOnUiThread { AppLogger.Tracker.navigate(arg) }
                else -> error("unknown step $step")
            }
            // The picture index is one past the step's position, since 00 belongs to the start.
            show(i + 1, step)
        }
    }

    /**
     * The touch goes to the decor view on the UI thread, so it reaches whatever view lies at that
     * point rather than a semantics node.
     */
    private fun tapAt(x: Float, y: Float) = rule.runOnUiThread {
        val root = rule.activity.window.decorView
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make one tap, and each event is recycled
        // after dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Collects a node's static texts and any editable text, so field contents are printed too.
     */
    private fun texts(config: androidx.compose.ui.semantics.SemanticsConfiguration): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: listOf()) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun show(index: Int, step: String) {
        rule.waitForIdle()
        // The unmerged tree keeps each text on its own node instead of merging children into their
        // parents.
        val nodes = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        println("== step $index: $step")
        nodes.flatMap { texts(it.config) }.filter { it.isNotBlank() }.forEach { println("  $it") }
        val root = rule.activity.window.decorView.rootView
        // Drawing the root into this bitmap relies on the native graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The two-digit index keeps names such as 00.png and 01.png in step order.
        val file = File("target/start/%02d.png".format(index))
        // mkdirs creates target/start when it does not exist yet.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (picture: ${file.path})")
    }
}
