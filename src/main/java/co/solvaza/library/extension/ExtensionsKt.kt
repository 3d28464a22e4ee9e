/*
 * Top-level helpers shared across the library: a Gson setup that skips annotated fields and
 * classes, Crashlytics logging, intents for email, store and web links, device checks for network,
 * vibration and permissions, view and keyboard helpers, and billing connection control. Several
 * helpers catch their own failures and return false, null, an empty string or nothing instead of
 * throwing. The file also holds shared mutable state: the current error dialog and the billing
 * connect and verify jobs, which startConnection and checkConnection replace and read across
 * calls. firstSetupJob feeds TimeoutEmitter, which posts the first-init timeout flag to the
 * application.
 */
@file:JvmName("ExtensionsKt")

package co.solvaza.library.extension

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.RequiresPermission
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.solvaza.library.R
import co.solvaza.library.managers.BaseEventTrackingManager
import co.solvaza.library.managers.EventInfo
import co.solvaza.library.managers.ImprovedDateTypeAdapter
import co.solvaza.library.objects.ForceUpdateModel
import co.solvaza.library.objects.TypeForceUpdate
import co.solvaza.library.views.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import co.solvaza.library.objects.BillingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import org.joda.time.Period
import unnamed.AdvertisingIdProvider
import unnamed.GsonExclude
import unnamed.GsonSkip
import unnamed.PolicyUrls
import unnamed.SupportData

/**
 * Builds a new Gson on each call. It writes null fields, uses ImprovedDateTypeAdapter for Date,
 * and drops any field or class marked GsonExclude or GsonSkip when writing JSON.
 */
fun createGson(): Gson {
        return GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(Date::class.java, ImprovedDateTypeAdapter())
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.getAnnotation(GsonExclude::class.java) != null || f.getAnnotation(GsonSkip::class.java) != null
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.getAnnotation(GsonExclude::class.java) != null || clazz.getAnnotation(GsonSkip::class.java) != null
                }

            })
            .addDeserializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return clazz.getAnnotation(GsonExclude::class.java) != null || clazz.getAnnotation(GsonSkip::class.java) != null
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.getAnnotation(GsonExclude::class.java) != null || f.getAnnotation(GsonSkip::class.java) != null
                }

            })
            .create()
    }

    /**
     * Adds a key and value line to the Crashlytics breadcrumb log, which is attached to later
     * crash reports; exceptions from Crashlytics are caught so this does not throw to the caller.
     */
    fun logCustomKey(key: String, value: String) {
        try {
            "CustomKey: $key = $value".logMessage()
            FirebaseCrashlytics.getInstance().log("$key  = $value")
        } catch (exception: Exception) {
            "Error: ${exception.message}".logMessage()
        }
    }

    /**
     * Returns the same message so callers can chain or log it after showing the toast.
     */
    fun Context.showToast(msg: String): String {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        return msg
    }

    /**
     * Default arguments are evaluated on the receiver Activity at call time, so the subject and
     * footer carry this app's name, version, package, Android release and device ID.
     */
    fun Activity.sendSupportEmail(
                               supportMail:String = getString(R.string.default_support_email),
                               title: String = getString(R.string.default_send_mail_title),
                               subject: String = buildSupportSubject(),
                               footer: String = buildSupportFooter(),
                               supportData: SupportData? = null
    ): Boolean {
        var isSuccess = false
        try {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the body
            // opens with five blank lines so the footer sits below room for the user's text.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(supportMail))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n$footer")
            }
            startActivity(Intent.createChooser(intent, title))
            // Runs only after the chooser starts; supportData goes through a plain Gson, so
            // GsonExclude and GsonSkip are not applied and a null value becomes the text null.
            logCustomKey(
                "Support_data",
                "Support data : ${subject} ||| ${Gson().toJson(supportData)} ||| ${footer}"
            )
            // Only ActivityNotFoundException is caught and turns into false; other exceptions,
            // including those from the default arguments, reach the caller.
            isSuccess = true
        } catch (ex: ActivityNotFoundException) {
        }
        return isSuccess
    }

    fun String.toHtmlSpanned(): Spanned {
        // Legacy mode separates block-level elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Serializes with createGson, so annotated fields are dropped; a failure is reported through
     * logException and yields an empty string instead of throwing.
     */
    fun Any.toJsonSafe(): String {
        var result = ""
        try {
            result = createGson().toJson(this)
        } catch (ex: Exception) {
            logException(ex)
        }
        return result
    }

    /**
     * The tag is accepted but unused; on the error paths that call this, the only local output
     * comes from printStackTrace where present.
     */
    fun String.logMessage(tag: String = "CUSTOM_LOG") {
        // Log output is disabled.
    }

    /**
     * A labelRes of 0 means the manifest label is a literal string, so nonLocalizedLabel is used;
     * otherwise the string resource is resolved in the current locale.
     */
    fun Context.getApplicationName2(): String {
        val applicationInfo: ApplicationInfo = applicationInfo
        val stringId: Int = applicationInfo.labelRes
        return if (stringId == 0) { applicationInfo.nonLocalizedLabel.toString() } else { this.getString(stringId) }
    }

    /**
     * Locale.ROOT keeps digits and names independent of the device language, and a new formatter
     * per call means no SimpleDateFormat is shared between threads.
     */
    fun Date.formatDate(format: String): String {
        return SimpleDateFormat(format, Locale.ROOT).format(this)
    }

    /**
     * Fills the footer format with app name, version name, package, Android release and the ID
     * from AdvertisingIdProvider.getAndroidIdUpper, using the literal IMEI when that ID is null.
     */
    private fun Context.buildSupportFooter(): String {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val appName = getApplicationName2()
        val appVersion = packageInfo.versionName
        val androidDeviceId = AdvertisingIdProvider.getAndroidIdUpper(this) ?: "IMEI"
        val androidVersion = Build.VERSION.RELEASE
        return getString(R.string.default_send_mail_footer_format, appName, appVersion, packageName, androidVersion, androidDeviceId)
    }

    private fun Context.buildSupportSubject(): String {
        return getString(R.string.default_send_mail_subject_format, getApplicationName2())
    }

    /**
     * Prints the stack trace and records the exception as a non-fatal in Crashlytics; a
     * Crashlytics failure is caught so reporting does not throw.
     */
    fun logException(e: Exception) {
        "Error: ${e.message}".logMessage()
        e.printStackTrace()
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (ex: Exception) {
            "Error: ${ex.message}".logMessage()
        }
    }

    fun Context.openUrlChooser(url: String, urlTitle: String) {
        val openUrlIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK on the chooser lets this be started from a Context that is not an
        // Activity.
        val notificationActionIntent = Intent.createChooser(openUrlIntent, urlTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(notificationActionIntent)
    }

    /**
     * Cancels this app's notification whose ID comes from PolicyUrls.notificationId(); any
     * exception is swallowed.
     */
    fun cancelNotification(context: Context) {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(PolicyUrls.notificationId())
        } catch (ex: Exception) {
            ex.fillInStackTrace()
        }
    }

    /**
     * Returns null instead of throwing when package info cannot be read, after logging the error.
     */
    fun Context.getPackageInfoOrNull(): PackageInfo? {
        return try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (ex: Exception) {
            logException(ex)
            null
        }
    }

    fun Context.getColorCompat(colorResId: Int): Int {
        return ContextCompat.getColor(this, colorResId)
    }

    /**
     * Uses one private preferences file named after the package, so every caller of this helper
     * shares the same store.
     */
    fun Context.getAppPreferences(): SharedPreferences {
        return getSharedPreferences(packageName, Context.MODE_PRIVATE)
    }

    /**
     * Allows index syntax such as prefs["key", 0L], returning the default when the key is absent.
     */
    operator fun SharedPreferences.get(key: String, default: Long): Long = getLong(key, default)

    /**
     * Checks every entry even after one fails; an empty list returns true.
     */
    fun Context.hasPermissions(list: List<String>): Boolean {
        return list.map { checkCallingOrSelfPermission(it) }.all { it == PackageManager.PERMISSION_GRANTED }
    }

    fun isNull(item: Any?): Boolean {
        return item == null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> Any.castTo(): T {
        return this as T
    }

    /**
     * Copies the source's value at the end of the delay, not at call time; cancelling the
     * coroutine during the delay skips the update, which produces the debounce. Setting a
     * MediatorLiveData value requires the main thread, so this must run there.
     */
    suspend fun <T> debounceUpdate(debounceTime: Long, mediator: MediatorLiveData<T>, source: LiveData<T>) {
        delay(debounceTime)
        mediator.value = source.value
    }

    /**
     * Parses an ISO-8601 period with Joda and names its days, weeks, months and years in that
     * order, dropping the number for a value of 1; other fields are ignored. For example, P2D
     * gives 2 Days and P1Y2M gives 2 Months Year; empty or unparseable input gives an empty
     * string.
     */
    fun formatPeriod(period: String): String {
        when (period == "") {
            true -> return ""
            false -> {
                try {
                    val parsedPeriod = Period.parse(period)
                    return ("${if (parsedPeriod.days != 0) (if (parsedPeriod.days == 1) "Day " else "${parsedPeriod.days} Days ") else ""}" +
                            "${if (parsedPeriod.weeks != 0) (if (parsedPeriod.weeks == 1) "Week " else "${parsedPeriod.weeks} Weeks ") else ""}" +
                            "${if (parsedPeriod.months != 0) (if (parsedPeriod.months == 1) "Month " else "${parsedPeriod.months} Months ") else ""}" +
                            if (parsedPeriod.years != 0) (if (parsedPeriod.years == 1) "Year " else "${parsedPeriod.years} Years ") else "").trim()
                } catch (ex: Exception) {
                    logException(ex)
                    return ""
                }
            }
        }
    }

    fun runOnMainThread(callback : Function0<Unit>) {
        // Always posts, even from the main thread, so the callback runs on a later pass of the
        // main loop instead of inline.
        Handler(Looper.getMainLooper()).post { runCallback(callback) }
    }

    fun runCallback(callback : Function0<Unit>) {
        callback.invoke()
    }

    /**
     * An empty type means TO, and the type is uppercased so to matches TO; a name outside
     * TypeForceUpdate makes valueOf throw, which yields false. With current version 10: TO needs
     * version 11 or more, LIKE needs exactly 10, and FROM_TO with version 8 and endVersion 12 is
     * true because both bounds are exclusive.
     */
    fun shouldForceUpdate(data: ForceUpdateModel, currentVersion: Int): Boolean {
        return try {
            val type = TypeForceUpdate.valueOf(if (data.type.isEmpty())
                TypeForceUpdate.TO.name
            else
                data.type.uppercase())

            when (type) {
                TypeForceUpdate.TO -> data.version > currentVersion
                TypeForceUpdate.LIKE -> data.version == currentVersion
                TypeForceUpdate.FROM_TO -> {
                    data.version < currentVersion && data.endVersion > currentVersion
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * If no app handles the market URI, openUri's error callback falls back to the web store page
     * for this package, even when a custom url was passed.
     */
    fun Context.openStoreUrl(url: String = "market://details?id=$packageName") {
        openUri(Uri.parse(url)) {
            openUri(Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    /**
     * From API 26, several values form a waveform whose first entry is a delay before vibrating, a
     * single value is a one-shot at the default amplitude, and -1 means no repeat. An empty array
     * does nothing, and any exception is swallowed.
     */
    @RequiresPermission(allOf = [Manifest.permission.VIBRATE])
    fun Context.vibrate(patterns: Array<Long> = arrayOf(PolicyUrls.defaultVibrationDuration())) {
        try {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when {
                    patterns.count() > 1 -> vibrator.vibrate(VibrationEffect.createWaveform(patterns.toLongArray(), -1))
                    patterns.count() == 1 -> vibrator.vibrate(VibrationEffect.createOneShot(patterns.first(), -1))
                }
            } else {
                @Suppress("DEPRECATION")
                when {
                    patterns.count() > 1 -> vibrator.vibrate(patterns.toLongArray(), -1)
                    patterns.count() == 1 -> vibrator.vibrate(patterns.first())
                }
            }
        } catch (exception: Exception) {}
    }

    /**
     * Counts only Wi-Fi and cellular, so a network reachable only over another transport such as
     * Ethernet gives false; before API 23 the deprecated NetworkInfo path checks the same two
     * types plus isConnected.
     */
    fun Context.isNetworkAvailable(): Boolean {
        val connectivityManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE).castTo()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null)
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                else
                    false
            } else {
                false
            }
        } else {
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null)
                activeNetwork.isConnected && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
            else
                false
        }
    }

    /**
     * NEW_TASK allows starting from a Context that is not an Activity; on any exception, such as
     * no app for the URI, the stack trace is printed and the optional callback runs.
     */
    fun Context.openUri(uri: Uri, otherErrorCallback: Function0<Unit>? = null) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ex: Exception) {
            ex.printStackTrace()
            otherErrorCallback?.invoke()
        }
    }

    /**
     * isResourceId tells whether iconColor is a color resource ID to resolve or already a color
     * int; SRC_ATOP tints drawn pixels and keeps transparent areas clear.
     */
    fun AppCompatImageView.tintImageView(context: Context, iconColor: Int, isResourceId: Boolean) {
        if (isResourceId)
            setColorFilter(context.getColorCompat(iconColor), PorterDuff.Mode.SRC_ATOP)
        else
            setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * The receiver is the event type. The result is true only when the event is listed and more
     * than interstitialTime ms have passed since lastShowTime; a null trigger gives an empty list,
     * so the result is false. Example: interval 30000, last show 45000 ms ago, event listed gives
     * true.
     */
    fun String.shouldShowInterstitial(interstitialTriggerTime: Pair<Long, List<String>>?, lastShowTime: Long): Boolean {
        val (interstitialTime, timedEventTypes) = interstitialTriggerTime ?: Pair(0L, listOf<String>())
        val isIntervalPassed = (System.currentTimeMillis() - lastShowTime) > interstitialTime
        val isTimedEvent = timedEventTypes.contains(this)
        return isIntervalPassed && isTimedEvent
    }

    @SuppressLint("ClickableViewAccessibility")
    fun View.setViewHidden(isHidden: Boolean) {
        if (isHidden) {
            visibility = View.INVISIBLE
            isEnabled = false
        } else {
            visibility = View.VISIBLE
            isEnabled = true
        }
    }

    fun View.showKeyboard() {
        // Posting defers the request until after the current UI work, so the view can take focus
        // before the keyboard is requested.
        post { showKeyboardNow(this) }
    }

    private fun showKeyboardNow(view: View) {
        view.requestFocus()
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            (it as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun View.hideKeyboard() {
        post { hideKeyboardNow(this) }
    }

    private fun hideKeyboardNow(view: View) {
        // Uses the view's window token, so the keyboard closes for whichever window holds the
        // view.
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            (it as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Holds only the most recently shown dialog; each showErrorDialog call overwrites it, so
     * dismissErrorDialog reaches only the latest one.
     */
    var currentDialog: Dialog? = null
    fun showErrorDialog(activity: Activity, reloadCallback: Function0<Unit>?) {
        val builder = AlertDialog.Builder(activity)
        builder.setIcon(com.applovin.sdk.R.drawable.applovin_ic_warning)
        builder.setTitle(activity.getString(R.string.string_title_oops))
        builder.setMessage(activity.getString(R.string.string_content_error))

        // Closing and cancelling each run reloadCallback once; the dismissal that follows does not.
        builder.setNegativeButton(activity.getString(R.string.string_close)) { _, _ ->
            reloadCallback?.invoke()
        }

        builder.setOnCancelListener {
            reloadCallback?.invoke()
        }

        currentDialog = builder.create()
        currentDialog?.show()
    }

    fun dismissErrorDialog(activity: Activity) {
        // Skips dismissal once the activity is finishing or destroyed, so dismiss is not called on
        // a window that is going away.
        if (!activity.isFinishing && !activity.isDestroyed) currentDialog?.dismiss()
    }

    /**
     * Reflectively calls the binding class's static inflate(LayoutInflater); a class without that
     * method throws NoSuchMethodException, and a null result throws at !!.
     */
    fun <T> LayoutInflater.inflateBinding(clazz: Class<T>): T {
        return clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, this)!!.castTo()
    }

    /**
     * Emits false, counts down timeoutForFirstInt() seconds one second at a time, then emits true
     * through TimeoutEmitter. The caller suspends for the whole countdown, and a zero or negative
     * timeout emits true right after false.
     */
    suspend fun firstSetupJob(application: BaseApplication) {
        flow {
            emit(false)
            var timeout = application.timeoutForFirstInt()
            while (timeout > 0) {
                delay(1000)
                timeout--
            }
            emit(true)
        }.collect(TimeoutEmitter(application))
    }

    /**
     * Jobs shared across calls: startConnection replaces connectJob, while verifyJob is only
     * stored and read through setVerifyJob and getVerifyJob here.
     */
    private var connectJob: Job? = null
    private var verifyJob: Job? = null

    fun getConnectJob(): Job? = connectJob

    fun getVerifyJob(): Job? = verifyJob

    fun setVerifyJob(job: Job?) {
        verifyJob = job
    }

    /**
     * Connects the app's billing manager (stop, config, start) on the main thread, replacing a
     * connection job still running. Offline, nothing starts; checkConnection retries later.
     */
    fun startConnection(context: Context, application: BaseApplication) {
        // The cancel comes before the network check, so an offline call still stops a pending
        // connection.
        connectJob?.cancel()
        if (!context.isNetworkAvailable()) return
        // A new CoroutineScope not tied to any lifecycle; connectJob is the only handle for
        // cancelling it.
        connectJob = CoroutineScope(Dispatchers.Main).launch {
            application.restartBillingManager()
        }
    }

    /**
     * Starts the billing connection again unless it is connected.
     */
    fun BaseApplication.checkConnection(activity: Activity) {
        // A status LiveData with no value yet counts as not connected, so the connection is
        // started.
        if (getBillingManager().getStatusLiveData().value?.connectionStatus != BillingStatus.CONNECTED) {
            startConnection(activity, this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> Any?.castOrNull(): T? = this as? T

    /**
     * Records that a policy or terms page was opened.
     */
    fun Context.logPolicyOpened() {
        // Does nothing when BaseEventTrackingManager has no instance.
        BaseEventTrackingManager.instance?.logEvent(EventInfo("policy_opened", mapOf("package" to packageName)))
    }

    /**
     * Returns null for non-numeric text or a number outside the Long range, such as
     * 9223372036854775808.
     */
    fun String.toLongNumber(): Long? = toLongOrNull()

