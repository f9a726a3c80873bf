/*
 * Checks the channel settings the app starts from with no stored values. Also checks how a custom
 * activity channel, the natural-user flag and a stored test-mode flag change the eligibility,
 * user-type and production-mode answers.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelConfigTest {
    @Test
    fun anApkWithoutAChannelIsTheDefaultChannel() {
        // A null channel falls back to "1", and the channel id gives the same default.
        assertEquals("1", ChannelConfig.getChannel(null))
        assertEquals("1", ChannelInfo.getChannelId())
        assertFalse(ChannelConfig.isEligibleUser())
    }

    @Test
    fun aNaturalUserOfAnotherChannelIsEligibleAndTheActivityTypeDecidesTheUserType() {
        assertTrue(ChannelConfig.natureUser)
        assertTrue(ChannelConfig.isChannelEligible)
        assertFalse(ChannelConfig.isUserType62)
        ChannelConfig.setCustomActivityChannel("62")
        assertEquals("62", ChannelConfig.getCustomActivityChannel())
        assertTrue(ChannelConfig.isUserType62)
        assertFalse(ChannelConfig.isUserType68)
        // Clearing the natural-user flag turns off both the user type and channel eligibility,
        // even though channel 62 is still set.
        ChannelConfig.setNatureUser(false)
        assertFalse(ChannelConfig.isUserType62)
        assertFalse(ChannelConfig.isChannelEligible)
    }

    @Test
    fun anyStoredTestModeTurnsProductionModeOff() {
        assertTrue(ChannelConfig.isProductionMode())
        // Storing false still turns production mode off, so the key's presence counts, not its
        // value.
        CacheConfig.putBoolean(ChannelConfig.testModeKey, false)
        assertFalse(ChannelConfig.isProductionMode())
    }
}
