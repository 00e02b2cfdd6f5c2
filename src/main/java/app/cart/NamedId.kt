/*
 * Pairs an integer id with a name, both public mutable fields for Java.
 */
package app.cart

class NamedId(
    @JvmField var id: Int,
    @JvmField var name: String
)
