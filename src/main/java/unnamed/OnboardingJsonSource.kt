package unnamed

/**
 * The first onboarding prompt builder's lines: each subject with its second-line and third-line
 * options. Picture assets/Onboarding/{subject}_{second}_{third}.JPG shows each combination.
 */
object OnboardingJsonSource {
    fun content(): String = """
        [
          {"lineFirst": "An astronaut", "lineSecond": ["riding a horse", "playing guitar", "reading a book"], "lineThird": ["on the moon", "in a forest", "under the sea"]},
          {"lineFirst": "A cat", "lineSecond": ["wearing a crown", "drinking tea", "flying a kite"], "lineThird": ["on the moon", "in a forest", "under the sea"]}
        ]
    """.trimIndent()
}
