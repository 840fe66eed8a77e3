/*
 * Saves small solid-colour bitmaps with SavePicToFileTask and checks that ResultActivity lists
 * them, shares a row's file, makes each row's photo area as tall as the screen is wide and picks
 * up a new save on refresh. A second test checks that the home screen's rate tile only shows a
 * toast. Each save finishes before the activity is built, so the list finds the files when it
 * loads.
 */
package com.telbedor.goldenratio.activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.telbedor.goldenratio.R;
import com.telbedor.goldenratio.gallery.PhotoItem;
import com.telbedor.goldenratio.gallery.SavePicToFileTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultListTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String save(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        SavePicToFileTask task = new SavePicToFileTask();
        task.setContext(app);
        // get blocks until the background work ends and returns the saved file's path, so the file
        // exists before any activity is built.
        return (String) task.execute(bitmap).get();
    }

    @Test
    public void listsTheSavedResultsSharesARowAndRefreshFindsANewOne() throws Exception {
        save(Color.RED);
        String second = save(Color.BLUE);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Two saves give two rows; the first save's path is not kept, since only later paths are
        // compared.
        assertEquals(2, list.getAdapter().getCount());
        String path = ((PhotoItem) list.getAdapter().getItem(0)).getImageUri();
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ibtShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The row's photo area height must equal the display width in pixels.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, row.findViewById(R.id.rlPhoto).getLayoutParams().height);

        String third = save(Color.GREEN);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        // SwipeRefreshLayout keeps its listener in the private mListener field; it is read by
        // reflection and called directly to start a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(3, list.getAdapter().getCount());
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            paths.add(((PhotoItem) list.getAdapter().getItem(i)).getImageUri());
        }
        // Row order is not asserted, only that both later saves are among the three rows.
        assertTrue(paths.contains(second) && paths.contains(third));
    }

    @Test
    public void homeTileOnlyToastsFromAndroidSixOn() {
        MainActivity2 home = Robolectric.buildActivity(MainActivity2.class).setup().get();
        home.findViewById(R.id.rlRateUs).performClick();
        // The rate tile shows the support_os6 toast and starts no activity.
        assertEquals(app.getString(R.string.support_os6), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
