/*
 * Holds a DealsFragment, exposed to Java callers as a plain field.
 */
package app.ui.actions

import app.deals.DealsFragment

class AppContextHolder(@JvmField val context: DealsFragment)
