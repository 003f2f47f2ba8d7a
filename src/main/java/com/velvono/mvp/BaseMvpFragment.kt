/*
 * Fragment version of the MVP base, where the presenter is tied to the fragment's onCreate and
 * onDestroy rather than to its view, and errors show as long toasts.
 */
package com.velvono.mvp

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.velvono.ui.base.BaseFragment

abstract class BaseMvpFragment<V : MvpView, T : MvpPresenter<V>> : BaseFragment(), MvpView {
    abstract val presenter: T

    override fun showError(error: String) = Toast.makeText(context, error, Toast.LENGTH_LONG).show()

    /**
     * Throws if the fragment has no activity, because activity is asserted non-null.
     */
    override fun getContext(): Context = activity!!.baseContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

}
