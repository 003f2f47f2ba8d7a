/*
 * A SettingsProvider that adds no members of its own.
 */
package com.lanmetec.component

class DefaultSettings : SettingsProvider
