/*
 * Empty class with no state or members.
 */
package app.ui.actions

class EmptyHolder
