package unnamed

/**
 * The prompt as typed, with runs of white space (line breaks included) made one space.
 */
fun String.parseTextPrompt(): String = replace(Regex("\\s+"), " ")

/**
 * The text, or default when it is null or blank.
 */
fun String?.orDefault(default: String): String = if (isNullOrBlank()) default else this
