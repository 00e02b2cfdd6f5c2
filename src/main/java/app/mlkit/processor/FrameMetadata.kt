/*
 * Holds one frame's width, height and rotation; rotation defaults to zero.
 */
package app.mlkit.processor

class FrameMetadata(val width: Int, val height: Int, val rotation: Int = 0)
