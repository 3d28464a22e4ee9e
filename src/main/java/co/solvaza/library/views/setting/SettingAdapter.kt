/*
 * Binds each Setting item to one row. The holder looks up an icon view and a name view once per
 * inflated row, and onBindView fills them from the item's icon and name resources. The caller
 * supplies the row layout.
 */
package co.solvaza.library.views.setting

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.solvaza.library.R
import co.solvaza.library.views.base.BaseRecycleAdapter
import co.solvaza.library.views.base.BaseRecycleViewHolder
import co.solvaza.library.objects.Setting as SettingItem

class SettingAdapter(list: List<SettingItem>, private val layoutId: Int) :
    BaseRecycleAdapter<SettingItem, SettingAdapter.SettingViewHolder>(list) {

    override fun onBindView(holder: SettingViewHolder, position: Int, item: SettingItem) {
        holder.iconImage?.setImageResource(item.icon)
        holder.nameTextView?.setText(item.name)
    }

    override fun onCreateViewHolder(view: View): SettingViewHolder {
        return SettingViewHolder(view)
    }

    override fun getLayoutResourceId(): Int {
        return layoutId
    }


    /**
     * Both lookups are nullable, so a custom row layout may omit either id and that part is
     * skipped during binding.
     */
    class SettingViewHolder(itemView: View) : BaseRecycleViewHolder(itemView) {
        val iconImage: AppCompatImageView? =
            itemView.findViewById(R.id.iconImage)
        val nameTextView: AppCompatTextView? =
            itemView.findViewById(R.id.nameTextView)
    }
}
