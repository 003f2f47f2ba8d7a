/*
 * Holds the ad unit ids and app identity for the current screen. loadIdsFromJson reads stored
 * config, picks the entry whose key_type list names the current activity, and feeds each id
 * through the matching with* setter. Each setter goes through runWhenIdValid, so a blank id leaves
 * the earlier value in place. Ids read as empty strings until a non-blank value arrives.
 */
package com.lanmetec.component

import org.json.JSONObject
import config.AppConfig
import core.AppContext
import core.DebugTrace

@Suppress("MemberVisibilityCanBePrivate")
class AdKeyInfo {
    private var pendingIds :String = ""
    private val adIds = ArrayList<String>()

    fun withAnyId(id: String): AdKeyInfo {
        return this
    }

    fun withAppId(id: String): AdKeyInfo {
        // Through runWhenIdValid, a blank or missing id keeps the current appId, so repeated loads
        // never wipe a known value.
        runWhenIdValid(id) { appId = id }
        return this
    }
    fun withAppName(id: String): AdKeyInfo {
        runWhenIdValid(id) { appName = id }
        return this
    }
    fun withCpId(id: String): AdKeyInfo {
        runWhenIdValid(id) { cpId = id }
        return this
    }
    fun withNativeId(id: String): AdKeyInfo {
        runWhenIdValid(id) { nativeId = id }
        return this
    }
    fun withNativeBannerId(id: String): AdKeyInfo {
        runWhenIdValid(id) { nativeBannerId = id }
        return this
    }
    fun withNativeSelfRenderingBigId(id: String): AdKeyInfo {
        runWhenIdValid(id) { nativeSelfRenderingBigId = id }
        return this
    }
    fun withNativeSelfRenderingId(id: String): AdKeyInfo {
        runWhenIdValid(id) { nativeSelfRenderingId = id }
        return this
    }
    fun withBannerId(id: String): AdKeyInfo {
        runWhenIdValid(id) { bannerId = id }
        return this
    }
    fun withBigBannerId(id: String): AdKeyInfo {
        runWhenIdValid(id) { bigBannerId = id }
        return this
    }
    fun withAppOpenId(id: String): AdKeyInfo {
        runWhenIdValid(id) { appOpenId = id }
        return this
    }
    fun withRewardId(id: String): AdKeyInfo {
        runWhenIdValid(id) { rewardId = id }
        return this
    }
    var bannerId                    = ""
    var bigBannerId                 = ""
    var cpId                        = ""
    var nativeId                    = ""
    var nativeBannerId              = ""
    var nativeSelfRenderingId        = ""
    var nativeSelfRenderingBigId     = ""
    var appOpenId                   = ""
    var rewardId                    = ""
    var appId                       = ""
    var appName                     = ""

    fun interstitialId() = cpId
    fun rewardCodeId() = rewardId
    fun splashCodeId() = appOpenId

    // Prefers the key with the configured suffix, falling back to the plain key
    private fun readId(obj: JSONObject, s: String) : String {
        // For s = "bannerID" and a suffix of "x", the suffixed key is "bannerID_x". That key is
        // used when present, even if its value is empty.
        val keyC = s + "_" + AppConfig.suffix()
        return  if(obj.has(keyC)) {
            JsonFieldReader.getString(obj,keyC, "").also {
                AppLogger.getLogger().log { "keyC$keyC = $it" }
            }
        } else {
            JsonFieldReader.getString(obj,s, "")
        }
    }

    fun loadIdsFromJson(idJson: String) {
        // The match below compares against the activity's simple class name, so the screen must be
        // known before ids are read.
        var currentScreenName = AppContext.currentActivity().javaClass.simpleName
        // If DebugTrace runs this block, the name becomes "debug_" plus the class name, and only
        // entries listing that prefixed name will match.
        DebugTrace.trace {
            currentScreenName = "debug_" + currentScreenName
        }
        val cfgIds = AppLogger.store().read("ad",idJson)
        val keyData = JsonFieldReader.parse(cfgIds)

        // Each element of the "ids" array is one candidate entry. Its key_type list names the
        // screens it applies to.
        val adIDs = JsonFieldReader.getList<JSONObject>(keyData,"ids")
        // Stays an empty object when nothing matches. Every readId then returns "", and all
        // existing ids are kept.
        var ids = JSONObject()
        AppLogger.getLogger().log {
            "fetchIds $currentScreenName cfg=$idJson remote=$cfgIds"
        }
        // The first matching entry wins, so later entries listing the same screen are ignored.
        for (entry in adIDs) {
            if(JsonFieldReader.getList<String>(entry,"key_type").contains(currentScreenName)) {
                ids = entry
                AppLogger.getLogger().log { "fetchIds match ids $ids" }
                break
            }
        }
        AppLogger.getLogger().log { "fetchIds $currentScreenName = $ids" }


        // Every field is read and set in one pass. A field missing from the entry is skipped by
        // runWhenIdValid rather than cleared.
        this.withAppId(readId(ids,"appID"))
            .withAnyId(readId(ids,"anyID"))
            .withAppName(readId(ids,"appName"))
            .withCpId(readId(ids,"cpID"))
            .withNativeId(readId(ids,"nativeID"))
            .withNativeBannerId(readId(ids,"nativeBannerID"))
            .withNativeSelfRenderingBigId(readId(ids,"nativeSelfRenderingBigID"))
            .withNativeSelfRenderingId(readId(ids,"nativeSelfRenderingID"))
            .withBannerId(readId(ids,"bannerID"))
            .withBigBannerId(readId(ids,"bigBannerID"))
            .withAppOpenId(readId(ids,"appOpenID"))
            .withRewardId(readId(ids,"rewardID"))
    }

    /**
     * Null, empty and whitespace-only ids are all skipped. The id is logged before the check
     * either way.
     */
    private fun runWhenIdValid(id: String?, action: () -> Unit) {
        AppLogger.getLogger().log { "runWhenIDValid ID=[$id]" }
        if(!id.isNullOrBlank()) {
            action()
        }
    }

    /**
     * Only a subset of the ids is printed: the native banner, self-rendering, big banner and any
     * ids are left out.
     */
    override fun toString(): String {
        return "AdKeyInfo appID=$appId appName=$appName banner$bannerId interstitial=$cpId native=$nativeId splash=$appOpenId reward=$rewardId"
    }
}
