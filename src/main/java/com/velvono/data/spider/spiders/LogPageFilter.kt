/*
 * Predicate that matches web-log upload URLs under data.bilibili.com, but only after the shared
 * page-finished flag has been set.
 */
package com.velvono.data.spider.spiders

import kotlin.jvm.internal.Ref

class LogPageFilter(private val pageFinished: Ref.BooleanRef) : (String) -> Boolean {


    override fun invoke(url: String): Boolean = url.contains("data.bilibili.com/log/web") && pageFinished.element

}
