package co.prinezo.feelapp.ui_components.my_program;

import static co.prinezo.feelapp.ui_components.onboarding.OnboardingJobsTest.await;
import static co.prinezo.feelapp.ui_components.onboarding.OnboardingJobsTest.http;
import static co.prinezo.feelapp.ui_components.onboarding.OnboardingJobsTest.API;
import static co.prinezo.feelapp.ui_components.onboarding.OnboardingJobsTest.home;
import static co.prinezo.feelapp.ui_components.onboarding.OnboardingJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import co.prinezo.feelapp.R;
import co.prinezo.feelapp.ui_components.my_program.adapters.MyProgramAdapter;
import device.Device;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/** Home and my program through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeJobsTest {
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** What a tap on each quest row opens: the activity started, or the text of the dialog shown. */
    private Map<String, String> tapEachQuest(Device phone, HomeScreenActivity home, RecyclerView list) throws Exception {
        Map<String, String> opened = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            phone.step("wait:300");
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (!(h instanceof MyProgramAdapter.QuestViewHolder)) continue;
            String title = texts(h.itemView, new ArrayList<>()).get(0);
            ((MyProgramAdapter.QuestViewHolder) h).questButton.performClick();
            phone.step("wait:300");
            Intent next = shadowOf(home).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next != null) {
                String to = next.getComponent().getShortClassName();
                opened.put(title, to.substring(to.lastIndexOf('.') + 1) + (next.hasExtra("FRAGMENT_TO_GO") ? ":" + next.getStringExtra("FRAGMENT_TO_GO") : ""));
            } else if (dialog != null && dialog.isShowing()) {
                View start = dialog.findViewById(R.id.fragment_questionnaire_menu_start);
                opened.put(title, "dialog:" + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
                if (start != null) {
                    start.performClick();
                    phone.step("wait:300");
                    Intent survey = shadowOf(home).getNextStartedActivity();
                    opened.put(title, "menu>" + (survey == null ? "nothing" : survey.getComponent().getShortClassName()));
                }
                dialog.dismiss();
            } else {
                Fragment f = home.getSupportFragmentManager().findFragmentByTag("");
                opened.put(title, f == null ? "nothing" : f.getClass().getSimpleName());
                if (f instanceof DialogFragment) ((DialogFragment) f).dismissNow();
            }
            phone.step("wait:300");
        }
        return opened;
    }

    @Test
    public void homeShowsTheProgramAndEachQuestOpensItsScreen() throws Exception {
        Device phone = home("lin@example.org", "FEEL-1003");
        HomeScreenActivity home = (HomeScreenActivity) phone.current();
        RecyclerView list = home.findViewById(R.id.fragment_myProgram_layout_rv);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            phone.step("wait:100");
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null) shown.add(h.getClass().getSimpleName() + texts(h.itemView, new ArrayList<>()));
        }
        System.out.println("PROGRAM " + shown);

        Map<String, String> opened = tapEachQuest(phone, home, list);
        System.out.println("OPENED " + opened);

        // a questionnaire quest opens its menu, whose button opens the survey page
        // (tapped again here)
    }

    @Test
    public void burgerMenuTipsAndUnreadNotifications() throws Exception {
        Device phone = home("kay@example.org", "FEEL-1003");
        HomeScreenActivity home = (HomeScreenActivity) phone.current();
        System.out.println("HOME " + phone.texts());
        System.out.println("INDICATOR " + home.findViewById(R.id.activity_home_notifications_btn_indicator).getVisibility());
        MaterialShowcaseView tip = find(home.getWindow().getDecorView(), MaterialShowcaseView.class);
        System.out.println("TIP " + (tip == null ? null : texts(tip, new ArrayList<>())));
        if (tip != null) {
            ((ViewGroup) tip.getChildAt(0)).getChildAt(2).performClick();
            await(phone, 3);
            MaterialShowcaseView next = find(home.getWindow().getDecorView(), MaterialShowcaseView.class);
            System.out.println("TIP2 " + (next == null ? null : texts(next, new ArrayList<>())));
            while (next != null) {
                ((ViewGroup) next.getChildAt(0)).getChildAt(2).performClick();
                await(phone, 2);
                next = find(home.getWindow().getDecorView(), MaterialShowcaseView.class);
            }
        }

        phone.step("click:activity_home_tab_more");
        RecyclerView burger = home.findViewById(R.id.burger_menu_rv);
        Map<String, String> opened = new LinkedHashMap<>();
        for (String tag : new String[] {"burger_item_vitals", "burger_item_exercises", "burger_item_journals", "burger_item_messaging",
                "burger_item_feel_data_report", "burger_item_resources", "burger_item_profile"}) {
            View item = burger.findViewWithTag(tag);
            if (item == null) { opened.put(tag, "missing"); continue; }
            item.performClick();
            phone.step("wait:300");
            Intent next = shadowOf(home).getNextStartedActivity();
            opened.put(tag, next == null ? "nothing" : next.getComponent().getShortClassName());
        }
        System.out.println("BURGER " + opened);
        System.out.println("MYPROGRAM " + http("GET", API + "user/myprogram", token, null));
    }
}
