/*
 * Builds the cart banner with an empty attribute set inside a set-up AppCompatActivity and calls
 * showAddedMessage with a product name. It then checks the banner's binding: the name fills the
 * description and the finder_added_product string fills the message.
 */
package com.vellarix.crfmobile.finder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.binding2.ComponentProductCartMessageBinding;
import com.vellarix.crfmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart banner holds its own message views and fills them for the product just added. */
@RunWith(RobolectricTestRunner.class)
public class ComponentProductCartMessageTest {

  @Test
  public void addedMessageIsShownInsideTheBanner() {
    Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ComponentProductCartMessage banner =
        new ComponentProductCartMessage(activity, Robolectric.buildAttributeSet().build());

    banner.showAddedMessage("Milk");

    ComponentProductCartMessageBinding binding = banner.getBinding();
    // The binding's root has the banner itself as its parent, showing the layout is inflated into
    // the banner rather than left detached.
    assertSame(banner, binding.getRoot().getParent());
    assertEquals("Milk", binding.tvDescription.getText().toString());
    assertEquals(activity.getString(R.string.finder_added_product), binding.tvMessage.getText().toString());
  }
}
