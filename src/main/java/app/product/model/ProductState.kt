/*
 * Data-binding state for one product row. Only selected is @Bindable and calls
 * notifyPropertyChanged, so bound views are not told about changes to title, subtitle,
 * description, position or enabled.
 */
package app.product.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ProductState : BaseObservable() {

    var title: String = ""

    @JvmField var subtitle: String = ""

    @JvmField var description: String = ""

    @JvmField var position: Int = 0

    @get:Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(app.BR.selected)
        }

    var enabled: Boolean = true
}
