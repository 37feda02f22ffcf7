package am.ggtaxi.main.ggdriver.data

import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigTypeModel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserConfigTest {

    @After
    fun tearDown() {
        UserConfig.getInstance().setUserConfig(null)
    }

    @Test
    fun carTypeIsFoundByTypeId() {
        val userConfig = UserConfig.getInstance()
        assertFalse(userConfig.configIsAvailable())
        assertNull(userConfig.getCarTypeById(1))

        userConfig.setUserConfig(
            UserConfigModel(
                userConfigTypesList = listOf(
                    UserConfigTypeModel(typeId = 1, displayName = "Economy", isDisplayed = true),
                    null,
                    UserConfigTypeModel(typeId = 3, displayName = "Comfort")
                )
            )
        )

        assertTrue(userConfig.configIsAvailable())
        assertEquals("Economy", userConfig.getCarTypeById(1)?.displayName)
        assertEquals("Comfort", userConfig.getCarTypeById(3)?.displayName)
        assertNull(userConfig.getCarTypeById(2))
    }
}
