package unnamed

/**
 * Told when the user confirms the report in ReportImageDialogFragment.
 */
interface ReportImageListener {
    fun onConfirm()
}
