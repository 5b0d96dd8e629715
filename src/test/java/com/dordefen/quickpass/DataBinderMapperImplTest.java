/*
 * Checks the generated DataBinderMapperImpl against the app's layouts. The first test inflates
 * each of 29 listed layouts through DataBindingUtil and expects a binding class named after the
 * layout, plus a tag lookup that maps back to the same resource id. The second checks the errors
 * for untagged or mistagged views, and the null or zero answers for a layout without a binding.
 * LoginActivity is started only to supply a themed Context and resources.
 */
package com.dordefen.quickpass;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.quickpass.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    static final String LAYOUTS = "activity_account activity_agenda activity_badge activity_change_password"
            + " activity_contact_detail activity_contact_list activity_country activity_ebrochure_list"
            + " activity_event_detail activity_event_list activity_exhibitor_detail activity_exhibitor_list"
            + " activity_forgot_email activity_forgot_info activity_login activity_pdf_viewer activity_register"
            + " activity_register_event activity_scan activity_visited item_agenda item_brochure item_contact"
            + " item_country item_empty item_event_list item_exhibitor item_visited lay_popup_confirm";

    @Test
    public void eachLayoutBuildsItsBindingBothWays() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        String[] names = LAYOUTS.split(" ");
        // A missing name, or an extra space between names, changes this count.
        assertEquals(29, names.length);
        for (String name : names) {
            int id = a.getResources().getIdentifier(name, "layout", a.getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(a), id, new FrameLayout(a), false);
            StringBuilder type = new StringBuilder();
            // Turns snake_case into PascalCase: item_empty becomes ItemEmpty, so
            // ItemEmptyBindingImpl is expected.
            for (String part : name.split("_"))
                type.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            assertEquals(name, type + "BindingImpl", binding.getClass().getSimpleName());
            // Both messages carry the layout name, so a failure names which layout failed.
            assertEquals(name, id, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }

    @Test
    public void tagRulesAndUnknownLayouts() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(a);
        try {
            mapper.getDataBinder(null, view, R.layout.activity_login);
            fail("no tag");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A tag for another layout should make the mapper throw IllegalArgumentException, with a
        // message naming the layout that was asked for.
        view.setTag("layout/activity_register_0");
        try {
            mapper.getDataBinder(null, view, R.layout.activity_login);
            fail("wrong tag");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("activity_login"));
        }
        // progress_dialog is expected to have no binding: the mapper returns null for it, and 0
        // for its tag and for a null tag.
        assertNull(mapper.getDataBinder(null, new View(a), R.layout.progress_dialog));
        assertEquals(0, mapper.getLayoutId("layout/progress_dialog_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
