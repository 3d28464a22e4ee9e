/*
 * Enum of six constants, INTER through NATIVE, with no fields or methods.
 */
package co.solvaza.library.objects

enum class TypeAds {
    INTER,
    BANNER,
    OPEN,
    REWARD,
    REWARD_INTERSTITIAL,
    NATIVE;
}
