package com.evdavia.tw

import com.evdavia.tw.activities.FaccionesGrupos
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun menuOpensFactions() {
        val menu = Runs.menu()
        assertTrue(Runs.abrir(menu, R.id.btnFacciones) is FaccionesGrupos)
    }
}
