package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.solrilin.aiart.ext.goBack
import com.solrilin.aiart.ext.navigateTo

/**
 * Navigation for the screens of MainActivity's graph. String results travel back to the previous
 * screen through its back stack entry's saved state.
 */
object FragmentNavigator {
    fun navigate(fragment: Fragment, destination: Int, bundle: Bundle? = null) {
        fragment.navigateTo(destination, bundle)
    }

    fun navigateBack(fragment: Fragment) {
        fragment.goBack()
    }

    fun popBack(fragment: Fragment) {
        fragment.goBack()
    }

    fun back(fragment: Fragment) {
        fragment.goBack()
    }

    /**
     * Hands value to the screen below this one under key; it reads it with getStringResult.
     */
    fun sendRequest(fragment: Fragment, value: String?, key: String) {
        try {
            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun getStringResult(fragment: Fragment, key: String): LiveData<String?>? {
        return try {
            fragment.findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String?>(key)
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }
}
