package app.cart

/**
 * The constructor's value becomes code and sortValue becomes position.
 */
class NamedValue(value: Int, name: String, sortValue: Int) {
    var code: Int
    var name: String
    var position: Int

    init {
        code = value;
        this.name = name;
        position = sortValue
    }
}
