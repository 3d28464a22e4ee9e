/*
 * Lists the user's generated photos in a RecyclerView and picks a row layout from each item's
 * status: finished photos get an image row, and the rest get a loading row with a status label and
 * animation. getItemViewType chooses the type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder wraps the item as AIArtPhotoData and hands it to the holder.
 * updateNewListArt replaces the shared list and rebinds every row. Clicks in both row kinds set
 * the image's transition name and then call the optional listener.
 */
package com.solrilin.aiart.ui.main.adapters

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.aiart.R
import com.solrilin.aiart.databinding.ItemLoadingYourGalleryBinding
import com.solrilin.aiart.databinding.ItemYourGalleryBinding
import com.solrilin.aiart.ext.GlideHelper
import com.solrilin.aiart.models.ImageStatusMessageHelper.failedStatus
import com.solrilin.aiart.models.ImageStatusMessageHelper.prepareDownloadPhoto
import com.solrilin.aiart.models.ImageStatusMessageHelper.statusFinishDownloadPhoto
import com.solrilin.aiart.storage.entities.AIArtPhoto
import com.solrilin.aiart.storage.files.FileInternalManager

class YourGalleryAdapter(
    private var listAIArtPhoto: List<AIArtPhoto> = listOf(),
    private val listener: OnArtworkAdapterListener? = null,
    private val fileInternalManager: FileInternalManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val LOADING = 0
        private const val PHOTO = 1
    }

    /**
     * The type depends only on status, so an item whose status becomes finished is shown with an
     * image row once the list is updated. A position past the end passes a null status.
     */
    override fun getItemViewType(position: Int): Int {
        val aIArtPhoto = listAIArtPhoto.getOrNull(position)
        return if (statusFinishDownloadPhoto(aIArtPhoto?.status)) PHOTO else LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than PHOTO, including LOADING, gets the loading holder.
        return when (viewType) {
            PHOTO -> GalleryItemViewHolder(
                ItemYourGalleryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            else -> GalleryLoadingItemViewHolder(
                ItemLoadingYourGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list returns early, and the holder keeps whatever it last
        // showed.
        val aiArtPhoto = listAIArtPhoto.getOrNull(position) ?: return
        // Bundles the item with its position and the list current at bind time, and the click
        // listener receives this bundle.
        val aiArtPhotoData = AIArtPhotoData(
            aiArtPhoto = aiArtPhoto,
            position = position,
            list = listAIArtPhoto,
        )
        // A holder is only ever one of the two classes, so exactly one branch runs.
        if (holder is GalleryLoadingItemViewHolder) {
            holder.bind(aiArtPhotoData, listener)
        }
        if (holder is GalleryItemViewHolder) {
            holder.bind(aiArtPhotoData, listener, fileInternalManager)
        }
    }

    override fun getItemCount(): Int {
        return listAIArtPhoto.size
    }

    /**
     * The whole list is swapped and every row is rebound without diffing; the annotation silences
     * the lint warning about notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateNewListArt(newListAIArtPhoto: List<AIArtPhoto>) {
        listAIArtPhoto = newListAIArtPhoto
        notifyDataSetChanged()
    }

    inner class GalleryItemViewHolder(
        private val binding: ItemYourGalleryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            aiArtPhotoData: AIArtPhotoData,
            listener: OnArtworkAdapterListener? = null,
            fileInternalManager: FileInternalManager,
        ) {
            // Loads the photo from internal storage by file name. Skipping Glide's memory cache
            // makes it read the file again instead of reusing a cached bitmap for the same URI.
            aiArtPhotoData.aiArtPhoto.let { aIArtPhoto ->
                GlideHelper.withUri(
                    binding.imgPhoto,
                    Uri.fromFile(fileInternalManager.getFile(aIArtPhoto.fileName)),
                    skipMemoryCache = true,
                )
                binding.txtArtName.text = aIArtPhoto.prompt
                // The root and the image share this click path. The transition name is set just
                // before the callback so the image can serve as the shared element.
                binding.root.setOnClickListener {
                    ViewCompat.setTransitionName(
                        binding.imgPhoto, binding.root.context.getString(R.string.transition_hero_photo)
                    )
                    listener?.onClickItemGallery(binding.imgPhoto, aiArtPhotoData)
                }
                binding.imgPhoto.setOnClickListener {
                    ViewCompat.setTransitionName(
                        binding.imgPhoto, binding.root.context.getString(R.string.transition_hero_photo)
                    )
                    listener?.onClickItemGallery(binding.imgPhoto, aiArtPhotoData)
                }
            }
        }
    }

    inner class GalleryLoadingItemViewHolder(
        private val binding: ItemLoadingYourGalleryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(aiArtPhotoData: AIArtPhotoData, listener: OnArtworkAdapterListener? = null) {
            aiArtPhotoData.aiArtPhoto.let { aIArtPhoto ->
                binding.txtArtName.text = aIArtPhoto.prompt
                // Downloading is checked before failed, and any other status shows processing; a
                // status that is both prepared and failed therefore reads "downloading".
                val statusName = if (prepareDownloadPhoto(aIArtPhoto.status)) {
                    R.string.downloading
                } else if (failedStatus(aIArtPhoto.status)) {
                    R.string.failed
                } else {
                    R.string.processing
                }
                binding.txtStatus.setText(statusName)
                val animationView = binding.imgProcessing.animationView
                // A failed item stops looping and pauses. Other items loop forever and are
                // resumed, which is needed when a holder reused from a failed row is rebound.
                animationView.repeatCount = if (failedStatus(aIArtPhoto.status)) 0 else ValueAnimator.INFINITE
                if (failedStatus(aIArtPhoto.status)) {
                    animationView.pauseAnimation()
                } else {
                    animationView.resumeAnimation()
                }

                // Loading rows are clickable too and pass the unfinished item's data to the same
                // listener callback.
                binding.root.setOnClickListener {
                    ViewCompat.setTransitionName(
                        binding.imgPhoto, binding.root.context.getString(R.string.transition_hero_photo)
                    )
                    listener?.onClickItemGallery(binding.imgPhoto, aiArtPhotoData)
                }
            }
        }
    }
}
