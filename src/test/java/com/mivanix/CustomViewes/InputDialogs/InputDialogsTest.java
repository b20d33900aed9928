/*
 * Drives the number and single-choice dialogs on a Robolectric activity and collects what their
 * callbacks report in selected. The number dialog is built with the range 1 to 10, and enter types
 * text, clicks the button and then runs the main looper so queued work such as toasts and
 * dismissal happens before the asserts. Input out of range should show the matching toast and keep
 * the dialog open; empty input shows no toast at all.
 */
package com.mivanix.CustomViewes.InputDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.wo8528646.R;
import com.mivanix.RoboAccess;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputDialogsTest {
    private Activity activity;
    private final List<Object> selected = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GetNumberDialog numberDialog() {
        // The callback adds the number and then the tag, so a good entry adds two items, e.g. [5,
        // "tag"].
        GetNumberDialog dialog = new GetNumberDialog(activity, "tag", 1, 10, (number, tag) -> {
            selected.add(number);
            selected.add(tag);
        }, "hint");
        dialog.show();
        return dialog;
    }

    private void enter(GetNumberDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.get_number_dialog_edt)).setText(text);
        dialog.findViewById(R.id.get_number_dialog_btn).performClick();
        // Without idling, posted work such as the toast or the dismissal would not yet have run
        // when the asserts check it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberInRangeIsReportedAndCloses() {
        GetNumberDialog dialog = numberDialog();
        assertEquals("hint", ((EditText) dialog.findViewById(R.id.get_number_dialog_edt)).getHint().toString());
        enter(dialog, "5");
        assertEquals(List.of(5, "tag"), selected);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void numberOutOfRangeOrMissingKeepsItOpen() {
        GetNumberDialog dialog = numberDialog();
        enter(dialog, "");
        // Null means no toast at all has been shown in this test, not merely a different one.
        assertNull(ShadowToast.getTextOfLatestToast());
        enter(dialog, "11");
        // 11 is one above the maximum of 10, and 0 below, a few lines on, is one under the minimum
        // of 1.
        assertEquals(activity.getString(R.string.number_is_not_max), ShadowToast.getTextOfLatestToast());
        enter(dialog, "0");
        assertEquals(activity.getString(R.string.number_is_not_min), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(selected.isEmpty());
        // Both ends of the range are allowed: 10 is accepted and closes with [10, "tag"].
        enter(dialog, "10");
        assertEquals(List.of(10, "tag"), selected);
    }

    @Test
    public void singleChoiceReportsTheTappedIndexAndCloses() {
        SingleChooseDialog dialog = new SingleChooseDialog(activity, List.of("a", "b", "c"), selected::add);
        dialog.show();
        // Idling lets the RecyclerView lay out its three rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.single_choose_dialog_rcv);
        assertEquals(3, list.getChildCount());
        // Taps the second row, so the callback should get index 1.
        RoboAccess.tapRow(list, 1);
        assertEquals(List.of(1), selected);
        assertFalse(dialog.isShowing());
    }
}
