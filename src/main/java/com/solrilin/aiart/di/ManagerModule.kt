/*
 * Koin module builders that wire the app's shared objects and view models. The repository module
 * builds ads, the network service client, chat, billing, analytics and referrer singletons. The
 * storage module provides file managers, preferences, the Room photo DAO and a PhotoRepository.
 * The view-model module registers screens' view models, some of which pull that repository. Each
 * get() is resolved by type only against definitions loaded into the same Koin application, so
 * these modules must be loaded together.
 */
package com.solrilin.aiart.di

import co.solvaza.library.managers.BaseSharePreference
import co.solvaza.library.managers.BillingClientManager
import co.solvaza.library.managers.MultiAdsManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.solrilin.aiart.AIArtApplication
import com.solrilin.aiart.R
import com.solrilin.aiart.api.services.AIArtService
import com.solrilin.aiart.api.services.errorResponseInterceptor
import com.solrilin.aiart.api.services.headerInterceptor
import com.solrilin.aiart.appcheck.AppCheckManager
import com.solrilin.aiart.storage.database.AIArtRoomDatabase
import com.solrilin.aiart.storage.repositories.PhotoRepository
import com.solrilin.aiart.ui.styles.ListStyleManager
import com.solrilin.aiart.viewmodels.CreatorArtViewModel
import com.solrilin.aiart.viewmodels.DetailArtViewModel
import com.solrilin.aiart.viewmodels.MainActivityViewModel
import com.solrilin.aiart.viewmodels.MainViewModel
import com.solrilin.aiart.viewmodels.OnboardingViewModel
import com.solrilin.aiart.viewmodels.SplashViewModel
import com.solrilin.aiart.viewmodels.StyleViewModel
import okhttp3.Dispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.AnalyticsManager
import unnamed.AppSettings
import unnamed.ChatManager
import unnamed.FeedPositionStore
import unnamed.FileExternalManager
import unnamed.FileInternalManager
import unnamed.PurchaseConfig
import unnamed.ReferrerManager
import unnamed.ServiceClientConfig

fun getRepositoryModule() = org.koin.dsl.module {
    single {
        MultiAdsManager(AIArtApplication.getInstance())
    }

    single {
        // Single-connection dispatcher with a 300 second timeout
        buildServiceClient<AIArtService>(
            ServiceClientConfig(
                AIArtApplication.getInstance(),
                AppSettings.resolveBaseUrl(),
                300,
                true,
                false,
                arrayListOf(
                    headerInterceptor, errorResponseInterceptor
                ),
                dispatcher = Dispatcher().apply {
                    // Capping both limits at 1 makes OkHttp run service calls one at a time, with
                    // later calls waiting in the dispatcher queue.
                    maxRequests = 1
                    maxRequestsPerHost = 1
                }
            )
        )
    }

    single {
        // These strings come from androidContext(), so Koin must be started with an Android
        // context before this single is first resolved.
        val freshChatId = androidContext().getString(R.string.freshchat_app_id);
        val freshChatKey = androidContext().getString(R.string.freshchat_app_key);
        val freshChatDomain = androidContext().getString(R.string.freshchat_app_domain);
        ChatManager(
            freshChatAppId = freshChatId,
            freshChatAppKey = freshChatKey,
            freshChatDomain = freshChatDomain,
            context = AIArtApplication.getAppContext()
        )
    }


    single {
        // The config pair becomes a one-entry map, with its second value turned into a string.
        val productListId = PurchaseConfig.pair
        BillingClientManager(
            AIArtApplication.getInstance(),
            extraInfo = mapOf(Pair(productListId.first, productListId.second.toString()))
        )
    }

    // createdAtStart = true makes Koin build this manager as soon as the modules load, instead of
    // on first injection.
    single(createdAtStart = true) { AnalyticsManager(application = AIArtApplication.getInstance(), firebaseAnalytics = Firebase.analytics) }

    single { ReferrerManager() }
}

fun getDataStorageModule() = module {
    single { FileInternalManager(androidContext()) }
    single { FileExternalManager(androidContext()) }
    single { BaseSharePreference(androidContext()) }

    // get() is matched by the constructor's parameter type, so exactly one matching definition
    // must be loaded.
    single { FeedPositionStore(get()) }
    single { ListStyleManager(get()) }

    // As a single, the database lookup runs once, on the first request for the DAO.
    single { AIArtRoomDatabase.getDatabase(androidContext()).photoDao() }
    // The six get() calls resolve in order against each constructor parameter's type; a missing
    // definition fails when the repository is first requested.
    single { PhotoRepository(get(), get(), get(), get(), get(), get()) }
}

fun getViewModelModule() = module {
    // viewModel definitions are tied to the Android ViewModel lifecycle, so each owner keeps its
    // own instance across configuration changes.
    viewModel {
        SplashViewModel()
    }

    viewModel {
        MainViewModel(get())
    }

    viewModel {
        CreatorArtViewModel(get())
    }

    viewModel {
        DetailArtViewModel(photoRepository = get())
    }

    viewModel { MainActivityViewModel() }

    viewModel { OnboardingViewModel() }

    viewModel { StyleViewModel() }
}

fun getAppCheckModule() = module {
    single { AppCheckManager(androidContext()) }
}
