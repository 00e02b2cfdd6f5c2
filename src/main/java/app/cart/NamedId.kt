package app.cart

/**
 * This class is not Parcelable and has no Gson annotations. Both values are required at
 * construction.
 */
class NamedId(
    var id: Int,
    var name: String
)
