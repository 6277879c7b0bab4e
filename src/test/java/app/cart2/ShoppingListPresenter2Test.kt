/*
 * Attaches a presenter, built from the app component's favourites sync use case, to a proxy view
 * that records each showListNameState argument. It then feeds three names in turn and compares the
 * recorded states in order.
 */
package app.cart2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import com.vellarix.crfmobile.base.application.MainApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A list's detail checks a typed list name before looking the list up by it. */
@RunWith(AndroidJUnit4::class)
class ShoppingListPresenter2Test {

    @Test
    fun anEmptyOrReservedNameIsRefusedAndAnyOtherIsAccepted() {
        val component = ApplicationProvider.getApplicationContext<MainApplication>().generatedComponent() as AppComponent
        val states = mutableListOf<Int>()
        // Other view methods answer "" for String, true for primitive boolean and null for
        // everything else.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShoppingListPresenter2.ShoppingListView::class.java)) { _, method, args ->
            if (method.name == "showListNameState") states.add(args[0] as Int)
            if (method.returnType == String::class.java) "" else if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as ShoppingListPresenter2.ShoppingListView
        val presenter = ShoppingListPresenter2(component.favoritesSyncUseCase())
        // createUnsafe skips the main-thread checks; the owner's lifecycle getter throws if it is
        // ever read.
        presenter.attachView(view, LifecycleRegistry.createUnsafe(object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        }))

        // An empty name, the reserved name and an ordinary name are expected to give 1, 0 and 2,
        // in that order.
        listOf("", "Mis productos comprados", "Cena del sábado").forEach { presenter.selectListByName(it) }

        assertEquals(listOf(1, 0, 2), states)
    }
}
