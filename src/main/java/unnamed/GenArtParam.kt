package unnamed

// The JSON body of the first gen_art endpoint.
typealias GenArtParam = com.solrilin.aiart.api.params.ImageCreatorParam
