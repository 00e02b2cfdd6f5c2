/*
 * Plain holder for a piece of text with start and end positions; it has no JSON or parcel mapping,
 * and text stays null until it is set.
 */
package app.model.parcel

class ItemInfo {
    @JvmField
    var text: String? = null

    @JvmField
    var start = 0

    @JvmField
    var end = 0
}
