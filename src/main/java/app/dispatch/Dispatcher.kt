/*
 * Declares an empty interface that DefaultDispatcher implements alongside AppDispatchers.
 */
package app.dispatch

interface Dispatcher
