/*
 * Shows an onboarding step where the user builds a prompt from three horizontal lists: a first
 * line picked from every JSON item, then second- and third-line options that belong to the chosen
 * item. Each first-line item has its own row in positionArray, so switching back to an item
 * restores its earlier picks, and currentPositionLine selects which row is active. A tap writes
 * the new choice into that state, moves the adapter highlights, and then calls onUpdateContent.
 * onUpdateContent re-parses the JSON, joins the three texts into the prompt, and loads the asset
 * image named after the active row. setupView installs the adapters that these callbacks depend
 * on.
 */
package com.solrilin.aiart.ui.onboarding

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import co.solvaza.library.extension.createGson
import co.solvaza.library.extension.showToast
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentOnboardingSecondBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.ui.base.LoaderBaseFragment
import com.solrilin.aiart.ui.views.HorizontalSpaceItemDecoration
import unnamed.Logger
import unnamed.OnboardingItem
import unnamed.OnboardingJsonSource

class OnboardingSecondFragment :
    LoaderBaseFragment<FragmentOnboardingSecondBinding>(FragmentOnboardingSecondBinding::class.java) {

    /**
     * Each row is [first-line index, second-line choice, third-line choice]. Taps change only
     * columns 1 and 2, so column 0 keeps the row's own index and still feeds the image name.
     */
    private val positionArray = arrayListOf(
        arrayListOf(0, 0, 0),
        arrayListOf(1, 0, 0),
    )

    /**
     * Index of the selected first-line item, and therefore of the active row in positionArray. It
     * starts at 0, so the first item is shown when the screen opens.
     */
    private var currentPositionLine = 0

    override fun isAddQuotaEvent(): Boolean {
        return false
    }

    /**
     * The subclass keeps the generic type List<OnboardingItem> at runtime, so Gson can build typed
     * items despite type erasure.
     */
    private class ItemListTypeToken : TypeToken<List<OnboardingItem>>()

    private fun getFilePath(name: String): String {
        return "file:///android_asset/Onboarding/$name.JPG"
    }

    private fun getUri(name: String): Uri {
        return Uri.parse(getFilePath(name))
    }

    /**
     * showToast is false only for the first render from setupView; every tap passes true.
     */
    private fun onUpdateContent(showToast: Boolean) {
        Logger.log("onUpdateContent $currentPositionLine $positionArray")
        val promptDataList = readJson()[currentPositionLine]
        // For row [1,0,2], this joins item 1's firstLine, its second-line option 0 and its
        // third-line option 2, separated by single spaces.
        val prompt = arrayListOf(
            promptDataList.firstLine(),
            promptDataList.secondLineOptions()[positionArray[currentPositionLine][1]],
            promptDataList.thirdLineOptions()[positionArray[currentPositionLine][2]]
        ).joinToString(" ")

        if (showToast) {
            context?.showToast(prompt)
        }

        // Row [1,0,2] becomes "1_0_2".
        val imageName = positionArray[currentPositionLine].joinToString("_")
        // When the binding is null, the text and image stay unchanged, although the toast may
        // already have been shown.
        viewbinding?.let {
            it.txtPrompt.text = prompt

            GlideHelper.loadImage(
                it.imgContent,
                getUri(imageName),
                true,
                false
            )
        }
    }

    /**
     * The JSON is parsed anew on every call, so each tap parses it again.
     */
    private fun readJson(): List<OnboardingItem> {
        return createGson().fromJson(OnboardingJsonSource.content(), ItemListTypeToken().type)
    }

    /**
     * Runs after a first-line change: it highlights the new item, then swaps the second and third
     * lists to that item's options and restores the choices stored in its row.
     */
    private fun updateChildrenAdapter(index: Int) {
        (viewbinding?.layoutLineFirst?.adapter as? TextAdapter)?.updateSelectedPosition(index)

        val promptDataList = readJson()
        val lineTwoList = promptDataList[index].secondLineOptions()
        val lineThreeList = promptDataList[index].thirdLineOptions()

        (viewbinding?.layoutLineSecond?.adapter as? TextAdapter)?.let { adapter ->
            adapter.updateList(lineTwoList)
            adapter.updateSelectedPosition(positionArray[index][1])
        }

        (viewbinding?.layoutLineThird?.adapter as? TextAdapter)?.let { adapter ->
            adapter.updateList(lineThreeList)
            adapter.updateSelectedPosition(positionArray[index][2])
        }
    }

    private fun updateLineSecondAdapter(index: Int) {
        updateLineAdapter(viewbinding?.layoutLineSecond, index)
    }

    private fun updateLineThirdAdapter(index: Int) {
        updateLineAdapter(viewbinding?.layoutLineThird, index)
    }

    /**
     * This only moves the highlight; the list contents stay the same.
     */
    private fun updateLineAdapter(recyclerView: RecyclerView?, index: Int) {
        (recyclerView?.adapter as? TextAdapter)?.updateSelectedPosition(index)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        val horizontalSpaceDecoration =
            HorizontalSpaceItemDecoration(
                horizontalSpacing = resources.getDimension(R.dimen.space8).toInt(), // in pixel
                lefSpace = { it == 0 },
                verticalSpacing = resources.getDimension(R.dimen.space32).toInt()
            )

        viewbinding?.let {
            for (recyclerView in arrayListOf(
                it.layoutLineFirst,
                it.layoutLineSecond,
                it.layoutLineThird
            )) {
                // The count check stops a repeated setupView on the same RecyclerView from adding
                // the spacing a second time.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(horizontalSpaceDecoration)
                }
                recyclerView.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            }

            val promptDataList = readJson()
            // The first list shows firstLine for every item, while the other two lists start with
            // only the options of currentPositionLine.
            val itemLineOne = promptDataList.map { item -> item.firstLine() }.toMutableList()
            val itemLineTwo = promptDataList[currentPositionLine].secondLineOptions()
            val itemLineThree = promptDataList[currentPositionLine].thirdLineOptions()

            // The index is stored before updateChildrenAdapter and onUpdateContent run, because
            // both of them read currentPositionLine.
            it.layoutLineFirst.adapter = TextAdapter(itemLineOne, { _, index ->
                currentPositionLine = index

                updateChildrenAdapter(currentPositionLine)
                onUpdateContent(true)
            }, 0)

            // The choice is written into the active row before onUpdateContent reads that row to
            // build the prompt and the image name.
            it.layoutLineSecond.adapter = TextAdapter(itemLineTwo, { _, index ->
                positionArray[currentPositionLine][1] = index
                updateLineSecondAdapter(index)
                onUpdateContent(true)
            }, 0)

            it.layoutLineThird.adapter = TextAdapter(itemLineThree, { _, index ->
                positionArray[currentPositionLine][2] = index
                updateLineThirdAdapter(index)
                onUpdateContent(true)
            }, 0)

            // The first render uses the stored defaults and shows no toast.
            onUpdateContent(false)
        }
    }
}
