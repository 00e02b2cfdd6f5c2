/*
 * Empty marker interface with no members, for listener types to implement.
 */
package app.callback

interface BaseListener
