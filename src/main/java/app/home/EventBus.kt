package app.home

import logging.AppLogger

/** Hands data to a route of the navigator: EventBus.withData(x).send(route). */
object EventBus {
    fun withData(data: Any?) = Post(data)

    class Post(private val data: Any?) {
        fun send(route: String) = AppLogger.Tracker.post(route, data)
    }
}
