/*
 * Contract for objects that release their resources through stop.
 */
package app.mlkit.processor

interface Stoppable {
    public fun stop()
}
