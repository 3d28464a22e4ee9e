/*
 * Lets the user pick a category in the first horizontal list and an option in the second. It then
 * shows the joined prompt text and a matching image. Subclasses supply the items through readJson
 * and turn a selection name into an image path through getFilePath. Two pieces of state drive
 * everything: currentPositionLine holds the selected category, and positionArray remembers the
 * chosen option for each category, so switching back restores the earlier choice.
 */
package com.solrilin.aiart.ui.onboarding

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentOnboardingSecondV2Binding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.ui.views.HorizontalSpaceItemDecoration
import unnamed.Logger
import unnamed.OnboardingItem

abstract class OnboardingSecondBaseFragment :
    LoaderBaseFragment<FragmentOnboardingSecondV2Binding>(FragmentOnboardingSecondV2Binding::class.java) {

    // Selected Positions
    // LINE - P1 - P2
    private var currentPositionLine = 0

    //First index: P1
    //Second index : P2
    private val positionArray: ArrayList<ArrayList<Int>> =
        arrayListOf(
            arrayListOf(0, 0),
            arrayListOf(1, 0)
        )

    abstract fun readJson(): List<OnboardingItem>

    abstract fun getFilePath(currentPositionLine: Int, name: String): String

    private fun onUpdateContent(showToast: Boolean) {
        Logger.e("onUpdateContent $currentPositionLine $positionArray")
        val pair = readJson()[currentPositionLine].let { pair ->
            pair.category to pair.options[positionArray[currentPositionLine][1]]
        }
        val content = listOf(pair.first, pair.second).joinToString(" ")
        if (showToast) {
            context?.showToast(content)
        }
        val name = positionArray[currentPositionLine].joinToString("_")
        viewbinding?.apply {
            txtPrompt.text = content
            GlideHelper.loadImage(imgContent, getUri(name), true, false)
        }
    }

    /**
     * This highlights the category, loads that category's options into the second list and
     * reselects the option remembered for it.
     */
    private fun updateChildrenAdapter(index: Int) {
        (viewbinding?.layoutLineFirst?.adapter as? TextAdapter)?.updateSelectedPosition(index)
        val contents = readJson()[index].options
        (viewbinding?.layoutLineSecond?.adapter as? TextAdapter)?.apply {
            updateList(contents)
            updateSelectedPosition(positionArray[index][1])
        }
    }

    private fun updateLineAdapter(view: RecyclerView?, index: Int) {
        (view?.adapter as? TextAdapter)?.updateSelectedPosition(index)
    }

    private fun updateLineSecondAdapter(index: Int) {
        updateLineAdapter(viewbinding?.layoutLineSecond, index)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val itemDecoration = HorizontalSpaceItemDecoration(
            resources.getDimension(R.dimen.space8).toInt(),
            { (it == 0) },
            resources.getDimension(R.dimen.space32).toInt()
        )

        viewbinding?.apply {
            listOf(layoutLineFirst, layoutLineSecond).forEach { layout ->
                if (layout.itemDecorationCount == 0) {
                    layout.addItemDecoration(itemDecoration)
                }
                with(layout) {
                    layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                }
            }

            val items = readJson()
            val classes = items.map { it.category }.toList()
            val subClasses = items[currentPositionLine].options
            // currentPositionLine is set before the adapters update and the content refreshes,
            // because both read it.
            layoutLineFirst.adapter = TextAdapter(list = classes, onChangedItem = { _, pos ->
                currentPositionLine = pos
                updateChildrenAdapter(currentPositionLine)
                onUpdateContent(showToast = true)
            }, 0)
            // The option is stored in positionArray before onUpdateContent reads it to build the
            // text and the image name.
            layoutLineSecond.adapter = TextAdapter(list = subClasses, onChangedItem = { _, pos ->
                positionArray[currentPositionLine][1] = pos
                updateLineSecondAdapter(pos)
                onUpdateContent(showToast = true)
            }, 0)

            // This shows the initial selection, category 0 with option 0, without a toast.
            onUpdateContent(showToast = false)
        }
    }

    /**
     * The image path uses the currently selected category together with the "line_option" name.
     */
    private fun getUri(name: String) = Uri.parse(getFilePath(currentPositionLine, name))

    override fun isAddQuotaEvent(): Boolean = false
}
