/*
 * Binds each SkuInfo row into one of two layouts inside the same item view. A promoted item at
 * position 0 gets the promoted layout, and every other row gets the normal layout with its price.
 * Each row's width is fixed when its holder is created, as the display width minus twice space24.
 * setSelected stores a position and forces a full rebind of all rows.
 */
package com.solrilin.aiart.ui.direct_store

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.views.base.BaseDirectStoreAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemDirectStoreWomboSimpleBinding
import unnamed.AppSettings
import unnamed.DirectStoreDefaults

class DirectStoreWomboSimpleAdapter :
    BaseDirectStoreAdapter<DirectStoreWomboSimpleAdapter.DirectStoreHolder>(isTesting = DirectStoreDefaults.isTesting()) {

    inner class DirectStoreHolder(binding: ItemDirectStoreWomboSimpleBinding) :
        BaseRecycleViewHolder(binding.root) {
        /**
         * Runs once per holder, so the width is set at creation and not on each bind. For example,
         * a 1080 px display with space24 at 63 px gives rows 954 px wide.
         */
        init {
            val resource = binding.root.resources
            val params = binding.root.layoutParams
            params.width = getItemFirstWidth(resource)
            binding.root.layoutParams = params
        }
    }

    companion object {
        private const val UNSELECTED_POSITION = -1
    }

    /**
     * -1 means no row is selected.
     */
    private var selectPosition = UNSELECTED_POSITION

    fun setSelected(position: Int) {
        selectPosition = position
        // notifyDataSetChanged rebinds every row and also triggers any registered
        // AdapterDataObserver.onChanged.
        notifyDataSetChanged()
    }

    override fun onBindView(
        holder: DirectStoreHolder,
        position: Int,
        item: SkuInfo,
        price: String,
        subscriptionPeriod: String,
        displayName: String,
        description: String,
        promoted: Boolean,
        label: String?,
        isTrial: Boolean,
        isClickable: Boolean,
        hasCheckBox: Boolean,
        isFreeTrial: Boolean
    ) {
        // The promoted layout is used only at position 0. A promoted item at position 2 falls to
        // the normal layout and shows its price. The promoted layout sets no price text.
        if (position == 0 && promoted) {
            holder.itemView.apply {
                findViewById<View>(R.id.layoutItemPromoted).isVisible = true
                findViewById<ConstraintLayout>(R.id.layoutItemNormal).isVisible = false
                findViewById<View>(R.id.layoutItemPromoted).apply {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                    // The badge and package label come from the app settings config for this
                    // style. When the config is null, neither view is touched in this bind.
                    AppSettings.directAdapterConfig(DirectStoreStyle.DIRECT_STORE_WOMBO_2_BUTTONS)
                        ?.let { config ->
                            val visible = config.badgeVisible
                            findViewById<AppCompatImageView>(R.id.imgBadge).apply {
                                // A null badgeVisible hides the badge.
                                this.isVisible = visible ?: false
                            }
                            val txtSub1 = config.subTitle1 ?: ""
                            findViewById<AppCompatTextView>(R.id.txtLabelPackage).apply {
                                text = txtSub1
                            }
                        }
                }
            }
        } else {
            holder.itemView.apply {
                // Both layouts are toggled on every bind because holders are reused between
                // positions.
                findViewById<View>(R.id.layoutItemPromoted).isVisible = false
                findViewById<ConstraintLayout>(R.id.layoutItemNormal).isVisible = true
                findViewById<ConstraintLayout>(R.id.layoutItemNormal).apply {
                    findViewById<AppCompatTextView>(R.id.txtName).text = displayName
                    findViewById<AppCompatTextView>(R.id.txtPrice).text = price
                    findViewById<AppCompatTextView>(R.id.txtDescription).text = description
                }
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_direct_store_wombo_simple
    }

    override fun onCreateViewHolder(view: View): DirectStoreHolder {
        // The passed view serves only as the context source and the parent for layout params, and
        // the inflated root is not attached. The cast requires that view to be a ViewGroup.
        val itemDirectStoreBinding =
            ItemDirectStoreWomboSimpleBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                false
            )
        return DirectStoreHolder(itemDirectStoreBinding)
    }

    private fun getItemFirstWidth(res: Resources): Int {
        return getScreenWidth() - res.getDimensionPixelSize(R.dimen.space24).times(2)
    }

    private fun getScreenWidth(): Int {
        // System resources report the full display width, not this window's width.
        return Resources.getSystem().displayMetrics.widthPixels
    }

}
