package com.lanmetec.component

/** A reward slot: its show reports whether the reward was earned. */
abstract class BaseRewardAd<T> : AdSource<T>()
