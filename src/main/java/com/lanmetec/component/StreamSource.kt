/*
 * Three suspend calls; load returns a StreamSource, so calls can be chained.
 */
package com.lanmetec.component

interface StreamSource {
    suspend fun fetchUrl(groupId: Long): String
    suspend fun load(baseUrl: String, mediaInfoJson: String): StreamSource
    suspend fun selectStream(preferredStreamId: String): String
}
