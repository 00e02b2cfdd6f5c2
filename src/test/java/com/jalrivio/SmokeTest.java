package com.jalrivio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void loads() {
    assertEquals("Jalrivio", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    android.view.View v = android.view.LayoutInflater.from(new androidx.appcompat.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(com.google.android.material.R.layout.design_bottom_sheet_dialog, null);
    assertNotNull(v);
  }
}
