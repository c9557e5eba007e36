// Stand-in for MapLibre's native offline database: a Robolectric shadow of OfflineManager that
// creates the region at once and keeps the tile-count limit the regions are held to.
package ir.ixbevio.stubs

import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionDefinition
import org.maplibre.android.storage.FileSource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = OfflineManager::class, isInAndroidSdk = false)
class ShadowOfflineManager {
    @Implementation
    fun setOfflineMapboxTileCountLimit(limit: Long) {
        tileCountLimit = limit
    }

    @Implementation
    fun createOfflineRegion(fileSource: FileSource, definition: OfflineRegionDefinition, metadata: ByteArray,
                            callback: OfflineManager.CreateOfflineRegionCallback) {
        val constructor = OfflineRegion::class.java.getDeclaredConstructor(Long::class.java, FileSource::class.java,
            Long::class.java, OfflineRegionDefinition::class.java, ByteArray::class.java)
        constructor.isAccessible = true
        callback.onCreate(constructor.newInstance(0L, fileSource, ++lastId, definition, metadata))
    }

    companion object {
        // MapLibre's own default limit.
        var tileCountLimit = 6000L
        private var lastId = 0L
    }
}
