package xh

import java.util.concurrent.ConcurrentHashMap
import oh.a_2

class c_2(_koin: a_2) {
    private val scopes = ConcurrentHashMap<String, Any>()
}
