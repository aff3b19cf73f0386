package com.belsalio.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.customViews.calendar.FilterCalenderDialog;
import com.belsalio.app.corePlatform.customViews.dialog.CustomAlertDialog;
import com.belsalio.app.corePlatform.utilities.AppUtil;
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** FilterCalenderDialog (date range calendar) and CustomAlertDialog, in the Events filter. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** The first shown view under root that shows the text, or whose tag is it (calendar days). */
    private static View find(View root, String text) {
        if (root.isShown() && (text.equals(String.valueOf(root.getTag()))
                || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.waitFor(() -> true, 0);
    }

    private static List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void dateRangeFromTheCalendarBecomesAFilterAndClearAllAsksFirst() throws Exception {
        Start.device();
        HomeScreenActivity home = AppDriver.launch(shadowOf(Start.splashPastClip()).getNextStartedActivity());
        AppDriver.waitFor(() -> AppDriver.texts(home.getWindow().getDecorView()).contains("Must-see places"), 15000);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_events);
        AppDriver.waitFor(() -> home.findViewById(R.id.icn_filter_header) != null
                && home.findViewById(R.id.icn_filter_header).isShown(), 15000);
        home.findViewById(R.id.icn_filter_header).performClick();
        AppDriver.waitFor(() -> true, 0);
        Dialog filters = ShadowDialog.getLatestDialog();
        tap(find(filters.getWindow().getDecorView(), "Dates"));

        FilterCalenderDialog calendar = (FilterCalenderDialog) ShadowDialog.getLatestDialog();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 4);
        SimpleDateFormat tag = new SimpleDateFormat("yyyyMMdd'0000'", Locale.ENGLISH);
        View confirm = calendar.findViewById(R.id.textview_confirm);
        tap(find(calendar.getWindow().getDecorView(), tag.format(start.getTime())));
        assertFalse("one day is no range yet", confirm.isEnabled());
        tap(find(calendar.getWindow().getDecorView(), tag.format(end.getTime())));
        assertTrue(confirm.isEnabled());
        String endLabel = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(end.getTime()).toUpperCase(Locale.ENGLISH);
        assertTrue(texts(calendar).contains(endLabel));
        confirm.performClick();
        AppDriver.waitFor(() -> true, 0);
        assertFalse(calendar.isShowing());

        String chip = AppUtil.INSTANCE.formatDate(start, end, java.util.TimeZone.getDefault());
        AppDriver.waitFor(() -> false, 1500);
        System.out.println("DBG " + texts(filters));
        assertTrue("the filter got the range " + chip, texts(filters).contains(chip));

        filters.findViewById(R.id.v_clear_all).performClick();
        CustomAlertDialog ask = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).contains("Clear all filters?"));
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertTrue("cancel keeps the range", texts(filters).contains(chip));

        filters.findViewById(R.id.v_clear_all).performClick();
        ask = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_yes).performClick();
        AppDriver.waitFor(() -> true, 0);
        assertFalse("proceed clears it", texts(filters).contains(chip));
    }
}
