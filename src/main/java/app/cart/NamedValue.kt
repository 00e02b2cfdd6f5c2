/*
 * Plain holder that stores value as code, name, and sortValue as position.
 */
package app.cart

class NamedValue(value: Int, name: String, sortValue: Int) {
    @JvmField var code: Int
    @JvmField var name: String
    @JvmField var position: Int

    init {
        code = value;
        this.name = name;
        position = sortValue
    }
}
