/*
 * Holds a ZoomImageView given at construction and declares no behaviour.
 */
package app.search

import com.jalrivio.customviews.ZoomImageView

class ZoomImageCallback(val zoomView: ZoomImageView)
