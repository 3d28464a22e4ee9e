/*
 * Base fragment mirroring the dialog base: it inflates from a layout resource or a ViewBinding
 * class and keeps a keyed registry of child fragments, created lazily by getMaintainFragment.
 * Unlike the dialog, the registry is filled in onViewCreated, after the loading-view entry and
 * subclass entries from initMaintainFragment are added, and each entry falls back to a tag lookup
 * in the child manager. onSaveInstanceState stores added entries; setupView then runs, and
 * onFinishLoading fires only if setupView completes.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.solvaza.library.R
import co.solvaza.library.extension.inflateBinding
import co.solvaza.library.extension.logException
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import unnamed.HasLayout
import unnamed.HasViewUUID
import unnamed.MaintainFragment

abstract class CommonBaseFragment<T : ViewBinding>(val clazz: Class<T>) : Fragment(), HasLayout, HasViewUUID {

    var viewbinding: T? = null
    private val uuid by lazy { RxBus.getNewUUID() }
    var maintainFragmentList = hashMapOf<String, MaintainFragment>()
    var onFinishLoading: (() -> Unit)? = null

    fun addMaintainFragment(key: String, fragment: Fragment?, creator: () -> Fragment) {
        maintainFragmentList[key] = MaintainFragment(fragment, creator)
    }

    // Recreates the fragment when forced, when it is missing and creation is allowed, or when it is being removed
    inline fun <reified T : Fragment> getMaintainFragment(
        key: String? = null,
        createNewIfNotFound: Boolean = true,
        forceCreateNew: Boolean = false
    ): T? {
        // The default key is T's simple name, so getMaintainFragment<LoadingView>() looks up
        // "LoadingView"; a stored fragment of another type comes back null through as?.
        val fr = key ?: T::class.java.simpleName
        return maintainFragmentList[fr]?.run {
            if (forceCreateNew || (fragment == null && createNewIfNotFound) || fragment?.isRemoving == true)
                fragment = creator.invoke()
            fragment
        } as? T
    }

    open fun showLoading(msg: String?, listener: (() -> Unit)?) {
        getMaintainFragment<LoadingView>(LoadingView::class.java.simpleName)?.apply {
            // Dismissing first lets an already visible loading view be re-shown with the new
            // message and listener.
            if (isAdded)
                dismiss()
            loadingInfo = msg
            onDismissPressed = listener
            show(this@CommonBaseFragment.childFragmentManager, LoadingView::class.java.simpleName)
        }
    }

    open fun hideLoading() {
        // Without creation allowed, hiding never builds a LoadingView just to dismiss it.
        getMaintainFragment<LoadingView>(LoadingView::class.java.simpleName, createNewIfNotFound = false)?.apply { if (isAdded) this.dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutResourceId != 0) {
            return View.inflate(context, layoutResourceId, null)
        } else {
            // viewbinding is set only here; fragments using a layout resource keep it null.
            viewbinding = inflater.inflateBinding(clazz)
            viewbinding?.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy, so it runs once per instance rather than on each view teardown.
        RxBus.unRegister(this)
    }

    override fun onDestroyView() {
        // Cleared before super so no binding outlives the view.
        viewbinding = null
        super.onDestroyView()
    }

    override fun getViewUUID() = uuid

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // isAdded == true implies a non-null fragment, which makes the !! below hold.
        maintainFragmentList.keys.toList().filter { key ->
            maintainFragmentList[key]?.fragment?.isAdded == true
        }.forEach { key ->
            childFragmentManager.putFragment(outState, key, maintainFragmentList[key]?.fragment!!)
        }
    }

    @CallSuper
    open fun initMaintainFragment() {}

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering on every onViewCreated replaces the entry, so after a view recreation the
        // LoadingView reference is null until the lookup below refills it by saved state or tag.
        addMaintainFragment(LoadingView::class.java.simpleName, null) {
            LoadingView()
        }
        initMaintainFragment()
        // Without saved state each entry is looked up by its tag, else left null and recreated
        // lazily by getMaintainFragment.
        maintainFragmentList.keys.toList().forEach { key ->
            maintainFragmentList[key]?.fragment = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
                ?: childFragmentManager.findFragmentByTag(key)
        }
        try {
            setupView(savedInstanceState)
            // Any exception from setupView is logged and swallowed, skipping onFinishLoading.
            onFinishLoading?.invoke()
        } catch (e: Exception) {
            logException(e)
        }
    }

    fun removeFragment(key: String) {
        // Only the reference is cleared; the fragment stays in the manager, and the next
        // getMaintainFragment call with creation allowed builds a new one.
        maintainFragmentList[key]?.fragment = null
    }

    open fun setOnFinishLoadingListener(listener: () -> Unit) {
        // The listener is only invoked in onViewCreated, so it must be set before that runs to
        // take effect.
        onFinishLoading = listener
    }

    fun isTablet(): Boolean {
        // Read from the is_tablet boolean resource, so the fragment must be attached for resources
        // to be available.
        return resources.getBoolean(R.bool.is_tablet)
    }

    open fun onBackPress(): Boolean {
        return false
    }

    abstract fun setupView(savedInstanceState: Bundle?)
}
