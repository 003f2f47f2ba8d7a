package cache

/** creates new instance of a [NamedCache] */
fun create(name: String): NamedCache = NamedCache(name)
