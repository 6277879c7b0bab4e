package app.ecommerce

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Notifies the presenter's view whenever the observed count changes.
class CountObserver(initialValue: Int, private val presenter: EcommercePresenter):ObservableProperty<Int>(initialValue) {
  /**
   * This fires on every assignment, even when the new value equals the old one.
   */
  override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
    presenter.view.onCountChanged()
  }
  
}
