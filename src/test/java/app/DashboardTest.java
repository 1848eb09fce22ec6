package app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.game.ui.HomeFragment;

import org.junit.Test;

public class DashboardTest extends AppTestBase {
    @Test
    public void launcherShowsHomeTabWithServerResults() throws Exception {
        HomeFragment home = launchHome();
        await(() -> home.resultRowsLayout.getChildCount() == 6);
        assertEquals("DISAWAR (45)", ((TextView) home.resultRowsLayout.getChildAt(0)).getText().toString());
        assertEquals("GHAZIABAD (78)", ((TextView) home.resultRowsLayout.getChildAt(5)).getText().toString());
        assertEquals("Welcome", HomeFragment.marqueeText.getText().toString());
    }
}
