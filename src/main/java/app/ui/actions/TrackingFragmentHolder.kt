/*
 * Holds a replaceable TrackingInfoDialog reference, exposed as a plain Java field.
 */
package app.ui.actions

import app.deals.TrackingInfoDialog

class TrackingFragmentHolder(@JvmField var fragment: TrackingInfoDialog)
