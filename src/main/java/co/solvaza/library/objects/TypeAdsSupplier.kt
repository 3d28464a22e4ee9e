/*
 * Enum of three constants, ADMOB, MAX and UNITY, carrying no data.
 */
package co.solvaza.library.objects

enum class TypeAdsSupplier {
    ADMOB,
    MAX,
    UNITY,
    ;
}
