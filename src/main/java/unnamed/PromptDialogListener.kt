package unnamed

interface PromptDialogListener {
    fun onConfirm(prompt: String)
    /**
     * The empty default lets implementers override only onConfirm.
     */
    fun onDismiss() {}
}
