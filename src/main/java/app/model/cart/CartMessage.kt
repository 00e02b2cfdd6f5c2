package app.model.cart

/**
 * A notice on one cart line. The cart row only tests whether the line has any.
 */
class CartMessage
