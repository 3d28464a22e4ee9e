/*
 * Chooses which store activity to open from a JSON config, then launches it with the entry source
 * and a back-button flag. findDirectStoreStyle parses the config, matches its name against the
 * DirectStoreStyle values and otherwise falls back to a default. startDirectStoreActivity maps
 * that style to an activity class, builds the intent and starts it, through a launcher when one is
 * given.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import com.solrilin.aiart.events.DirectStoreFrom
import unnamed.runSafely
import unnamed.Logger

object DirectStoreUtils {
    fun findDirectStoreStyle(): DirectStoreStyle {
        val customerConfig = BaseApplication.instance.getDirectStoreJsonConfig()
        val storeConfig = parseStoreConfig()
        // The raw config is only logged here; the matching uses the config parsed separately
        // above.
        Logger.e("findDirectStoreStyle $customerConfig")
        // Returns the first style whose value equals the parsed name; when none matches, the
        // two-button V2 style is returned.
        DirectStoreStyle.values().forEach { style ->
            if (style.value == storeConfig?.name) {
                return style
            }
        }
        return DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS_V2
    }

    fun parseStoreConfig(): StoreConfigItem? {
        val customerConfig = BaseApplication.instance.getDirectStoreJsonConfig()
        return StoreConfigItem.parse(customerConfig)
    }

    fun startDirectStoreActivity(
        context: Context,
        condition: DirectStoreFrom,
        isShowBackButton: Boolean = false,
        launcher: ActivityResultLauncher<Intent>? = null,
        screenConfig: Bundle? = null
    ) {
        val style = findDirectStoreStyle()
        // Styles without a branch of their own open the three-package screen.
        val clazz:Class<*> = when(style) {
            DirectStoreStyle.DIRECT_THREE_PACKAGES -> {
                DirectStoreThreeActivity::class.java
            }

            DirectStoreStyle.DIRECT_8_2 -> {
                DirectStoreSixActivity::class.java
            }

            DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS_V2 -> {
                DirectStoreWomboSimpleV2Activity::class.java
            }
            DirectStoreStyle.DIRECT_STORE_TOGGLE_1-> {
                DirectStoreToggleActivity::class.java
            }
            DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS -> {
                DirectStoreWomboSimpleActivity::class.java
            }
            else -> {
                DirectStoreThreeActivity::class.java
            }
        }

        val intent = Intent(context, clazz)
        intent.putExtra(
            "KEY_DS_CONDITION",
            condition.source
        )
        intent.putExtra(
            "KEY_IS_SHOW_BACK_BUTTON",
            isShowBackButton
        )

        // The screenConfig extras are added after the two fixed keys, so a bundle carrying either
        // key replaces that value.
        screenConfig?.let {
            intent.putExtras(it)
        }

        context.runSafely {
            // When no launcher is given, the activity is started with no result callback.
            launcher?.launch(intent)?: context.startActivity(intent)
        }
    }

}
