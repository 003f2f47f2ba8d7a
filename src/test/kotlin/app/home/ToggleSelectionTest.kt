/*
 * Unit-tests toggleSelection on a mutable list. A new value replaces any earlier one, so at most
 * one value is selected. Toggling the selected value again empties the list.
 */
package app.home

import org.junit.Assert.assertEquals
import org.junit.Test

class ToggleSelectionTest {
    @Test
    fun selectsOneAtATimeAndASecondTapClears() {
        val selected = mutableListOf<String>()
        selected.toggleSelection("回血")
        assertEquals(listOf("回血"), selected)
        selected.toggleSelection("加速")
        assertEquals(listOf("加速"), selected)
        selected.toggleSelection("加速")
        assertEquals(listOf<String>(), selected)
    }
}
