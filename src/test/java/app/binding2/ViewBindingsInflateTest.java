package app.binding2;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Inflates every ViewBinding class of the build through its own static inflate(LayoutInflater),
 * in a Hilt activity of the app (views such as CarrefourWebView inject themselves from it), themed
 * by the manifest, and checks that each view it exposes was found with the
 * class it is declared with.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingsInflateTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    LayoutInflater inflater =
        Robolectric.buildActivity(ErrorScreenActivity.class).setup().get().getLayoutInflater();
    List<String> failures = new ArrayList<>();
    List<Class<?>> bindings = bindingClasses();
    for (Class<?> type : bindings) {
      try {
        Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        if (((ViewBinding) binding).getRoot() == null) {
          failures.add(type.getName() + ": no root");
        }
        for (Field field : type.getFields()) {
          if (View.class.isAssignableFrom(field.getType())
              && !field.getType().isInstance(field.get(binding))) {
            failures.add(type.getName() + "." + field.getName() + ": not a " + field.getType().getName());
          }
        }
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null) {
          cause = cause.getCause();
        }
        failures.add(type.getName() + ": " + cause);
      }
    }
    assertTrue("no bindings found", bindings.size() > 0);
    assertTrue(bindings.size() + " bindings, failing:\n" + String.join("\n", failures), failures.isEmpty());
  }

  /** The ViewBinding classes of the build's own class folder that have inflate(LayoutInflater). */
  private static List<Class<?>> bindingClasses() throws Exception {
    URL r = ViewBindingsInflateTest.class.getClassLoader().getResource("com/vellarix/crfmobile/R.class");
    Path root = new File(r.toURI()).toPath().getParent().getParent().getParent().getParent();
    List<Class<?>> out = new ArrayList<>();
    List<String> names = new ArrayList<>();
    try (Stream<Path> files = Files.walk(root)) {
      files.map(p -> root.relativize(p).toString())
          .filter(n -> n.endsWith(".class") && !n.contains("$") && n.contains("Binding"))
          .forEach(n -> names.add(n.substring(0, n.length() - 6).replace(File.separatorChar, '.')));
    }
    for (String name : names) {
      Class<?> type = Class.forName(name, false, ViewBindingsInflateTest.class.getClassLoader());
      if (!ViewBinding.class.isAssignableFrom(type) || type.isInterface()) {
        continue;
      }
      try {
        Method inflate = type.getMethod("inflate", LayoutInflater.class);
        if (Modifier.isStatic(inflate.getModifiers())) {
          out.add(type);
        }
      } catch (NoSuchMethodException e) {
        // bind-only: its views come from another binding's layout
      }
    }
    return out;
  }
}
