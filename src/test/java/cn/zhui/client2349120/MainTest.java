package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void firstStartRegistersAndShowsHome() throws Exception {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main activity = controller.get();
        final GridView grid = activity.findViewById(R.id.category_grid);
        assertTrue(TestServer.waitFor(() -> grid.getAdapter() != null));
        String login = activity.getSharedPreferences("login", 0).getString("loginstr", "");
        assertTrue(login.length() > 0);
        assertEquals(5, grid.getAdapter().getCount());
        ListView groups = activity.findViewById(R.id.group_list);
        assertEquals(2, groups.getAdapter().getCount());
    }
}
