/*
 * Finds the binding classes by listing the directory that holds ActivityLoginBinding.class on the
 * test classpath. It calls each class's static inflate(LayoutInflater) by reflection and records
 * the deepest cause of any failure under the class name. It then inflates every file in
 * src/main/res/layout by resource id, skipping two prefixes and retrying attached for <merge>
 * roots. Failures from both passes share one sorted map, so the final assertion lists all of them
 * at once.
 */
package co.prinezo.feelapp.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import co.prinezo.feelapp.R;

/**
 * Inflates the layout of every compiled binding class through its inflate(LayoutInflater), then
 * every layout file, under the app theme, in an activity so that map fragments in layouts can be
 * created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class LayoutsInflateTest {

  @Test
  public void everyBindingLayoutInflates() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    LayoutInflater inflater =
        LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));

    URL dir = LayoutsInflateTest.class.getClassLoader()
        .getResource("co/prinezo/feelapp/databinding/ActivityLoginBinding.class");
    File[] files = new File(dir.toURI()).getParentFile().listFiles();
    Map<String, String> failures = new TreeMap<>();
    List<String> inflated = new ArrayList<>();
    for (File file : files) {
      String name = file.getName();
      // Skips files that are not binding classes, and nested classes, whose names contain $.
      if (!name.endsWith("Binding.class") || name.contains("$")) {
        continue;
      }
      Class<?> binding = Class.forName(
          "co.prinezo.feelapp.databinding." + name.substring(0, name.length() - 6));
      Method inflate = binding.getMethod("inflate", LayoutInflater.class);
      try {
        View root = ((ViewBinding) inflate.invoke(null, inflater)).getRoot();
        if (root == null) {
          failures.put(binding.getSimpleName(), "no root view");
        }
        inflated.add(binding.getSimpleName());
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        // Walks to the innermost cause, stopping at a cause that is its own cause, so the map
        // records the underlying error rather than the reflective wrapper.
        while (cause.getCause() != null && cause.getCause() != cause) {
          cause = cause.getCause();
        }
        failures.put(binding.getSimpleName(), cause.toString());
      }
    }
    // The threshold fails the test when the listing found only a few files.
    assertTrue("no binding classes found", inflated.size() + failures.size() > 100);

    // and every app layout of src/main/res, with or without a binding class (a <merge> root needs a
    // parent; a layout with a <fragment> gets an activity of its own, so that its fragment id is new)
    for (File file : new File("src/main/res/layout").listFiles()) {
      String layout = file.getName().replace(".xml", "");
      if (layout.startsWith("hs_") || layout.startsWith("zm_")) {
        continue; // the bundled SDKs' layouts
      }
      int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
      if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("<fragment")) {
        inflater = LayoutInflater.from(new ContextThemeWrapper(
            Robolectric.buildActivity(AppCompatActivity.class).setup().get(), R.style.AppTheme));
      }
      try {
        try {
          // With attachToRoot false no real parent is used; a <merge> root throws an
          // InflateException instead and is retried attached to a throwaway FrameLayout.
          inflater.inflate(id, new FrameLayout(activity), false);
        } catch (InflateException e) {
          // String.valueOf keeps a null message from throwing here.
          if (!String.valueOf(e.getMessage()).contains("<merge")) throw e;
          inflater.inflate(id, new FrameLayout(activity), true);
        }
      } catch (RuntimeException e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause) {
          cause = cause.getCause();
        }
        failures.put(layout, cause.toString());
      }
    }
    assertTrue("layouts that do not inflate: " + failures, failures.isEmpty());
  }
}
