package unnamed

// The same class under the name that PhotoRepository, the view models and the screens import.
typealias AiArtPhoto = com.solrilin.aiart.storage.entities.AIArtPhoto
