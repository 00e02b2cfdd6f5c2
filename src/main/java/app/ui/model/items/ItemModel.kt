package app.ui.model.items

/**
 * A row with a title, a label, a date and an image.
 */
class ItemModel {
    @JvmField var title: String = ""
    @JvmField var label: String = ""
    @JvmField var date: String = ""
    @JvmField var imageUrl: String = ""
}
