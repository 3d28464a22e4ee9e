package unnamed

import android.os.Bundle

/**
 * A page that takes a style chosen elsewhere; the bundle is made by
 * CreatorArtFragmentArgHelper.makeBundle.
 */
interface StyleListener {
    fun onUpdateStyle(bundle: Bundle)
}
