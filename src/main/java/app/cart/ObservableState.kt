/*
 * Holds three strings on a BaseObservable, where primary and tertiary are bare Java fields.
 */
package app.cart

import androidx.databinding.BaseObservable

class ObservableState : BaseObservable() {
    @JvmField var primary = ""

    var secondary = ""

    @JvmField var tertiary = ""
}
