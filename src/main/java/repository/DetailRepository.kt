package repository

import logging.AppLogger
import model.ArkDetail

object DetailRepository {
    /** The entry last sent to wiki_detail. */
    fun currentRole(): ArkDetail? = AppLogger.Tracker.received("wiki_detail") as? ArkDetail
}
