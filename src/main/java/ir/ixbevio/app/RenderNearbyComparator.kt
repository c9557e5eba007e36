package ir.ixbevio.app

// Orders nearby entries by distance, closest first.
class RenderNearbyComparator<T> : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        // Equal distances compare as 0; any non-NB element throws ClassCastException.
        return compareValues((first as MainActivity.NB).dist, (second as MainActivity.NB).dist)
    }
}
