/*
 * Validator built from a Context, with a single name-validation entry point.
 */
package app.ui.actions

import android.content.Context

class NameValidator(context: Context) {
    fun validateName(name: String) {
    }
}
