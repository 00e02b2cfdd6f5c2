/*
 * Keeps a ZoomImageView reference from the constructor; nothing else is declared.
 */
package app.search

import com.jalrivio.customviews.ZoomImageView

class ZoomImageListener(val zoomView: ZoomImageView)
