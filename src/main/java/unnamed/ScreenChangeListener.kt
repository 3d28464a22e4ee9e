package unnamed

import android.os.Bundle
import com.solrilin.aiart.ui.main.adapters.TabScreen

/**
 * Interface defining actions to transition or manage different UI/screen scenarios
 * within the application.
 */
interface ScreenChangeListener {

    /**
     * Handles a successful operation associated with a given callback.
     *
     * @param onSuccess Lambda function to be executed upon success.
     */
    fun handleSuccess(onSuccess: () -> Unit) {}

    /**
     * Initiates the transition to a new "create" screen.
     *
     * @param bundle A bundle containing necessary data for the transition or creation process.
     */
    fun changeCreateScreen(bundle: Bundle) {}

    /**
     * Alternative method for initiating a transition to another "create" screen.
     *
     * @param bundle A bundle containing necessary data for the transition or creation process.
     */
    fun changeCreateScreen2(bundle: Bundle) {}

    /**
     * Selects or switches to a specific tab in the context of tabbed navigation.
     *
     * @param tab The identifier or instance of the [TabScreen] representing the tab.
     */
    fun selectTab(tab: TabScreen) {}

    /**
     * Transitions to a specified tab and executes a callback on successful completion of the transition.
     *
     * @param tab The identifier or instance of the [TabScreen] representing the target tab.
     * @param onSuccess Lambda function to be executed upon successful completion of the operation.
     */
    fun selectTabWithSuccess(tab: TabScreen, onSuccess: () -> Unit) {}
}
