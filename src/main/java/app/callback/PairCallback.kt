/*
 * Callback contract that hands its implementer one string key and its value.
 */
package app.callback

interface PairCallback {
    fun onPair(key: String, value: String)
}
