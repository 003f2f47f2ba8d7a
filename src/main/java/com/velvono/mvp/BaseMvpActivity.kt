/*
 * Base activity that attaches its presenter to itself in onCreate and detaches it in onDestroy, so
 * the view stays bound for the activity's whole lifetime.
 */
package com.velvono.mvp

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class BaseMvpActivity<V : MvpView, T : MvpPresenter<V>> : AppCompatActivity(), MvpView {

    protected abstract val presenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

}
