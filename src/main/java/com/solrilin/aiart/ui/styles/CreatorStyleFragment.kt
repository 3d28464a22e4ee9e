/*
 * Runs a screen where the user builds a custom art style from a name, a description, tags picked
 * in three multi-select lists and an optional thumbnail. Text watchers push each trimmed edit into
 * base-class setters and refresh a character counter. The three MultiTextAdapter instances hold
 * the picked tags, and createStyle reads them back into the base class before building the style.
 * After a loading dialog and a half-second delay, the style is stored through the injected
 * ListStyleManager and the screen navigates back.
 */
package com.solrilin.aiart.ui.styles

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.solvaza.library.extension.hideKeyboard
import co.solvaza.library.extension.showKeyboard
import com.android.billingclient.api.Purchase
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.FragmentCreatorStyleBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.YourArtistStylesItem
import com.solrilin.aiart.ui.views.HorizontalSpaceItemDecoration
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import com.solrilin.aiart.events.UserCustomStyleTracking
import com.solrilin.aiart.remote_configs.RemoteConfigDefaultValues
import unnamed.FragmentNavigator

open class CreatorStyleFragment : BaseStyleFragment<FragmentCreatorStyleBinding>(
    FragmentCreatorStyleBinding::class.java
) {
    /**
     * Injected lazily through Koin; it is the one store that the create, find, update and delete
     * methods below all go through.
     */
    private val listStyleManager: ListStyleManager by inject()

    /**
     * Returns a new empty list, so the art-style list opens with nothing preselected; the artist
     * and rendering getters below do the same.
     */
    override fun getListArtStyleSelected(): ArrayList<String> = arrayListOf()

    override fun getListArtistSelected(): ArrayList<String> = arrayListOf()

    override fun getRenderingSelected(): ArrayList<String> = arrayListOf()

    override fun hasPurchases(list: List<Purchase>) {
        super.hasPurchases(list)
        // Premium is switched on when at least one purchase is reported and off for an empty list.
        setPremium(list.isNotEmpty())
    }

    override fun getBannerAds(): ViewGroup? {
        // Null once the binding is gone, as with every viewbinding access here.
        return viewbinding?.actionbar?.adsContainer
    }

    override fun hideKeyBoardIfNeed() {
        viewbinding?.apply {
            edtStyleName.hideKeyboard()
            edtStyleDescription.hideKeyboard()
        }
    }

    override fun setNewThumbnailPhoto(uri: Uri?) {
        viewbinding?.imgThumbnail?.apply {
            // A null uri puts back the placeholder drawable instead of leaving the previous image.
            if (uri == null) {
                GlideHelper.setImageResource(this, R.drawable.ic_thumbnail)
            } else {
                GlideHelper.loadImage(this, uri, true)
            }
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {
        viewbinding?.apply {
            actionbar.imgBack.setOnClickListener {
                // The interstitial is requested first, then the fragment pops itself off the back
                // stack.
                showInterstitialAds()
                FragmentNavigator.navigateBack(this@CreatorStyleFragment)
            }
            imgClearStyleName.setOnClickListener {
                edtStyleName.text.clear()
            }
            edtStyleName
                .addTextChangedListener(
                    StyleNameWatcher(
                        this,
                        this@CreatorStyleFragment
                    )
                )

            // One decoration instance is shared by all three recyclers, so they get the same
            // space12 gap.
            val offSpace =
                resources.getDimension(R.dimen.space12).toInt()
            val itemDecoration = HorizontalSpaceItemDecoration(offSpace)
            imgHideRecyclerArtStyle.setOnClickListener {
                changeVisibilityRecycler(
                    it,
                    recyclerArtStyle
                )
            }
            recyclerArtStyle.apply {
                // The count check stops a repeat setupView on the same views from stacking a
                // second decoration, which would double the gaps.
                if (itemDecorationCount == 0) addItemDecoration(
                    itemDecoration
                )
                layoutManager = makeLayoutManager(context)
                // The adapter's callback passes the current selection list and the toggled value
                // on to the base handler.
                adapter = MultiTextAdapter(
                    RemoteConfigDefaultValues.segmentArtStyle,
                    getListArtStyleSelected()
                ) { list, value ->
                    onChangeArtStyle(list, value)
                }
            }
            imgHideRecyclerArtist.setOnClickListener {
                changeVisibilityRecycler(
                    it,
                    recyclerArtist
                )
            }
            recyclerArtist.apply {
                if (itemDecorationCount == 0) addItemDecoration(
                    itemDecoration
                )
                layoutManager = makeLayoutManager(context)
                adapter = MultiTextAdapter(
                    RemoteConfigDefaultValues.segmentArtist,
                    getListArtistSelected()
                ) { list, value ->
                    onChangeArtist(list, value)
                }
            }
            imgHideRecyclerRendering.setOnClickListener {
                changeVisibilityRecycler(
                    it,
                    recyclerRendering
                )
            }
            recyclerRendering.apply {
                if (itemDecorationCount == 0) addItemDecoration(
                    itemDecoration
                )
                layoutManager = makeLayoutManager(context)
                adapter = MultiTextAdapter(
                    RemoteConfigDefaultValues.segmentCGIRendering,
                    getRenderingSelected()
                ) { list, value ->
                    onChangeRendering(list, value)
                }
            }
            imgClearStyleDescription.setOnClickListener {
                edtStyleDescription.text.clear()
            }
            edtStyleDescription
                .addTextChangedListener(
                    StyleDescriptionWatcher(
                        this,
                        this@CreatorStyleFragment
                    )
                )

            imgThumbnail.setOnClickListener {
                hideKeyBoardIfNeed()
                UserCustomStyleTracking.onThumbnailClicked()
                getThumbnailPhoto()
            }
            btnCreate.apply {
                setOnClickListener {
                    // The name is trimmed first, so a name of only spaces counts as empty; the
                    // field is focused with the keyboard instead of creating a style.
                    if (edtStyleName.text.trim().isEmpty()) {
                        edtStyleName.showKeyboard()
                    } else {
                        hideKeyBoardIfNeed()
                        createStyle()
                    }
                }
            }
        }
    }

    /**
     * Passes each edit of the name field to the counter and to the fragment's name setter, holding
     * both the binding and the fragment.
     */
    private class StyleNameWatcher(
        private val binding: FragmentCreatorStyleBinding,
        private val fragment: CreatorStyleFragment
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // The limit is read from resources on every change and is only shown in the counter;
            // this watcher does not cut the input.
            val maxLength = binding.txtNumberStyleName.resources.getInteger(R.integer.maxLengthStyleName)
            fragment.displayNumberText(
                binding.txtNumberStyleName,
                binding.imgClearStyleName,
                editable,
                maxLength
            )
            // A null editable is stored as an empty string.
            fragment.setStyleName(editable?.trim()?.toString() ?: "")
        }

        override fun beforeTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Does the same work as the name watcher, but for the description field and its own counter
     * and limit.
     */
    private class StyleDescriptionWatcher(
        private val binding: FragmentCreatorStyleBinding,
        private val fragment: CreatorStyleFragment
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val maxLength = binding.txtNumberStyleDescription.resources.getInteger(R.integer.maxLengthStyleDescription)
            fragment.displayNumberText(
                binding.txtNumberStyleDescription,
                binding.imgClearStyleDescription,
                editable,
                maxLength
            )
            fragment.setStyleDescription(editable?.trim()?.toString() ?: "")
        }

        override fun beforeTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Copies the adapters' current selections into the base class first, so they are in place when
     * getStyleFromCreate runs after the delay.
     */
    private fun createStyle() {
        setListArtStyle(getListArtStyle())
        setArtist(getListArtist())
        setListRendering(getListRenderingArtist())

        viewbinding?.apply {
            btnCreate.apply {
                val loadingContent = resources.getString(R.string.creating)
                showDialogLoading(loadingContent)
                // The loading dialog is shown before the post; TimeUnit.MILLISECONDS.toMillis(500)
                // is simply 500 ms, and the runnable is queued on the button's view.
                postDelayed({
                    val style = getStyleFromCreate()
                    // Only a non-null style goes on to be counted, saved, tracked, and then
                    // followed by closing the dialog and navigating back.
                    style?.let {
                        increaseCustomStyle()
                        listStyleManager.addStyle(it)
                        UserCustomStyleTracking.onCreate(it)
                        closeDialogLoading()
                        FragmentNavigator.navigateBack(this@CreatorStyleFragment)
                    }
                }, TimeUnit.MILLISECONDS.toMillis(500))
            }
        }
    }

    private fun displayNumberText(
        numberText: TextView,
        clearButton: View,
        editable: Editable?,
        maxLength: Int
    ) {
        // Visibility and count both use the trimmed text. For example, "  Moon " becomes "Moon",
        // so the counter reads 4/max and both views show. Text of only spaces hides both views.
        val styleName = editable?.trim()?.toString() ?: ""
        val visibilityInput = if (styleName.isEmpty()) View.GONE else View.VISIBLE
        listOf(numberText, clearButton).forEach {
            it.visibility = visibilityInput
        }
        numberText.text = "${styleName.length}/$maxLength"
    }

    /**
     * Wrapping rows aligned to the start let the tag items flow across lines like chips.
     */
    private fun makeLayoutManager(context: Context): FlexboxLayoutManager {
        return FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Returns an empty list when the binding is gone or the adapter is not a MultiTextAdapter; the
     * two getters below follow the same rule.
     */
    fun getListArtStyle(): ArrayList<String> {
        return (viewbinding?.recyclerArtStyle?.adapter as? MultiTextAdapter)?.listSelectedPosition
            ?: arrayListOf()
    }

    fun getListArtist(): ArrayList<String> {
        return (viewbinding?.recyclerArtist?.adapter as? MultiTextAdapter)?.listSelectedPosition
            ?: arrayListOf()
    }

    fun getListRenderingArtist(): ArrayList<String> {
        return (viewbinding?.recyclerRendering?.adapter as? MultiTextAdapter)?.listSelectedPosition
            ?: arrayListOf()
    }

    /**
     * Passes the id, which may be null, straight to the manager.
     */
    fun getStyleById(id: String?): YourArtistStylesItem? {
        return listStyleManager.findStyleById(id)
    }

    fun updateStyle(style: YourArtistStylesItem) {
        listStyleManager.updateStyle(style)
    }

    fun deleteStyle(style: YourArtistStylesItem) {
        // Wraps the single style in a one-element list for the manager's list-based delete.
        listStyleManager.deleteStyles(arrayListOf(style))
    }
}
