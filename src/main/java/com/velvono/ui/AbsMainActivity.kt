/*
 * Main-screen base that shows a splash ad, or skips it in VIP mode, and then loads the main
 * fragment once through the one-shot nextCallback. splashCallback is a second one-shot slot. Its
 * first value waits for Umeng. prepareSplash re-arms it after Home is pressed or after two or more
 * minutes in the background. checkPrivacy runs it only once privacy has been agreed, and shows the
 * privacy fragment otherwise. Timers measure time spent hidden and splash duration, and a
 * background loop cycles hint texts on the loading layout.
 */
package com.velvono.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.velvono.ad.base.AdMgr
import com.velvono.ad.base.NativeAdPool
import com.velvono.ad.base.OnAdCallback
import com.velvono.common.R
import com.velvono.data.GlobeSetting
import com.velvono.data.Res
import com.velvono.data.Umeng
import com.velvono.data.changyan.CySdk
import com.velvono.ui.base.BaseActivity
import com.velvono.ui.fragment.BaseMainFragment
import com.velvono.ui.fragment.navigator.SupportNavigator
import com.velvono.ui.fragment.news.PrivateFragment
import com.velvono.util.CountTimer
import com.velvono.util.HomeWatcher
import com.velvono.util.LogConfig
import com.velvono.util.PermissionUtil
import com.zyyoona7.extensions.h
import me.yokeyword.fragmentation.SupportFragment
import org.jetbrains.anko.doAsync

abstract class AbsMainActivity : BaseActivity() {
    /**
     * Started in onStop and stopped in onStart, so it measures how long the activity stayed in the
     * background.
     */
    private val hideTimer = CountTimer()
    val splashTimer = CountTimer()
    private lateinit var mHomeWatcher: HomeWatcher
    /**
     * Releases every ad in AdMgr's list and clears a pending reboot flag; called from onDestroy.
     */
    private fun releaseAds() {
        AdMgr.createAdList().forEach { it.releaseOnExist() }
        RebootActivity.apply {
            if (isRebootPending()) setRebootPending(false)
        }
    }

    abstract fun createMainFragment(): SupportFragment

    private fun ensureMainFragment() {
        // Loads the main fragment only when no BaseMainFragment exists, so repeated calls don't
        // stack a second one.
        findFragment(BaseMainFragment::class.java) ?: loadRootFragment(R.id.main_container, createMainFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logMessage("onCreate")
        SupportNavigator.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AdMgr.isVip()
        CySdk.init(this)

        mHomeWatcher = HomeWatcher(this).apply {
            setOnHomePressedListener(object : HomeWatcher.OnHomePressedListener {
                override fun onHomePressed() {
                    logMessage("prepare on onHomePressed")
                    prepareSplash()
                }

                override fun onHomeLongPressed() {
                }
            })
        }

        // The content view's first child is the activity_main root, which holds the hint text
        // view.
        setHint((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0))
    }

    override fun onDestroy() {
        logMessage("onDestroy")
        releaseAds()
        super.onDestroy()
    }

    /**
     * invokeNext runs this once and then swaps in a logger, so later splash success or failure
     * calls neither re-add the fragment nor re-request permissions.
     */
    private var nextCallback = { log: String ->
        logMessage("next called : $log")
        addMainFragment()
        if (AdMgr.grantMorePN() && GlobeSetting.isAgreePrivate()) {
            PermissionUtil.request { }
        }
    }

    fun invokeNext(log: String) {
        nextCallback(log)
        nextCallback = {
            logMessage("next called disabled: $it")
        }
    }

    /**
     * Initial splash action: waits for Umeng with AdMgr.VIP_WAIT_TIME, preloads native ads, and
     * shows the splash with no fallback on failure.
     */
    private var splashCallback: () -> Unit = {
        splashTimer.start()
        logMessage("splash loading after umeng.onReady")
        Umeng.onReady(this
                , AdMgr.VIP_WAIT_TIME) {

            // the response text is only formatted, never shown
            NativeAdPool.loadNativeAds { msg -> val bootLog = "load natives on boot:$msg" }

            showSplash {}
        }
    }

    /**
     * Re-arms the splash with a fallback that shows an interstitial if the splash ad fails; it
     * runs on the next invokeSplash, which onStart triggers through checkPrivacy.
     */
    fun prepareSplash() {
        splashCallback = {
            logMessage("splash loading after prepare")
            splashTimer.start()

            showSplash {
                logMessage("showInterstitial when splash failed")
                AdMgr.showInterstitial(this)
            }
        }
    }

    /**
     * Runs the pending action at most once and then empties it, so a later onStart shows nothing
     * unless prepareSplash re-arms it.
     */
    private fun invokeSplash() {
        splashCallback()
        splashCallback = {}
    }

    fun setSplashVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.loading_container).visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding stops splashTimer, so the logged cost covers the time since the splash action
        // started it.
        if (!visible) {
            splashTimer.stop()
        }
        logMessage(if (visible) "splash view showed" else "splash view  hided, cost ${splashTimer.elapsedSeconds()} s")
    }

    fun isLoadingVisible() = findViewById<FrameLayout>(R.id.loading_container).visibility == View.VISIBLE

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed while the loading layout is visible, so the user can't leave during
        // the splash or the privacy prompt.
        return if (keyCode == KeyEvent.KEYCODE_BACK && isLoadingVisible()) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onStart() {
        logMessage("onStart")
        hideTimer.stop()
        // For example, if the app was hidden for 3 minutes then hide is 3, which is at least 2, so
        // the splash is re-armed before checkPrivacy runs it; after 1 minute nothing is re-armed.
        val hide = hideTimer.elapsedMinutes()
        var msg = "showSplash on start, hide for $hide minute"
        if (hide >= 2) {
            msg += ", prepareSplash when hide more then $hide minute"
            prepareSplash()
        }
        logMessage(msg)

        checkPrivacy()

        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        hideTimer.start()
        logMessage("onStop")
    }

    override fun onPause() {
        // The Home key is watched only while the activity is resumed.
        mHomeWatcher.stopWatch()
        super.onPause()
    }

    override fun onResume() {
        mHomeWatcher.startWatch()
        super.onResume()
    }

    open fun addMainFragment() {
        logMessage("addMainFragment")
        ensureMainFragment()
    }

    private fun fadeHint(view: View?): TextView? {
        return (view?.findViewById(R.id.hint_text))
    }

    fun setHint(view: View?) {
        fadeHint(view)?.let { textView ->
            val texts = Res.array(R.array.hint_texts)
            // Shows each hint for one second in order, posting each update through the navigator;
            // an update is skipped once the text view has no parent.
            doAsync {
                texts.forEach { s ->
                    SupportNavigator.post {
                        if (textView.parent != null) textView.text = s
                    }
                    Thread.sleep(1000)
                }
            }
        }
    }

    fun checkPrivacy() {
        // Without consent, the loading layout and, after 500 ms, the privacy fragment are shown
        // instead, and the splash action stays pending.
        if (!GlobeSetting.isAgreePrivate()) {
            h.h("appstart showPrivate")
            setSplashVisible(true)
            findViewById<FrameLayout>(R.id.private_container).visibility = View.VISIBLE
            SupportNavigator.postDelayed(500L) {
                loadRootFragment(R.id.private_container, PrivateFragment())
            }
        } else {
            h.h("appstart invokeSplash inside")
            invokeSplash()
        }
    }

    fun showSplash(onSplashFail: () -> Unit) {
        logMessage("showSplash start")

        setSplashVisible(true)
        // Empties the pending action so that a later checkPrivacy can't start a second splash.
        splashCallback = {}
        Umeng.adEvent(Umeng.splash_welcome)

        // VIP users skip the ad and go straight to the main fragment.
        if (AdMgr.isVip()) {
            invokeNext("vip mode")
            setSplashVisible(false)
        } else {
            val splashLayout = findViewById<FrameLayout>(R.id.splash_container)

            AdMgr.showSplash(this, splashLayout, null, object : OnAdCallback {
                override fun OnSucceed() {
                    invokeNext("splash succeed")
                    setSplashVisible(false)
                }

                // The main fragment still loads on failure; onSplashFail runs after the loading
                // layout is hidden.
                override fun Onfail(adname: String, msg: String) {
                    invokeNext("splash fail")
                    setSplashVisible(false)
                    onSplashFail()
                }
            })

            // Native ads preload alongside the splash ad, in non-VIP mode only.
            NativeAdPool.loadNativeAds { logMessage("NativeAdPool.loadNativeAds response = $it") }
        }
    }

    fun logMessage(msg: String) {
        h.c("AbsMainActivity: $msg", LogConfig.enabled())
    }
}
