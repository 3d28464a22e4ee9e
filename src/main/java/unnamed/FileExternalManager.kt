package unnamed

// The same class under the name that PhotoRepository, the view models and the screens import.
typealias FileExternalManager = com.solrilin.aiart.storage.files.FileExternalManager
