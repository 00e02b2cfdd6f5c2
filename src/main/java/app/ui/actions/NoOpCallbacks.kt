package app.ui.actions

/**
 * Two callbacks that do nothing.
 */
class NoOpCallbacks {
    /**
     * Both methods return at once with no side effects.
     */
    fun onPrimary() {}
    fun onSecondary() {}
}
