/*
 * Checks that both nearby comparators sort NB entries by ascending dist, and that
 * CleanQueryComparator puts longer strings first, keeping input order for equal lengths.
 */
package ir.ixbevio.app

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderingTest {
    @Test
    fun nearbyClosestFirstAndQueriesLongestFirst() {
        val nearby = listOf(MainActivity.NB(3.5), MainActivity.NB(0.2), MainActivity.NB(1.0))
        assertEquals(listOf(0.2, 1.0, 3.5), nearby.sortedWith(RenderNearbyComparator<Any>()).map { it.dist })
        assertEquals(listOf(0.2, 1.0, 3.5), nearby.sortedWith(RenderNearbyFromTilesComparator<Any>()).map { it.dist })
        assertEquals(listOf("تهران", "قم", "ری"), listOf("قم", "تهران", "ری").sortedWith(CleanQueryComparator<Any>()))
    }
}
