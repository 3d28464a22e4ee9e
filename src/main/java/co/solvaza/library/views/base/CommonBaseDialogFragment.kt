/*
 * Base dialog fragment that inflates its content either from a layout resource or from a
 * ViewBinding class, and keeps a keyed registry of child fragments that survive state saving.
 * onCreate registers the loading-view entry, lets subclasses add theirs through
 * initMaintainFragment, then refills each entry from the saved Bundle; onSaveInstanceState writes
 * back only the added ones. getMaintainFragment lazily recreates entries, and showLoading and
 * hideLoading drive the loading child through it. onViewCreated runs the subclass setupView and
 * then the onFinishLoading callback.
 */
package co.solvaza.library.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.solvaza.library.extension.inflateBinding
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.castTo
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.customs.LoadingView
import unnamed.HasLayout
import unnamed.HasViewUUID
import unnamed.MaintainFragment

abstract class CommonBaseDialogFragment<T : ViewBinding>(val viewBindingClass: Class<T>) : DialogFragment(), HasLayout, HasViewUUID {

    var onFinishLoading: (() -> Unit)? = null
    var viewbinding: T? = null
    private val uuid by lazy { RxBus.getNewUUID() }
    private val fullScreen = true
    var maintainFragmentList = hashMapOf<String, MaintainFragment>()

    fun addMaintainFragment(key: String, fragment: Fragment?, creator: () -> Fragment) {
        maintainFragmentList[key] = MaintainFragment(fragment, creator)
    }

    // Recreates the fragment when forced, when it is missing and creation is allowed, or when it is being removed
    inline fun <reified T : Fragment> getMaintainFragment(
        key: String? = null,
        createNewIfNotFound: Boolean = true,
        forceCreateNew: Boolean = false
    ): T? {
        // With no key the lookup uses T's simple class name, e.g. "LoadingView" for LoadingView;
        // an absent key gives null, and a stored fragment of another type becomes null through the
        // as? cast.
        val fr = key ?: T::class.java.simpleName
        return maintainFragmentList[fr]?.run {
            if (forceCreateNew || (fragment == null && createNewIfNotFound) || fragment?.isRemoving == true)
                fragment = creator.invoke()
            fragment
        } as? T
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen())
            // setStyle only takes effect before the dialog is built, hence its place in onCreate;
            // isFullScreen is always true unless a subclass overrides it.
            setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)

        addMaintainFragment(LoadingView::class.java.simpleName, null) {
            LoadingView()
        }
        initMaintainFragment()
        // Keys are copied to a list before the loop; with no saved state getFragment reads an
        // empty Bundle, so each entry ends up null and is recreated on demand.
        maintainFragmentList.keys.toList().forEach { key ->
            maintainFragmentList[key]?.fragment = childFragmentManager.getFragment(savedInstanceState ?: Bundle(), key)
        }
    }

    @CallSuper
    open fun initMaintainFragment() {}

    override fun getViewUUID(): Int {
        return uuid
    }
    
    open fun isFullScreen() = fullScreen

    /**
     * requireActivity throws IllegalStateException if the dialog is not attached to an activity.
     */
    fun isTablet() = requireActivity().castTo<CommonBaseActivity<*>>().isTablet()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutResourceId != 0) {
            return View.inflate(context, layoutResourceId, null)
        } else {
            // Only this branch sets viewbinding; with a nonzero layoutResourceId it stays null.
            viewbinding = inflater.inflateBinding(viewBindingClass)
            viewbinding?.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewbinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Filtering on isAdded == true also guarantees the fragment is non-null, which the !!
        // below relies on.
        maintainFragmentList.keys.toList().filter { key ->
            maintainFragmentList[key]?.fragment?.isAdded == true
        }.forEach { key ->
            childFragmentManager.putFragment(outState, key, maintainFragmentList[key]?.fragment!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupView(savedInstanceState)
            // If setupView throws, the exception is only logged and onFinishLoading is not called.
            onFinishLoading?.invoke()
        } catch (e: Exception) {
            logException(e)
        }
    }

    open fun showLoading(msg: String?, listener: (() -> Unit)?) {
        getMaintainFragment<LoadingView>(LoadingView::class.java.simpleName)?.apply {
            // An already shown loading view is dismissed first so it can be shown again with the
            // new message and listener.
            if (isAdded)
                dismiss()
            loadingInfo = msg
            onDismissPressed = listener
            show(this@CommonBaseDialogFragment.childFragmentManager, LoadingView::class.java.simpleName)
        }
    }

    open fun hideLoading() {
        // createNewIfNotFound = false keeps hiding from building a fresh LoadingView that was
        // never shown.
        getMaintainFragment<LoadingView>(LoadingView::class.java.simpleName, createNewIfNotFound = false)?.apply { if (isAdded) this.dismiss() }
    }

    abstract fun setupView(savedInstanceState: Bundle?)
}
