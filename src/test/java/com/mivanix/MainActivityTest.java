/*
 * Launches MainActivity and checks that its content view is a CustomeViewState showing the default
 * state title and an unselected city.
 */
package com.mivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wo8528646.R;
import com.mivanix.CustomViewes.Tapin.CustomeViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheStateAndCityPicker() {
        // setup takes the activity through create, start and resume, so its layout is in place
        // before any view is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CustomeViewState);
        assertEquals(activity.getString(R.string.state), ((TextView) activity.findViewById(R.id.title_state)).getText().toString());
        assertEquals(activity.getString(R.string.select), ((TextView) activity.findViewById(R.id.txt_value_city)).getText().toString());
    }
}
