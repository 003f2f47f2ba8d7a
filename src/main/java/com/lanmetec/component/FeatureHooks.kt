/*
 * An interface that declares no members for its implementers.
 */
package com.lanmetec.component

interface FeatureHooks
