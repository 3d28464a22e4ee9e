package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One category of the onboarding prompt builder and its options. The first version's JSON names
 * them lineFirst / lineSecond and adds a third line of options.
 */
data class OnboardingItem(
    @SerializedName(value = "category", alternate = ["lineFirst"])
    val category: String,
    @SerializedName(value = "options", alternate = ["lineSecond"])
    val options: List<String>,
    @SerializedName("lineThird")
    val lineThird: List<String>? = null,
) {
    fun firstLine(): String = category

    fun secondLineOptions(): List<String> = options

    fun thirdLineOptions(): List<String> = lineThird ?: emptyList()
}
