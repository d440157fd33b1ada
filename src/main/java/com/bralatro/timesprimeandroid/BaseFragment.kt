/*
 * Base for fragments that pair with a presenter. In onCreate the subclass supplies the presenter
 * and its view, and the two are linked. onDestroy passes teardown on to the presenter.
 */
package com.bralatro.timesprimeandroid

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class BaseFragment<P : BasePresenter<V>, V : BaseComponent> : Fragment() {


    @JvmField
    protected var presenter: P? = null

    abstract fun getPresenter(): P?

    abstract fun getViewInterface(): V?

    private fun setOrientation() {
        // Portrait is forced on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (isAdded && activity != null) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = getPresenter()
        if (presenter != null) {
            presenter?.setView(getViewInterface())
        }
        setOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
