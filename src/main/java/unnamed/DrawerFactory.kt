/*
 * Picks a Drawer by indicatorType: 2 gives FillDrawer, 4 gives RoundedRectDrawer, and any other
 * value gives DefaultDrawer.
 */
package unnamed

/**
 * 绘制点工厂
 */
internal object DrawerFactory {

    fun createDrawer(indicatorOptions: IndicatorOptions): Drawer {
        return when (indicatorOptions.indicatorType) {
            2 -> FillDrawer(indicatorOptions)
            4 -> RoundedRectDrawer(indicatorOptions)
            else -> DefaultDrawer(indicatorOptions)
        }
    }
}
