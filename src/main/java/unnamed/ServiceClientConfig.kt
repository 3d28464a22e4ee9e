package unnamed

// The same client settings under the name that di/ManagerModule imports.
typealias ServiceClientConfig = ClientConfig
