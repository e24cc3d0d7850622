/*
 * Marker type for everything that can be dispatched to a store.
 */
package fm.vsulimov.redux

interface Action
