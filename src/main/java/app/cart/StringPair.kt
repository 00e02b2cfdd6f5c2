/*
 * Observable pair of strings; assigning first or second fires no change notification.
 */
package app.cart

import androidx.databinding.BaseObservable

class StringPair : BaseObservable() {
    @JvmField var first: String = ""
    @JvmField var second: String = ""
}
