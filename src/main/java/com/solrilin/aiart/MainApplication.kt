/*
 * Application subclass that sets up fonts, logging, in-app chat, Facebook events and multidex, and
 * supplies the Adjust configuration and SDK signature values requested by the base application.
 * Setup in onCreate runs only after the base class's own onCreate. It then registers the process
 * lifecycle observer and two activity lifecycle callbacks held by the base class.
 */
package com.solrilin.aiart

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import unnamed.AdjustConfigLoader
import unnamed.Logger
import unnamed.SdkSignatureModel

class MainApplication : AIArtApplication(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()

        // Font and logger setup run before the SDKs are initialised.
        initApplicationFonts()
        initTimber()
        initFreshDeskSdk()
        initFacebook()

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Both activity callback objects come from the base application and are registered in this
        // order.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(backgroundAppActivityCallback)
    }

    private fun initApplicationFonts() {
        // Every inflated view passes through Calligraphy, which uses the bundled regular font by
        // default. The mapper returns each font path unchanged.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/DMSans-Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .setFontMapper { font -> return@setFontMapper font }
                            .build()
                    )
                )
                .build()
        )
    }

    override fun getEventAdjust(): AdjustConfigLoader {
        // The event configuration is read from a raw resource.
        return AdjustConfigLoader(R.raw.event_adjust)
    }

    override fun getSdkSignatureModel(): SdkSignatureModel {
        return SdkSignatureModel(
            signatureCN = 1L,
            signatureCR = 1985600933L,
            signatureKR = 649783864L,
            signatureCV = 908095348L,
            signatureDF = 1654117388L
        )
    }

    private fun initTimber() {
        // Registers the debug logger unconditionally, with no check on build type.
        Logger.register(Logger.DebugLogger())
    }

    override fun getTokenAdjust() = resources.getString(R.string.token_adjust)

    private fun initFacebook() {
        try {
            FacebookSdk.sdkInitialize(applicationContext, null)
            AppEventsLogger.activateApp(this)
        } catch (e: Exception) {
        }
    }

    private fun initFreshDeskSdk() {
        // App id, key and domain all come from string resources; response expectation display is
        // enabled.
        val config = FreshchatConfig(
            resources.getString(R.string.freshchat_app_id),
            resources.getString(R.string.freshchat_app_key)
        )
        config.domain = resources.getString(R.string.freshchat_app_domain)
        config.isResponseExpectationEnabled = true
        Freshchat.getInstance(applicationContext).init(config)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed right after the base context is attached, before onCreate runs.
        installMultiDex()
    }

    private fun installMultiDex() {
        try {
            // A failed install is logged, not rethrown, so startup continues.
            MultiDex.install(this)
        } catch (e: Exception) {
            Logger.logError("installMultiDex MultiDex.install with error $e")
        }
    }
}
