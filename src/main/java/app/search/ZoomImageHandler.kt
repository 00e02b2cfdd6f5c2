/*
 * Wraps a ZoomImageView passed to the constructor; it has no other members.
 */
package app.search

import com.jalrivio.customviews.ZoomImageView

class ZoomImageHandler(val zoomView: ZoomImageView)
