package ir.ixbevio.app

// Orders strings by length, longest first.
class CleanQueryComparator<T> : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        // Swapping the arguments gives descending length; any non-String element throws
        // ClassCastException.
        return compareValues((second as String).length, (first as String).length)
    }
}
