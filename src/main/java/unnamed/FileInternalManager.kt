package unnamed

// The same class under the name that PhotoRepository, the view models and the screens import.
typealias FileInternalManager = com.solrilin.aiart.storage.files.FileInternalManager
