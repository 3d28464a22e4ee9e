/*
 * Builds a settings list screen: setupView optionally adds a vertical divider, fills a
 * SettingAdapter from getSettingsList using the row layout from getItemSettingLayoutId, and routes
 * row clicks to onItemSettingClick. Subclasses shape the screen only by overriding these four open
 * hooks.
 */
package co.solvaza.library.views.setting

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import co.solvaza.library.R
import co.solvaza.library.databinding.SettingFragmentBinding
import co.solvaza.library.views.base.BaseRecycleAdapter
import co.solvaza.library.views.base.CommonBaseFragment
import co.solvaza.library.objects.Setting as SettingItem

open class CommonSettingFragment : CommonBaseFragment<SettingFragmentBinding>(SettingFragmentBinding::class.java) {
    @Suppress("UNCHECKED_CAST")
    override fun setupView(bundle: Bundle?) {
        viewbinding?.let {
            if (isNeedDividerItem())
            {
                it.listSetingView.addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                )
            }
            // The settings list is read once here, so a subclass must return its full list by the
            // time setupView runs.
            val adapter: BaseRecycleAdapter<SettingItem, SettingAdapter.SettingViewHolder> = SettingAdapter(getSettingsList(), getItemSettingLayoutId())
            adapter.setRecycleView(it.listSetingView)
            adapter.setOnItemClick { position, item ->
                onItemSettingClick(position, item)
            }
        }
    }

    open fun getItemSettingLayoutId(): Int {
        return R.layout.item_setting
    }

    open fun isNeedDividerItem(): Boolean {
        return true
    }

    /**
     * The default does nothing, so rows stay inert until a subclass overrides this.
     */
    open fun onItemSettingClick(adapterPosition: Int, item: SettingItem) {

    }

    open fun getSettingsList(): ArrayList<SettingItem> {
        return arrayListOf()
    }

}
