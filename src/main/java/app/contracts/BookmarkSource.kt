/*
 * Marker interface with no members; implementers gain nothing through it.
 */
package app.contracts

interface BookmarkSource
