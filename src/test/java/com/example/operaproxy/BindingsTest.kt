/*
 * Checks the generated view bindings under Robolectric with the app theme applied. One test loads
 * each named binding class by reflection, inflates it, and checks every public View field. Each
 * must hold a view of the field's type whose id equals the R.id field of the same name. The other
 * test expects bind() on an empty container to throw, naming the first required view it could not
 * find.
 */
package com.example.operaproxy

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.example.operaproxy.databinding.ActivityOnboardingBinding
import com.example.operaproxy.databinding.PortalWidgetBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * The app theme is applied so that layouts using themed attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PortalConnect)

    @Test
    fun everyBindingInflatesWithEachLookedUpView() {
        val names = listOf("ActivityAdvancedSettings", "ActivityAutostartSettings", "ActivityMain", "ActivityMainPinBlank",
            "ActivityMainSettings", "ActivityOnboarding", "ItemOnboardingPage", "DialogPinSetup", "DialogPinVerify", "ItemApp",
            "PortalWidgetCompact", "PortalWidgetMedium", "PortalWidgetLarge", "PortalWidget")
        for (name in names) {
            // Each name plus "Binding" must match a generated class in the databinding package, or
            // Class.forName throws.
            val type = Class.forName("com.example.operaproxy.databinding.${name}Binding")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(context)) as ViewBinding
            // Only public fields typed as View or a subclass are checked. Their names must also
            // exist as R.id fields, or getField throws.
            for (field in type.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = field.get(binding) as View
                assertTrue("$name.${field.name}", field.type.isInstance(view))
                assertEquals("$name.${field.name}", R.id::class.java.getField(field.name).getInt(null), view.id)
            }
        }
    }

    @Test
    fun bindNamesFirstMissingView() {
        // An empty layout has none of the required views, so bind fails on the first one it looks
        // up.
        val onboarding = assertThrows(NullPointerException::class.java) { ActivityOnboardingBinding.bind(LinearLayout(context)) }
        assertEquals("Missing required view with ID: com.example.operaproxy:id/btnOnboardingNext", onboarding.message)
        val widget = assertThrows(NullPointerException::class.java) { PortalWidgetBinding.bind(FrameLayout(context)) }
        assertEquals("Missing required view with ID: com.example.operaproxy:id/widgetText", widget.message)
    }
}
