// Takes what a component's provider gives (a sync task, a store) where a caller needs the thing itself.
package app.sync.task

import javax.inject.Provider

fun <T> from(provider: Provider<T>): T = provider.get()
