/*
 * Fans one connectivity change out to every listener registered on the NetworkMonitor. The set is
 * copied while holding the monitor's lock, and the listeners are called after the lock is
 * released.
 */
package app.core

import com.bumptech.glide.manager.ConnectivityMonitor

/**
 * The connectivity monitor's own listener: hands each change on to every listener the monitor
 * holds, from a copy, so a listener may leave while it is told.
 */
class ConnectivityListener(private val monitor: NetworkMonitor) : ConnectivityMonitor.ConnectivityListener {
    override fun onConnectivityChanged(isConnected: Boolean) {
        val listeners = synchronized(monitor) { ArrayList(monitor.listeners as HashSet<*>) }
        for (listener in listeners) {
            (listener as ConnectivityMonitor.ConnectivityListener).onConnectivityChanged(isConnected)
        }
    }
}
