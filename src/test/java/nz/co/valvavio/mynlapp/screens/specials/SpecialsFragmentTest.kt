/*
 * Adds a SpecialsFragment to a running MainActivity and waits until its list adapter holds rows.
 * It then forces a layout so the first row exists as a view and can be clicked. The click's result
 * is read from the activity's shadow as the next started intent.
 */
package nz.co.valvavio.mynlapp.screens.specials

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/**
 * The specials tab lists the stand-in's specials categories; a tap opens that category's product
 * list. No screen of the app attaches the fragment (reference/jobs.md), so it is added to the
 * main screen here, as a tab of it would be.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialsFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun specialsListTheirCategoriesAndATapOpensItsProducts() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val specials = SpecialsFragment()
        // commitNow attaches the fragment synchronously, so requireView on the next line does not
        // throw for a view not yet created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, specials).commitNow()
        val list = specials.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out the list by itself. Without this exact 1080 by 2000 measure
        // and layout, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        val row = list.getChildAt(0)
        assertEquals("Specials", row.findViewById<TextView>(R.id.label).text.toString())
        row.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductListActivity::class.java.name, next.component?.className)
        // The extra carries the lower-case category id, while the row shows the capitalised label.
        assertEquals("specials", next.getStringExtra("CATEGORY_ID"))
    }
}
