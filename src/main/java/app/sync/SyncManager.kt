/*
 * A marker interface with no members, for sync managers to implement.
 */
package app.sync

interface SyncManager
