/*
 * Declares an empty interface with no members, used as a type only.
 */
package app.dispatch

interface AppDispatchers
