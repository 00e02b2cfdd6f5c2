/*
 * Holds a reassignable language sheet fragment reference, exposed as a plain Java field.
 */
package app.ui.actions

import app.deals.LanguageSheetFragment

class ContextHolder(@JvmField var context: LanguageSheetFragment)
