package app.ui.tab

class ItemOrderComparator : Comparator<NavItem> {
    /**
     * Sorts ascending, so the lowest order is leftmost in the bar.
     */
    override fun compare(o1: NavItem, o2: NavItem): Int {
        // order 的作用是确定 底部 导航 item 在屏幕中的位置
        return compareValues(o1.order, o2.order)
    }

}
