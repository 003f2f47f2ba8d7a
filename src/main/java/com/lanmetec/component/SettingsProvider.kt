/*
 * An interface with no members; DefaultSettings implements it and adds nothing.
 */
package com.lanmetec.component

interface SettingsProvider
