package app.deals

class PlaceholderFragment : ClearableFragment() {
    /**
     * This fragment holds no view references, so there is nothing to release.
     */
    override fun releaseViews() {}
}
