/*
 * Covers small helpers on Robolectric, from intents, per-screen ad ids and network state to
 * loading flags, string formatting and timing. Tests that touch the platform first shape a shadow.
 * This may be a package manager that resolves one scheme, a ConnectivityManager with an
 * internet-capable network, or a main looper idled by hand. Each test then calls the helper and
 * reads the effect back from that shadow or from the helper's own state. Koin is stopped after
 * each test.
 */
package com.lanmetec.component

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.loader.LoadingStateHolder
import app.net.ConnectivityObserver
import app.net.NetworkMonitor
import benchmark.measureSeconds
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ComponentHelpersTest {
    @After
    fun stop() = stopKoin()

    /**
     * Its simple class name is what the ad id entry's key_type lists.
     */
    class ScreenA : Activity()

    @Test
    fun startActivityLaunchesOnlyWhatResolvesAndTracksIt() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val target = ComponentName("com.example.viewer", "com.example.viewer.Main")
        // Registers one activity that handles VIEW intents with the wiki scheme, so only URLs of
        // that scheme resolve.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(target)
            addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("wiki") })
        }
        var succeeded = 0
        // The callback runs only when an activity was started: the wiki URL resolves and counts,
        // while the unknown scheme is skipped, giving 1.
        IntentHelper.startActivity(app, "wiki://item/1") { succeeded++ }
        IntentHelper.startActivity(app, "nothing://here") { succeeded++ }
        assertEquals(1, succeeded)
        assertEquals("wiki://item/1", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(MobclickAgent.getEvents().any { it.key == "start_activity" })
        assertTrue(IntentHelper.canHandleUrl("wiki://item/2"))
        // A blank string is not a URL any activity can handle.
        assertFalse(IntentHelper.canHandleUrl(" "))
    }

    @Test
    fun adIdsComeFromTheEntryListingTheCurrentScreen() {
        // Creating the activity makes it the current screen that loadIdsFromJson looks up.
        Robolectric.buildActivity(ScreenA::class.java).setup()
        val info = AdKeyInfo()
        // Values set beforehand stay unless the chosen entry supplies a non-blank replacement.
        info.withBannerId("old").withRewardId("kept")
        info.loadIdsFromJson(
            """{"ids":[{"key_type":["Other"],"bannerID":"b0"},
               {"key_type":["ScreenA"],"bannerID":"b1","bannerID_":"b2","nativeID":"n1","rewardID":" "}]}"""
        )
        // Worked case: the ScreenA entry is chosen over Other, bannerID_ "b2" wins over bannerID
        // "b1", "n1" is taken as the native id, and the blank rewardID leaves "kept".
        assertEquals("b2", info.bannerId)
        assertEquals("n1", info.nativeId)
        assertEquals("kept", info.rewardId)
    }

    @Test
    fun recycleSlotArchivesTheCurrentItem() {
        val slot = RecycleSlot<String>()
        slot.setCurrent("a")
        slot.markStale()
        // archive moves the current item to the backup and clears current but keeps the stale
        // mark, and a new setCurrent clears that mark.
        slot.archive()
        assertNull(slot.getCurrent())
        assertEquals("a", slot.getBackup())
        assertTrue(slot.isStale())
        slot.setCurrent("b")
        assertFalse(slot.isStale())
    }

    @Test
    fun networkMonitorReportsTheChangedNetworkAndOthers() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val states = mutableListOf<Boolean>()
        val monitor = NetworkMonitor(cm, object : ConnectivityObserver.StatusCallback {
            override fun onConnectivityChanged(isOnline: Boolean) {
                states.add(isOnline)
            }
        })
        val network = cm.activeNetwork!!
        // Gives the active network the internet capability, so isOnline reports true.
        shadowOf(cm).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        assertTrue(monitor.isOnline())
        // The monitor registers exactly one callback, and calling it directly replays a loss and
        // then a return of the network, which must be reported as false then true.
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onLost(network)
        callback.onAvailable(network)
        assertEquals(listOf(false, true), states)
        monitor.shutdown()
        // shutdown must unregister that callback.
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }

    @Test
    fun loadingStateIsOnWhileTheWorkRuns() {
        val model = object : ViewModel() {}
        val holder = LoadingStateHolder { model }
        val gate = CompletableDeferred<Unit>()
        // The work suspends on the gate, so loading stays on until the gate completes; idling the
        // looper lets the launched coroutine run.
        holder.launchLoading { gate.await() }
        ShadowLooper.idleMainLooper()
        assertTrue(holder.loadingState.value)
        gate.complete(Unit)
        ShadowLooper.idleMainLooper()
        assertFalse(holder.loadingState.value)

        // Work cancelled with its model's scope clears the state too.
        holder.launchLoading { CompletableDeferred<Unit>().await() }
        ShadowLooper.idleMainLooper()
        // Cancelling the model's scope must also turn loading off, so the state is cleared on
        // cancellation as well as on completion.
        model.viewModelScope.cancel()
        ShadowLooper.idleMainLooper()
        assertFalse(holder.loadingState.value)
    }

    @Test
    fun stringHelpers() {
        // Worked case: &#65; gives A (65 decimal), &#4a; gives J (0x4a) and &#36; gives $.
        assertEquals("A J \$", "&#65; &#4a; &#36;".decodeHtmlEntities())
        assertEquals("a\nb\"", "a\\nb\\\"".escapeJson())
        // The separator is the three characters #$%, and splitting then joining gives the same
        // text back.
        val list = "x#\$%y#\$%z".splitToList()
        assertEquals(listOf("x", "y", "z"), list)
        assertEquals("x#\$%y#\$%z", list.joinWithGap())
        // A blank string splits to an empty list rather than a list holding one blank item.
        assertEquals(arrayListOf<String>(), " ".splitToList())
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, printed without padding; non-numeric
        // text gives an empty string.
        assertEquals("1:2:5", "3725".formatSeconds())
        assertEquals("", "abc".formatSeconds())
        // An index past the last part gives an empty string.
        assertEquals("b", "a-b".splitPartAt("-", 1))
        assertEquals("", "a-b".splitPartAt("-", 2))
    }

    @Test
    fun measureSecondsTimesTheCode() {
        val seconds = measureSeconds { Thread.sleep(50) }
        // The bounds check the unit: 50 ms must come out as at least 0.05, and a result counted in
        // milliseconds would fail the upper bound of 5.
        assertTrue("$seconds", seconds >= 0.05 && seconds < 5.0)
    }
}
