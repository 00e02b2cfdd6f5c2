/*
 * Holds a HomeActivity reference in one read-only property and has no behaviour.
 */
package app.ui.actions

import com.jalrivio.activities.HomeActivity

class HomeActivityHolder(val activity: HomeActivity)
