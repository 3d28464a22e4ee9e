/*
 * Runs the splash screen: it starts loading once the application's first-init signal arrives, then
 * requests consent info from the ads manager, and finally opens either the main screen or
 * onboarding. Control runs from setupView to startLoading, then to showConsentForm when loadDone
 * emits, then through a consent callback to openNewScreen. openNewScreen reads the stored
 * onboarding flag. If it is unset, onboarding is launched through resultLauncher, whose OK result
 * moves on to main and the direct store. Navigation bars stay hidden from attach until the view is
 * destroyed.
 */
package com.solrilin.aiart.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import co.solvaza.library.extension.getAppPreferences
import co.solvaza.library.extension.castOrNull
import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.MultiAdsManager
import com.solrilin.aiart.AIArtApplication
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentSplashBinding
import com.solrilin.aiart.events.DirectStoreFrom
import com.solrilin.aiart.ext.navigateTo
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import com.solrilin.aiart.ui.base.BaseFragment
import com.solrilin.aiart.ui.direct_store.DirectStoreUtils
import com.solrilin.aiart.ui.onboarding.OnboardingActivity
import com.solrilin.aiart.viewmodels.SplashViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppSettings
import unnamed.DirectStoreDefaults

class SplashFragment : BaseFragment<FragmentSplashBinding>(FragmentSplashBinding::class.java) {

    private val splashViewModel: SplashViewModel by viewModel()
    private val pref: BaseSharePreference by inject(mode = LazyThreadSafetyMode.NONE)
    private val multiAdsManager: MultiAdsManager by inject(mode = LazyThreadSafetyMode.NONE)

    override fun isAddQuotaEvent(): Boolean {
        return false
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Any result other than RESULT_OK leaves the user on the
     * splash screen.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                navigateTo(R.id.action_splash_fragment_to_main_fragment)
                context?.let {
                    DirectStoreUtils.startDirectStoreActivity(it, DirectStoreFrom.ONBOARDING)
                }
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with showSystemBars in onDestroyView, so the bars are hidden only while this view
        // exists.
        hideSystemBars(WindowInsetsCompat.Type.navigationBars())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showSystemBars(WindowInsetsCompat.Type.navigationBars())
    }

    override fun setupView(savedInstanceState: Bundle?) {
        AIArtApplication.getInstance().liveDataFirstInit.observe(viewLifecycleOwner) {
            // Because of short-circuiting, getContentIfNotHandled is called only when peekContent
            // returns false.
            if (it.peekContent() || it.getContentIfNotHandled()) {
                splashViewModel.startLoading()
            }
        }
        // The emitted value is ignored, so every emission starts another consent request.
        splashViewModel.loadDone.observe(viewLifecycleOwner) {
            showConsentForm()
        }
    }

    private fun showConsentForm() {
        // Guards against opening the next screen more than once
        var fromBackground = false
        multiAdsManager.requestConsentInfo(
            requireActivity(),
            AppSettings.isConsentNeeded(),
            AppSettings.isConsentNeeded(),
            false,
            DirectStoreDefaults.testDeviceHashId,
            0,
            {
                multiAdsManager.setAdsEnabled(false)
                openNewScreen()
            },
            {
                if (AIArtApplication.getInstance().isPremiumAccount().not()) {
                    multiAdsManager.setAdsEnabled(true)
                    AIArtApplication.getInstance().initAdsManager()
                }
                // Only this callback checks the flag; the other calls openNewScreen
                // unconditionally. The flag is local to one showConsentForm call, so it only stops
                // this callback from opening a screen twice.
                if (fromBackground.not()) {
                    fromBackground = true
                    openNewScreen()
                }
            },
        )
    }

    private fun openNewScreen() {
        // Falls back to false when the preference can't be read
        var showedOnboarding = false
        try {
            val preferences = pref.context.getAppPreferences()
            val stored = preferences.getBoolean(SharedPreferenceKey.BOOL_MARK_SHOWED_ONBOARDING.name, false)
            // A missing key reads as false, and a thrown exception also leaves false, so both
            // cases lead to onboarding.
            stored.castOrNull<Boolean>()?.let { showedOnboarding = it }
        } catch (e: Exception) {
        }
        if (showedOnboarding) {
            navigateTo(R.id.action_splash_fragment_to_main_fragment)
        } else {
            this.openOnboardingActivity()
        }
    }

    private fun openOnboardingActivity() {
        safeBlock {
            val intent = Intent(requireContext(), OnboardingActivity::class.java)
            resultLauncher.launch(intent)
        }
    }
}
