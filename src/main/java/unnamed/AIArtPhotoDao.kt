package unnamed

// The same class under the name that PhotoRepository, the view models and the screens import.
typealias AIArtPhotoDao = com.solrilin.aiart.storage.dao.AIArtPhotoDao
