package unnamed

// The multipart bodies of the v3 to v5 gen_art endpoints (ImageCreatorParamV5.toRequest()).
typealias GenArtRequestBody = okhttp3.RequestBody
