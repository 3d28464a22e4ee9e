package co.solvaza.library.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

private var connectivity: ConnectivityLiveData? = null

/**
 * The app's one connectivity stream: true while the device has no internet connection, false while
 * it has one. Every call returns the same LiveData, so an observer can remove itself from it.
 */
fun Context.connectivityLiveData(): LiveData<Boolean> =
    connectivity ?: ConnectivityLiveData(applicationContext).also { connectivity = it }

private class ConnectivityLiveData(private val context: Context) : LiveData<Boolean>() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(false)
        }

        override fun onLost(network: Network) {
            postValue(!context.isNetworkAvailable())
        }
    }

    override fun onActive() {
        value = !context.isNetworkAvailable()
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        manager.unregisterNetworkCallback(callback)
    }
}
