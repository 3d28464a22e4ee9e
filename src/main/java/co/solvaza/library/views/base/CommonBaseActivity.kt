/*
 * Serves as a base activity that sets its content from a layout id or an inflated view binding,
 * plays slide animations on entry and on finish, and keeps keyed "maintain" fragments that are
 * restored from and saved to the instance state under those same keys. onCreate runs in a fixed
 * order: set the content, register the loading view, call initMaintainFragment, subscribe to RxBus
 * permission events under the view UUID, restore saved fragments, then call setupView. Subclasses
 * must register their fragments in initMaintainFragment so that restoration finds their keys.
 * Permission requests, direct or from the bus, get increasing request codes mapped to callbacks
 * that fire once on the result.
 */
package co.solvaza.library.views.base

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import co.solvaza.library.R
import co.solvaza.library.extension.get
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.extension.hasPermissions
import co.solvaza.library.extension.inflateBinding
import co.solvaza.library.extension.logException
import co.solvaza.library.extension.logMessage
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.PermissionRequest
import co.solvaza.library.managers.RxBus
import co.solvaza.library.views.BaseApplication
import co.solvaza.library.views.customs.LoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import unnamed.HasViewUUID
import unnamed.HasLayout
import unnamed.MaintainFragment

abstract class CommonBaseActivity<T : ViewBinding>(val clazz: Class<T>) :
    AppCompatActivity(), HasLayout, HasViewUUID {
    /**
     * Assigned only when getLayoutResourceId returns 0, so reading it after a layout-id setup
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewbinding: T

    /**
     * Maps each pending request code to its callback; onRequestPermissionsResult removes the entry
     * after invoking it.
     */
    private val permissionRequestCallBack = HashMap<Int, (Boolean) -> Unit>()
    /**
     * Post-incremented per request, so codes run 1, 2, 3 within one activity instance.
     */
    private var permissionRequestCode = 1
    private val baseSharePreference: BaseSharePreference by lazy {
        BaseSharePreference(this)
    }

    /**
     * Registered as a property initializer because registration must happen before the activity is
     * started; whatever the launched activity returns, billing data is refreshed.
     */
    internal val internalStartActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            BaseApplication.instance.getBillingManager().refreshBillingData()
        }

    // Read once per instance, incremented and stored back
    val launchCount by lazy {
        // Keyed by the subclass simple name, so each activity class counts separately: a first
        // launch reads the default 0 and stores and returns 1.
        val value = baseSharePreference.context.getAppPreferences()["LAUNCH_COUNT_" + this.javaClass.simpleName, 0L] + 1
        baseSharePreference.storeData("LAUNCH_COUNT_" + this.javaClass.simpleName, value)
        value
    }

    var maintainFragmentList = HashMap<String, MaintainFragment>()
    /**
     * A second call with the same key replaces the earlier entry; a null fragment is built later
     * through creator.
     */
    fun addMaintainFragment(key: String, fragment: Fragment?, creator: () -> Fragment) {
        maintainFragmentList[key] = MaintainFragment(fragment, creator)
    }


    //OPEN ACTIVITY FUNCTIONs
    open fun isBottomUpActivity(): Boolean =
        false

    /**
     * Bottom-up screens slide up over a stationary previous screen; others slide in from the
     * right.
     */
    private fun overridePendingTransitionEnter() {
        if (isBottomUpActivity()) {
            overridePendingTransition(R.anim.slide_up, R.anim.stay)
        } else {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    private fun overridePendingTransitionExit() {
        if (isBottomUpActivity()) {
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
        } else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation applies to this closing transition.
        overridePendingTransitionExit()
    }

    inline fun <reified T : Fragment> getMaintainFragment(
        key: String? = null, createNewIfNotFound: Boolean = true,
        forceCreateNew: Boolean = false
    ): T? {
        // Being inline and reified lets the default key be the requested fragment class simple
        // name.
        val fragmentName = key ?: T::class.java.simpleName
        maintainFragmentList[fragmentName]?.let {
            // Rebuilds when forced, when missing and creation is allowed, or when the held
            // fragment is being removed and cannot be reused.
            if (forceCreateNew || (it.fragment == null && createNewIfNotFound) || (it.fragment?.isRemoving == true)) {
                it.fragment = it.creator()
            }
            // The safe cast yields null if the stored fragment is not a T; an unregistered key
            // also yields null even with createNewIfNotFound.
            return it.fragment as? T
        }

        return null
    }

    @CallSuper
    open fun initMaintainFragment() {

    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransitionEnter()

        // A nonzero layout id takes precedence over view binding.
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId())
        } else {
            viewbinding = this.layoutInflater.inflateBinding(clazz)
            setContentView(viewbinding.root)
        }
        // Every activity gets this entry, which showLoading and hideLoading depend on.
        addMaintainFragment(LoadingView::class.java.simpleName, null) { LoadingView() }
        initMaintainFragment()

        // The disposable container for this view UUID is created only once and shared by later
        // subscriptions.
        if (RxBus.tracking[viewUUID] == null) {
            RxBus.tracking[viewUUID] = CompositeDisposable()
        }
        "Rxbus, New event listener: $viewUUID".logMessage()
        RxBus.tracking[viewUUID]?.add(
            RxBus.publisher
                .ofType(PermissionRequest::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    requestPermission(event.permissionList, event.callback)
                }
        )

        // With no saved state an empty bundle is read, so getFragment returns null and any
        // fragment passed to addMaintainFragment is overwritten with null.
        maintainFragmentList.keys.toList().forEach {
            maintainFragmentList[it]?.fragment =
                supportFragmentManager.getFragment(savedInstanceState ?: Bundle(), it)
        }

        // Exceptions from setupView are only logged, so the activity stays open with whatever
        // views were set up.
        try {
            setupView(savedInstanceState)
        } catch (e: Exception) {
            logException(e)
        }
    }


    override fun onDestroy() {
        try {
            super.onDestroy()
            RxBus.unRegister(this)
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    abstract fun setupView(savedInstanceState: Bundle?)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as on a cancelled request, gives the callback false.
        permissionRequestCallBack[requestCode]?.invoke(grantResults.isNotEmpty() && grantResults.all {
            it == PackageManager.PERMISSION_GRANTED
        })
        // Removing the entry makes each callback run at most once per request code.
        permissionRequestCallBack.remove(requestCode)
    }

    /**
     * Lazy, so the UUID is taken from RxBus on first use, which is the tracking lookup in
     * onCreate.
     */
    private val uuid by lazy { RxBus.getNewUUID() }

    override fun getViewUUID(): Int = uuid

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only fragments still added are saved, since putFragment requires a fragment attached to
        // this manager.
        maintainFragmentList.keys.toList().filter {
            maintainFragmentList[it]?.fragment?.isAdded ?: false
        }.forEach {
            supportFragmentManager.putFragment(outState, it, maintainFragmentList[it]?.fragment!!)
        }
    }

    open fun showLoading(info: String?, onDismissPressed: (() -> Unit)?) {
        maintainFragmentList[LoadingView::class.java.simpleName]?.apply {
            // A removing instance cannot be shown again, so a fresh one is created.
            if (fragment == null || fragment?.isRemoving == true) {
                fragment = creator()
            }
            (fragment as? LoadingView)?.let {
                // Dismissing a showing instance first lets repeated calls replace the text and
                // dismiss callback.
                if (it.isAdded) {
                    it.dismiss()
                }
                it.loadingInfo = info
                it.onDismissPressed = onDismissPressed
                it.show(supportFragmentManager, LoadingView::class.java.simpleName)
            }
        }
    }

    open fun hideLoading() {
        maintainFragmentList[LoadingView::class.java.simpleName]?.let {
            // A fresh instance made here is not added, so nothing is dismissed in that case.
            if (it.fragment == null || it.fragment?.isRemoving == true) {
                it.fragment = it.creator()
            }

            (it.fragment as? LoadingView)?.let {
                if (it.isAdded) {
                    it.dismiss()
                }
            }
        }
    }


    fun openPlaystoreAccount(sku: String?) {
        try {
            // A null or empty sku opens the general subscriptions page; otherwise the sku and this
            // package are added as query parameters.
            val urlString = if (sku.isNullOrEmpty()) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            }
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlString)
            }

            // Failures such as no app handling the URL are printed, not rethrown.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestPermission(permissionList: List<String>, callback: (Boolean) -> Unit) {
        // Check if permission has been granted.
        val permissionIsGranted = this@CommonBaseActivity.hasPermissions(permissionList)
        // If every permission is already held the callback gets true at once without a system
        // dialog.
        if (permissionIsGranted.not()) {
            val tmpRequestCode = permissionRequestCode++
            ActivityCompat.requestPermissions(
                this@CommonBaseActivity,
                permissionList.toTypedArray(),
                tmpRequestCode
            )
            // The callback is stored under the same code the result will carry back to
            // onRequestPermissionsResult.
            permissionRequestCallBack[tmpRequestCode] = callback
        } else {
            callback(true)
        }
    }

    /**
     * Read from a boolean resource, so the answer follows the resource qualifiers matched by the
     * device configuration.
     */
    fun isTablet(): Boolean =
        resources.getBoolean(R.bool.is_tablet)
}
