package unnamed

interface PromptDialogListener {
    fun onPromptEntered(prompt: String)
    /**
     * The empty default lets implementers override only onPromptEntered.
     */
    fun onDismiss() {}
}
