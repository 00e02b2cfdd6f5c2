package app.logging

import android.content.Context
import android.util.Log
import app.util.AppUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Base observer of every API call. While a request with showProgress runs, the screen takes no
 * touches (AppUtils.setWindowFlags); the first answer or error gives them back. Subclasses call
 * super.onNext/super.onError first and then handle the answer.
 */
abstract class ApiSubscriber<T : Any>(val context: Context?, val showProgress: Boolean) : Observer<T> {

    var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        if (showProgress && context != null) {
            AppUtils.setWindowFlags(context)
        }
    }

    override fun onNext(t: T) {
        if (showProgress && context != null) {
            AppUtils.clearWindowFlags(context)
        }
    }

    override fun onError(e: Throwable) {
        if (showProgress && context != null) {
            AppUtils.clearWindowFlags(context)
        }
        Log.e("ApiSubscriber", "request failed", e)
    }

    override fun onComplete() {
    }
}
