/*
 * Walks the mapper's whole tag-to-layout table and checks three things for each tag: the reverse
 * lookup, the root view's tag and the binding class. Every failing tag is reported in one
 * assertion.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jalrivio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout in the mapper's table inflates through DataBindingUtil (which finds the mapper
 * through androidx.databinding.DataBinderMapperImpl) into the binding class the mapper pairs with
 * that layout's root tag.
 */
@RunWith(RobolectricTestRunner::class)
class AppDataBinderMapperTest {

    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        // Wrapping the context in AppTheme lets theme attributes in the layouts resolve while they
        // inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = AppDataBinderMapper()
        // The table is a static field of a nested class, so reflection reads it with get(null).
        @Suppress("UNCHECKED_CAST")
        val keys = Class.forName("app.databinding.AppDataBinderMapper\$InnerLayoutIdLookup")
            .getField("keys").apply { isAccessible = true }.get(null) as Map<String, Int>
        // A table of any other size fails at once, before any layout is tried.
        assertEquals(173, keys.size)
        val failures = ArrayList<String>()
        // Sorting by tag keeps the failure report in a fixed order.
        for ((tag, layoutId) in keys.toSortedMap()) {
            try {
                assertEquals(layoutId, mapper.getLayoutId(tag))
                // This plain inflation gives the mapper a root view to build its own binding from,
                // which yields the expected class.
                val plainRoot = inflater.inflate(layoutId, FrameLayout(context), false)
                assertEquals(tag, plainRoot.tag)
                val expected = mapper.getDataBinder(null, plainRoot, layoutId)!!.javaClass
                val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutId, FrameLayout(context), false)
                assertNotNull(tag, binding)
                assertEquals(tag, expected, binding!!.javaClass)
            } catch (e: Throwable) {
                failures.add("$tag: $e")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
