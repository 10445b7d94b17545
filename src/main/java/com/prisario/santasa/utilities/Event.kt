package com.prisario.santasa.utilities

/**
 * A value that LiveData hands on once: the first read of [contentIfNotHandled] gets it, later
 * reads get null, so a message is not shown again when an observer comes back.
 */
class Event<out T>(private val content: T) {

    /**
     * No locking. Reads are expected on one thread, as LiveData observers run on the main thread.
     */
    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            // Marked before the content is returned. If T is nullable and content is null, even
            // the first read gives null, just as a handled event does.
            hasBeenHandled = true
            content
        }
}
