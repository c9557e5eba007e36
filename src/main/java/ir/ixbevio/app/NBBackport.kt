/*
 * Declares an empty class with no members or behavior.
 */
package ir.ixbevio.app

class NBBackport
