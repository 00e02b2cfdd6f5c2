package app.ui.actions

import app.deals.LanguageSheetFragment

/**
 * Holds a reassignable reference to the LanguageSheetFragment.
 */
class ContextHolder(var context: LanguageSheetFragment)
