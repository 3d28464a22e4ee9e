package unnamed

import com.solrilin.aiart.models.AppSharePackage

/**
 * The actions of the result preview (DetailArtLayout).
 */
interface DetailArtLayoutBehavior {
    fun onDismissDetail() {}

    fun onShareRequested(appSharePackage: AppSharePackage, art: AiArtPhoto) {}

    fun onReportRequested(art: AiArtPhoto?) {}

    fun onRegenRequested(art: AiArtPhoto) {}
}
