/*
 * An interface with no members, so implementing it requires nothing.
 */
package app.store

interface PreferenceStore
