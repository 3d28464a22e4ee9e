/*
 * Navigation host that runs an optional callback once its view is created and asks its host
 * activity whether the layout is a tablet one.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import co.solvaza.library.extension.castTo

open class CommonBaseNavHostFragment : NavHostFragment() {

    companion object

    var onFinishLoading: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener set after this point is not called until the view is created again.
        onFinishLoading?.invoke()
    }

    open fun setOnFinishLoadingListener(listener: (() -> Unit)) {
        onFinishLoading = listener
    }

    val isTablet: Boolean
        get() = requireActivity().castTo<CommonBaseActivity<*>>().isTablet()
}
