/*
 * Walks an AdStateHolder through preparing, loaded, showed, video finished and closed. It checks
 * that the reward outlasts the close and that a skip mark sticks. Setting the state back to
 * PREPARING must clear both the reward and the skip.
 */
package unnamed

import com.quaronia.finevideo.common.ad.AdState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdStateHolderTest {

    @Test
    fun theRewardOutlastsTheCloseUntilTheNextLoadAndASkipIsKept() {
        val ad = AdStateHolder()
        ad.setState(AdState.PREPARING)
        ad.updateState(AdState.LOADED)
        ad.setAdState(AdState.SHOWED)
        assertTrue(ad.isShowing())
        assertFalse(ad.isRewarded())
        ad.setState(AdState.VIDEO_FINISHED)
        ad.setState(AdState.CLOSED)
        assertTrue(ad.isRewarded && !ad.isClosed && !ad.isShowing())
        ad.markSkipped(true)
        assertTrue(ad.isSkipped() && ad.getUseed())
        ad.state = AdState.PREPARING
        assertFalse(ad.isRewarded() || ad.isSkipped)
    }
}
