/*
 * Wraps one email string, exposed to Java as a public field.
 */
package app.cart

class EmailRequest(@JvmField var email: String)
