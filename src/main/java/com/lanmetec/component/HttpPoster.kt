/*
 * One call that takes a URL, JSON text and optional headers, and returns a String.
 */
package com.lanmetec.component

interface HttpPoster {
    fun post(url: String, json: String, headers: HashMap<String, String>?): String
}
