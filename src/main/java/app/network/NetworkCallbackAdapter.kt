/*
 * Turns the platform's network callbacks into the app's connected flag.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.core.ConnectivityListener
import app.core.DatabaseBuilder
import com.bumptech.glide.util.Util

/**
 * The platform's default-network callback of the connectivity state [state] (kind 1): a network
 * that comes or goes is taken on the main thread, and a change of the connected flag is told to
 * the state's listener.
 */
class NetworkCallbackAdapter(private val state: DatabaseBuilder, kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = post(true)

    override fun onLost(network: Network) = post(false)

    /**
     * Posting to the main thread keeps all reads and writes of the flag on one thread. Only a real
     * change notifies the listener, so two onAvailable calls in a row notify once.
     */
    private fun post(connected: Boolean) = Util.postOnUiThread {
        val wasConnected = state.noBackupDirectory
        state.noBackupDirectory = connected
        // The state's context must implement ConnectivityListener.
        if (wasConnected != connected) {
            (state.context as ConnectivityListener).onConnectivityChanged(connected)
        }
    }
}
