package unnamed

/**
 * The app's SDK signature: the secret id and the four secret parts that Adjust's app secret
 * takes.
 */
data class SdkSignatureModel(
    val signatureCN: Long,
    val signatureCR: Long,
    val signatureKR: Long,
    val signatureCV: Long,
    val signatureDF: Long
)
