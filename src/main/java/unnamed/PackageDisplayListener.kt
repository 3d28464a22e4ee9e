package unnamed

import co.solvaza.library.objects.SkuInfo

/** Told which package a toggle paywall currently shows. */
interface PackageDisplayListener {
    fun display(item: SkuInfo)
}
