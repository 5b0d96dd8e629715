/*
 * Turns Android layout resource ids and view tags into the binding objects for this app's 29
 * layouts, and answers the reverse and name lookups that the data binding library's
 * DataBinderMapper contract asks for. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. The root view's tag is then checked
 * against the expected "layout/<name>_0" string, and only then is the matching BindingImpl built.
 * getLayoutId goes the other way, from tag string to layout id, through a map built on first use,
 * and convertBrIdToString names binding ids from a second table built the same way.
 * collectDependencies hands back the library's base adapters mapper as a further mapper.
 */
package com.dordefen.quickpass;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.quickpass.databinding.ActivityAccountBindingImpl;
import com.dordefen.quickpass.databinding.ActivityAgendaBindingImpl;
import com.dordefen.quickpass.databinding.ActivityBadgeBindingImpl;
import com.dordefen.quickpass.databinding.ActivityChangePasswordBindingImpl;
import com.dordefen.quickpass.databinding.ActivityContactDetailBindingImpl;
import com.dordefen.quickpass.databinding.ActivityContactListBindingImpl;
import com.dordefen.quickpass.databinding.ActivityCountryBindingImpl;
import com.dordefen.quickpass.databinding.ActivityEbrochureListBindingImpl;
import com.dordefen.quickpass.databinding.ActivityEventDetailBindingImpl;
import com.dordefen.quickpass.databinding.ActivityEventListBindingImpl;
import com.dordefen.quickpass.databinding.ActivityExhibitorDetailBindingImpl;
import com.dordefen.quickpass.databinding.ActivityExhibitorListBindingImpl;
import com.dordefen.quickpass.databinding.ActivityForgotEmailBindingImpl;
import com.dordefen.quickpass.databinding.ActivityForgotInfoBindingImpl;
import com.dordefen.quickpass.databinding.ActivityLoginBindingImpl;
import com.dordefen.quickpass.databinding.ActivityPdfViewerBindingImpl;
import com.dordefen.quickpass.databinding.ActivityRegisterBindingImpl;
import com.dordefen.quickpass.databinding.ActivityRegisterEventBindingImpl;
import com.dordefen.quickpass.databinding.ActivityScanBindingImpl;
import com.dordefen.quickpass.databinding.ActivityVisitedBindingImpl;
import com.dordefen.quickpass.databinding.ItemAgendaBindingImpl;
import com.dordefen.quickpass.databinding.ItemBrochureBindingImpl;
import com.dordefen.quickpass.databinding.ItemContactBindingImpl;
import com.dordefen.quickpass.databinding.ItemCountryBindingImpl;
import com.dordefen.quickpass.databinding.ItemEmptyBindingImpl;
import com.dordefen.quickpass.databinding.ItemEventListBindingImpl;
import com.dordefen.quickpass.databinding.ItemExhibitorBindingImpl;
import com.dordefen.quickpass.databinding.ItemVisitedBindingImpl;
import com.dordefen.quickpass.databinding.LayPopupConfirmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as "not one of these layouts". The ids must stay distinct, since
   * each is a case label and Java rejects duplicate labels.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYAGENDA = 2;

  private static final int LAYOUT_ACTIVITYBADGE = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYCONTACTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCONTACTLIST = 6;

  private static final int LAYOUT_ACTIVITYCOUNTRY = 7;

  private static final int LAYOUT_ACTIVITYEBROCHURELIST = 8;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYEVENTLIST = 10;

  private static final int LAYOUT_ACTIVITYEXHIBITORDETAIL = 11;

  private static final int LAYOUT_ACTIVITYEXHIBITORLIST = 12;

  private static final int LAYOUT_ACTIVITYFORGOTEMAIL = 13;

  private static final int LAYOUT_ACTIVITYFORGOTINFO = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 16;

  private static final int LAYOUT_ACTIVITYREGISTER = 17;

  private static final int LAYOUT_ACTIVITYREGISTEREVENT = 18;

  private static final int LAYOUT_ACTIVITYSCAN = 19;

  private static final int LAYOUT_ACTIVITYVISITED = 20;

  private static final int LAYOUT_ITEMAGENDA = 21;

  private static final int LAYOUT_ITEMBROCHURE = 22;

  private static final int LAYOUT_ITEMCONTACT = 23;

  private static final int LAYOUT_ITEMCOUNTRY = 24;

  private static final int LAYOUT_ITEMEMPTY = 25;

  private static final int LAYOUT_ITEMEVENTLIST = 26;

  private static final int LAYOUT_ITEMEXHIBITOR = 27;

  private static final int LAYOUT_ITEMVISITED = 28;

  /**
   * The highest local id equals the number of layouts. A further layout would use the next unused
   * number and needs three more things: a put below, a case in getDataBinder, and an entry in
   * InnerLayoutIdLookup, all using the same "layout/<name>_0" string.
   */
  private static final int LAYOUT_LAYPOPUPCONFIRM = 29;

  /**
   * Maps each Android layout resource id to its local id. The 29 passed to the constructor is only
   * an initial capacity matching the entries put below, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Filled once when the class is initialised, before any method can run, so getDataBinder never
    // sees a partly built table. Keys are the R.layout ids and values the local constants. The
    // pairs must match the switch cases, or a view would reach the wrong case and be rejected by
    // its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_agenda, LAYOUT_ACTIVITYAGENDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_badge, LAYOUT_ACTIVITYBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_contact_detail, LAYOUT_ACTIVITYCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_contact_list, LAYOUT_ACTIVITYCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_country, LAYOUT_ACTIVITYCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_ebrochure_list, LAYOUT_ACTIVITYEBROCHURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_event_list, LAYOUT_ACTIVITYEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_exhibitor_detail, LAYOUT_ACTIVITYEXHIBITORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_exhibitor_list, LAYOUT_ACTIVITYEXHIBITORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_forgot_email, LAYOUT_ACTIVITYFORGOTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_forgot_info, LAYOUT_ACTIVITYFORGOTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_register_event, LAYOUT_ACTIVITYREGISTEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.activity_visited, LAYOUT_ACTIVITYVISITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_agenda, LAYOUT_ITEMAGENDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_brochure, LAYOUT_ITEMBROCHURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_event_list, LAYOUT_ITEMEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_exhibitor, LAYOUT_ITEMEXHIBITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.item_visited, LAYOUT_ITEMVISITED);
    // Last entry: there are 29 puts, one for each local constant 1 through 29.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dordefen.quickpass.R.layout.lay_popup_confirm, LAYOUT_LAYPOPUPCONFIRM);
  }

  /**
   * Builds the binding for one inflated root view. Returns null when layoutId is not in the table
   * and throws RuntimeException when the view has no tag. Throws IllegalArgumentException when the
   * tag is not the one expected for that layout, and otherwise returns a new binding built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_empty yields 25 and reaches the LAYOUT_ITEMEMPTY case, while any id
    // not put in the static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown layout the view is never touched, so even a null view gets null back here.
    // For a known layout, a null view would fail at getTag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties the view to a layout, so without one the layout cannot be confirmed
      // and this throws before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and either constructs that layout's
      // binding or throws. No case falls through, and a local id with no case drops out of the
      // switch to the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // equals is called on the literal, so a tag that is not a String, or a String naming
          // another layout, compares false. It then lands on the exception below rather than
          // failing with a cast error.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // The message includes the received tag, which shows the tag the view actually carries.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGENDA: {
          if ("layout/activity_agenda_0".equals(tag)) {
            return new ActivityAgendaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agenda is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBADGE: {
          if ("layout/activity_badge_0".equals(tag)) {
            return new ActivityBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTDETAIL: {
          if ("layout/activity_contact_detail_0".equals(tag)) {
            return new ActivityContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTLIST: {
          if ("layout/activity_contact_list_0".equals(tag)) {
            return new ActivityContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRY: {
          if ("layout/activity_country_0".equals(tag)) {
            return new ActivityCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEBROCHURELIST: {
          if ("layout/activity_ebrochure_list_0".equals(tag)) {
            return new ActivityEbrochureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ebrochure_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new ActivityEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTLIST: {
          if ("layout/activity_event_list_0".equals(tag)) {
            return new ActivityEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXHIBITORDETAIL: {
          if ("layout/activity_exhibitor_detail_0".equals(tag)) {
            return new ActivityExhibitorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exhibitor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXHIBITORLIST: {
          if ("layout/activity_exhibitor_list_0".equals(tag)) {
            return new ActivityExhibitorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exhibitor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTEMAIL: {
          if ("layout/activity_forgot_email_0".equals(tag)) {
            return new ActivityForgotEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTINFO: {
          if ("layout/activity_forgot_info_0".equals(tag)) {
            return new ActivityForgotInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_info is invalid. Received: " + tag);
        }
        // Login follows the same pattern as the rest: tag check first, then
        // ActivityLoginBindingImpl is built from the same component and view passed in.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFVIEWER: {
          if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return new ActivityPdfViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTEREVENT: {
          if ("layout/activity_register_event_0".equals(tag)) {
            return new ActivityRegisterEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITED: {
          if ("layout/activity_visited_0".equals(tag)) {
            return new ActivityVisitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visited is invalid. Received: " + tag);
        }
        // From here the cases cover item_ and lay_ layouts. The check is the same as for the
        // activity layouts, and only the tag string and the class built differ.
        case  LAYOUT_ITEMAGENDA: {
          if ("layout/item_agenda_0".equals(tag)) {
            return new ItemAgendaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROCHURE: {
          if ("layout/item_brochure_0".equals(tag)) {
            return new ItemBrochureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brochure is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        // Only the exact string "layout/item_empty_0" builds ItemEmptyBindingImpl; a tag such as
        // "layout/item_empty_1" is rejected with the exception below.
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTLIST: {
          if ("layout/item_event_list_0".equals(tag)) {
            return new ItemEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXHIBITOR: {
          if ("layout/item_exhibitor_0".equals(tag)) {
            return new ItemExhibitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exhibitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITED: {
          if ("layout/item_visited_0".equals(tag)) {
            return new ItemVisitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visited is invalid. Received: " + tag);
        }
        // Last case, local id 29. Its tag string must stay identical to the lay_popup_confirm key
        // in InnerLayoutIdLookup so that getLayoutId and this method agree.
        case  LAYOUT_LAYPOPUPCONFIRM: {
          if ("layout/lay_popup_confirm_0".equals(tag)) {
            return new LayPopupConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lay_popup_confirm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 29, because a tag mismatch never gets
    // here: each case throws.
    return null;
  }

  /**
   * Variant that receives several root views for one layout id; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method, where 0 again means an id this mapper does
    // not hold.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a missing tag throws, even though no binding would be
        // built afterwards.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still gets null back.
      // Every path through this method that does not throw ends in null.
      switch(localizedLayoutId) {
      }
    }
    // Also returned for ids not in the table.
    return null;
  }

  /**
   * Reverse of the table lookups: turns a root view's tag into its layout resource id, or 0 when
   * the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that class is not initialised
    // just for this case.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block and builds the whole map;
    // later calls only read it. Example: "layout/item_visited_0" gives R.layout.item_visited,
    // which getDataBinder maps to local id 28.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked before unboxing, because unboxing null would throw. Here 0 means "no
    // such tag", matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP gives for "no such layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. The only entry is 0, so any other id returns null,
   * which is what SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a new one-element list holding a fresh instance of
   * the library's base adapters mapper on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class has the same simple name as this one, so
    // importing it would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own class so its table is built only when convertBrIdToString first reads it, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is named "_all", and no other binding id is known to this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Like InnerBrLookup, kept apart so that its 29-entry map is built only on first use by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags that getDataBinder compares against, and values are the matching
     * layout resource ids. Each key must equal, character for character, the string in the
     * corresponding case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every key has the form "layout/<layout name>_0", the same form checked in getDataBinder.
      sKeys.put("layout/activity_account_0", com.dordefen.quickpass.R.layout.activity_account);
      sKeys.put("layout/activity_agenda_0", com.dordefen.quickpass.R.layout.activity_agenda);
      sKeys.put("layout/activity_badge_0", com.dordefen.quickpass.R.layout.activity_badge);
      sKeys.put("layout/activity_change_password_0", com.dordefen.quickpass.R.layout.activity_change_password);
      sKeys.put("layout/activity_contact_detail_0", com.dordefen.quickpass.R.layout.activity_contact_detail);
      sKeys.put("layout/activity_contact_list_0", com.dordefen.quickpass.R.layout.activity_contact_list);
      sKeys.put("layout/activity_country_0", com.dordefen.quickpass.R.layout.activity_country);
      sKeys.put("layout/activity_ebrochure_list_0", com.dordefen.quickpass.R.layout.activity_ebrochure_list);
      sKeys.put("layout/activity_event_detail_0", com.dordefen.quickpass.R.layout.activity_event_detail);
      sKeys.put("layout/activity_event_list_0", com.dordefen.quickpass.R.layout.activity_event_list);
      sKeys.put("layout/activity_exhibitor_detail_0", com.dordefen.quickpass.R.layout.activity_exhibitor_detail);
      sKeys.put("layout/activity_exhibitor_list_0", com.dordefen.quickpass.R.layout.activity_exhibitor_list);
      sKeys.put("layout/activity_forgot_email_0", com.dordefen.quickpass.R.layout.activity_forgot_email);
      sKeys.put("layout/activity_forgot_info_0", com.dordefen.quickpass.R.layout.activity_forgot_info);
      sKeys.put("layout/activity_login_0", com.dordefen.quickpass.R.layout.activity_login);
      sKeys.put("layout/activity_pdf_viewer_0", com.dordefen.quickpass.R.layout.activity_pdf_viewer);
      sKeys.put("layout/activity_register_0", com.dordefen.quickpass.R.layout.activity_register);
      sKeys.put("layout/activity_register_event_0", com.dordefen.quickpass.R.layout.activity_register_event);
      sKeys.put("layout/activity_scan_0", com.dordefen.quickpass.R.layout.activity_scan);
      sKeys.put("layout/activity_visited_0", com.dordefen.quickpass.R.layout.activity_visited);
      sKeys.put("layout/item_agenda_0", com.dordefen.quickpass.R.layout.item_agenda);
      sKeys.put("layout/item_brochure_0", com.dordefen.quickpass.R.layout.item_brochure);
      sKeys.put("layout/item_contact_0", com.dordefen.quickpass.R.layout.item_contact);
      sKeys.put("layout/item_country_0", com.dordefen.quickpass.R.layout.item_country);
      sKeys.put("layout/item_empty_0", com.dordefen.quickpass.R.layout.item_empty);
      sKeys.put("layout/item_event_list_0", com.dordefen.quickpass.R.layout.item_event_list);
      sKeys.put("layout/item_exhibitor_0", com.dordefen.quickpass.R.layout.item_exhibitor);
      sKeys.put("layout/item_visited_0", com.dordefen.quickpass.R.layout.item_visited);
      // Last of 29 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout put there
      // but missing here would still bind through getDataBinder, yet getLayoutId would return 0
      // for its tag.
      sKeys.put("layout/lay_popup_confirm_0", com.dordefen.quickpass.R.layout.lay_popup_confirm);
    }
  }
}
