package com.lanmetec.component

/** A splash slot: it shows into the ViewGroup it is bound to. */
abstract class BaseSplashAd<T> : AdSource<T>()
