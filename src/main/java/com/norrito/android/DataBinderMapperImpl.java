/*
 * Maps layouts and view tags to the data-binding classes for each layout, as a DataBinderMapper
 * that the androidx data binding library consults. A static table turns an R.layout value into a
 * local number from 1 to 37. getDataBinder switches on that number, checks the root view's tag
 * string, and constructs the matching BindingImpl with the given component and view. getLayoutId
 * goes the other way, from a tag string back to an R.layout value, and convertBrIdToString turns a
 * small integer id into a property name such as item or viewModel. Both reverse tables live in
 * nested holder classes whose static blocks run only when first touched, and collectDependencies
 * hands back one more mapper from the library's base adapters package.
 */
package com.norrito.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.databinding.LayoutBannerEventCardItemBindingImpl;
import com.norrito.android.databinding.LayoutBuyTicketsBindingImpl;
import com.norrito.android.databinding.LayoutCarousalCardItemBindingImpl;
import com.norrito.android.databinding.LayoutCarouselPagerSliderBindingImpl;
import com.norrito.android.databinding.LayoutCommonRecyclerViewBindingImpl;
import com.norrito.android.databinding.LayoutCommonRecyclerViewFixedBindingImpl;
import com.norrito.android.databinding.LayoutCommonViewPagerBindingImpl;
import com.norrito.android.databinding.LayoutCommonVpBindingImpl;
import com.norrito.android.databinding.LayoutCommonVpDarkBindingImpl;
import com.norrito.android.databinding.LayoutDefaultEventCardItemBindingImpl;
import com.norrito.android.databinding.LayoutDinningCarousalCardItemBindingImpl;
import com.norrito.android.databinding.LayoutEmptyFavouritesBindingImpl;
import com.norrito.android.databinding.LayoutEventFilterResultItemBindingImpl;
import com.norrito.android.databinding.LayoutEventUmbrelaFilterResultItemBindingImpl;
import com.norrito.android.databinding.LayoutFavouritesItemBindingImpl;
import com.norrito.android.databinding.LayoutFilterResultItemBindingImpl;
import com.norrito.android.databinding.LayoutFragmentFavouritesBindingImpl;
import com.norrito.android.databinding.LayoutFragmentNavSeeDoBindingImpl;
import com.norrito.android.databinding.LayoutFragmentNoDataFoundBindingImpl;
import com.norrito.android.databinding.LayoutImageBannerBindingImpl;
import com.norrito.android.databinding.LayoutItemLanguageBindingImpl;
import com.norrito.android.databinding.LayoutItinearyDetailDrawCardBindingImpl;
import com.norrito.android.databinding.LayoutItinerarySmartListCardItemBindingImpl;
import com.norrito.android.databinding.LayoutMoreGridCarouselItemBindingImpl;
import com.norrito.android.databinding.LayoutMoreGridDetailsItemBindingImpl;
import com.norrito.android.databinding.LayoutNearMeCarouselItemBindingImpl;
import com.norrito.android.databinding.LayoutNearMeListingEventsItemBindingImpl;
import com.norrito.android.databinding.LayoutNearMeListingItemBindingImpl;
import com.norrito.android.databinding.LayoutNodatafoundBindingImpl;
import com.norrito.android.databinding.LayoutSmartListCardItemBindingImpl;
import com.norrito.android.databinding.LayoutSocialImageBannerBindingImpl;
import com.norrito.android.databinding.LayoutTintDetailItemBindingImpl;
import com.norrito.android.databinding.LayoutTripReviewsItemBindingArImpl;
import com.norrito.android.databinding.LayoutTripReviewsItemBindingImpl;
import com.norrito.android.databinding.LayoutTripReviewsItemBindingZhImpl;
import com.norrito.android.databinding.LayoutTripReviewsItemBindingZhRCNImpl;
import com.norrito.android.databinding.LayoutTripTotalReviewsBindingArImpl;
import com.norrito.android.databinding.LayoutTripTotalReviewsBindingImpl;
import com.norrito.android.databinding.LayoutUmbrelaEventCardItemBindingImpl;
import com.norrito.android.databinding.LayoutUsefulAppsInfoBindingImpl;
import com.norrito.android.databinding.LayoutUsefullItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookups here return 0 or null for input they do not know rather than throwing; the exception is
 * a known layout with a missing or unexpected tag, which makes getDataBinder throw. To bind a new
 * layout, the constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup must all be
 * kept in step. If the layout is left out of the lookup table, getDataBinder returns null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run 1 through 37 with no gaps or repeats. 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats only values above 0
   * as a hit. A new layout needs the next unused positive number, here 38.
   */
  private static final int LAYOUT_LAYOUTBANNEREVENTCARDITEM = 1;

  private static final int LAYOUT_LAYOUTBUYTICKETS = 2;

  private static final int LAYOUT_LAYOUTCAROUSALCARDITEM = 3;

  private static final int LAYOUT_LAYOUTCAROUSELPAGERSLIDER = 4;

  private static final int LAYOUT_LAYOUTCOMMONRECYCLERVIEW = 5;

  private static final int LAYOUT_LAYOUTCOMMONRECYCLERVIEWFIXED = 6;

  private static final int LAYOUT_LAYOUTCOMMONVIEWPAGER = 7;

  private static final int LAYOUT_LAYOUTCOMMONVP = 8;

  private static final int LAYOUT_LAYOUTCOMMONVPDARK = 9;

  private static final int LAYOUT_LAYOUTDEFAULTEVENTCARDITEM = 10;

  private static final int LAYOUT_LAYOUTDINNINGCAROUSALCARDITEM = 11;

  private static final int LAYOUT_LAYOUTEMPTYFAVOURITES = 12;

  private static final int LAYOUT_LAYOUTEVENTFILTERRESULTITEM = 13;

  private static final int LAYOUT_LAYOUTEVENTUMBRELAFILTERRESULTITEM = 14;

  private static final int LAYOUT_LAYOUTFAVOURITESITEM = 15;

  private static final int LAYOUT_LAYOUTFILTERRESULTITEM = 16;

  private static final int LAYOUT_LAYOUTFRAGMENTFAVOURITES = 17;

  private static final int LAYOUT_LAYOUTFRAGMENTNAVSEEDO = 18;

  private static final int LAYOUT_LAYOUTFRAGMENTNODATAFOUND = 19;

  private static final int LAYOUT_LAYOUTIMAGEBANNER = 20;

  private static final int LAYOUT_LAYOUTITEMLANGUAGE = 21;

  private static final int LAYOUT_LAYOUTITINEARYDETAILDRAWCARD = 22;

  private static final int LAYOUT_LAYOUTITINERARYSMARTLISTCARDITEM = 23;

  private static final int LAYOUT_LAYOUTMOREGRIDCAROUSELITEM = 24;

  private static final int LAYOUT_LAYOUTMOREGRIDDETAILSITEM = 25;

  private static final int LAYOUT_LAYOUTNEARMECAROUSELITEM = 26;

  private static final int LAYOUT_LAYOUTNEARMELISTINGEVENTSITEM = 27;

  private static final int LAYOUT_LAYOUTNEARMELISTINGITEM = 28;

  private static final int LAYOUT_LAYOUTNODATAFOUND = 29;

  private static final int LAYOUT_LAYOUTSMARTLISTCARDITEM = 30;

  private static final int LAYOUT_LAYOUTSOCIALIMAGEBANNER = 31;

  private static final int LAYOUT_LAYOUTTINTDETAILITEM = 32;

  private static final int LAYOUT_LAYOUTTRIPREVIEWSITEM = 33;

  private static final int LAYOUT_LAYOUTTRIPTOTALREVIEWS = 34;

  private static final int LAYOUT_LAYOUTUMBRELAEVENTCARDITEM = 35;

  private static final int LAYOUT_LAYOUTUSEFULAPPSINFO = 36;

  private static final int LAYOUT_LAYOUTUSEFULLITEM = 37;

  /**
   * Keyed by R.layout value and valued by the local constant; sized 37 for its 37 entries. It is
   * filled once in the static block below, which runs when the class is initialized and so before
   * any method can use it, and is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // There is one entry per layout, so each of the 37 constants is reachable from a layoutId. A
    // layout left out here makes getDataBinder return null for it even when the switch has a case
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_event_card_item, LAYOUT_LAYOUTBANNEREVENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_tickets, LAYOUT_LAYOUTBUYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carousal_card_item, LAYOUT_LAYOUTCAROUSALCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carousel_pager_slider, LAYOUT_LAYOUTCAROUSELPAGERSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_recycler_view, LAYOUT_LAYOUTCOMMONRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_recycler_view_fixed, LAYOUT_LAYOUTCOMMONRECYCLERVIEWFIXED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_view_pager, LAYOUT_LAYOUTCOMMONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_vp, LAYOUT_LAYOUTCOMMONVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_vp_dark, LAYOUT_LAYOUTCOMMONVPDARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_event_card_item, LAYOUT_LAYOUTDEFAULTEVENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dinning_carousal_card_item, LAYOUT_LAYOUTDINNINGCAROUSALCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_favourites, LAYOUT_LAYOUTEMPTYFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_filter_result_item, LAYOUT_LAYOUTEVENTFILTERRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_umbrela_filter_result_item, LAYOUT_LAYOUTEVENTUMBRELAFILTERRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_favourites_item, LAYOUT_LAYOUTFAVOURITESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_result_item, LAYOUT_LAYOUTFILTERRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_favourites, LAYOUT_LAYOUTFRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_nav_see_do, LAYOUT_LAYOUTFRAGMENTNAVSEEDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_no_data_found, LAYOUT_LAYOUTFRAGMENTNODATAFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_banner, LAYOUT_LAYOUTIMAGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_language, LAYOUT_LAYOUTITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itineary_detail_draw_card, LAYOUT_LAYOUTITINEARYDETAILDRAWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_itinerary_smart_list_card_item, LAYOUT_LAYOUTITINERARYSMARTLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_more_grid_carousel_item, LAYOUT_LAYOUTMOREGRIDCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_more_grid_details_item, LAYOUT_LAYOUTMOREGRIDDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_near_me_carousel_item, LAYOUT_LAYOUTNEARMECAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_near_me_listing_events_item, LAYOUT_LAYOUTNEARMELISTINGEVENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_near_me_listing_item, LAYOUT_LAYOUTNEARMELISTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nodatafound, LAYOUT_LAYOUTNODATAFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_smart_list_card_item, LAYOUT_LAYOUTSMARTLISTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_social_image_banner, LAYOUT_LAYOUTSOCIALIMAGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tint_detail_item, LAYOUT_LAYOUTTINTDETAILITEM);
    // Only one R.layout value is stored for trip reviews, though four tag variants of it exist;
    // the tag checks in getDataBinder tell them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_reviews_item, LAYOUT_LAYOUTTRIPREVIEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_total_reviews, LAYOUT_LAYOUTTRIPTOTALREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_umbrela_event_card_item, LAYOUT_LAYOUTUMBRELAEVENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_useful_apps_info, LAYOUT_LAYOUTUSEFULAPPSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_usefull_item, LAYOUT_LAYOUTUSEFULLITEM);
  }

  /**
   * Binds a single root view: layoutId picks the case, and the view's tag picks the concrete
   * binding class within that case. It returns null only when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids read back as 0. For example, a layoutId equal to R.layout.layout_buy_tickets
    // gives 2, which selects the LAYOUT_LAYOUTBUYTICKETS case. Any id not put in the static block
    // gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A strict greater-than-zero test is enough, because every constant is at least 1 and absent
    // keys come back as 0.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails with a
      // RuntimeException before any class is chosen. view itself is dereferenced here and must not
      // be null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 37 constants have a case and each case either returns or throws. So a positive number
      // never falls out of the switch to the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTBANNEREVENTCARDITEM: {
          // Tag matching uses exact string equality. Calling equals on the literal also copes with
          // a tag that is not a String: it simply does not match, which leads to the
          // IllegalArgumentException that includes the received tag.
          if ("layout/layout_banner_event_card_item_0".equals(tag)) {
            return new LayoutBannerEventCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_event_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUYTICKETS: {
          if ("layout/layout_buy_tickets_0".equals(tag)) {
            return new LayoutBuyTicketsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_buy_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAROUSALCARDITEM: {
          if ("layout/layout_carousal_card_item_0".equals(tag)) {
            return new LayoutCarousalCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_carousal_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCAROUSELPAGERSLIDER: {
          if ("layout/layout_carousel_pager_slider_0".equals(tag)) {
            return new LayoutCarouselPagerSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_carousel_pager_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONRECYCLERVIEW: {
          if ("layout/layout_common_recycler_view_0".equals(tag)) {
            return new LayoutCommonRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONRECYCLERVIEWFIXED: {
          if ("layout/layout_common_recycler_view_fixed_0".equals(tag)) {
            return new LayoutCommonRecyclerViewFixedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_recycler_view_fixed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONVIEWPAGER: {
          if ("layout/layout_common_view_pager_0".equals(tag)) {
            return new LayoutCommonViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONVP: {
          if ("layout/layout_common_vp_0".equals(tag)) {
            return new LayoutCommonVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_vp is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONVPDARK: {
          if ("layout/layout_common_vp_dark_0".equals(tag)) {
            return new LayoutCommonVpDarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_vp_dark is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTEVENTCARDITEM: {
          if ("layout/layout_default_event_card_item_0".equals(tag)) {
            return new LayoutDefaultEventCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_event_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDINNINGCAROUSALCARDITEM: {
          if ("layout/layout_dinning_carousal_card_item_0".equals(tag)) {
            return new LayoutDinningCarousalCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dinning_carousal_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYFAVOURITES: {
          if ("layout/layout_empty_favourites_0".equals(tag)) {
            return new LayoutEmptyFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTFILTERRESULTITEM: {
          if ("layout/layout_event_filter_result_item_0".equals(tag)) {
            return new LayoutEventFilterResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_filter_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEVENTUMBRELAFILTERRESULTITEM: {
          if ("layout/layout_event_umbrela_filter_result_item_0".equals(tag)) {
            return new LayoutEventUmbrelaFilterResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_event_umbrela_filter_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAVOURITESITEM: {
          if ("layout/layout_favourites_item_0".equals(tag)) {
            return new LayoutFavouritesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_favourites_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERRESULTITEM: {
          if ("layout/layout_filter_result_item_0".equals(tag)) {
            return new LayoutFilterResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTFAVOURITES: {
          if ("layout/layout_fragment_favourites_0".equals(tag)) {
            return new LayoutFragmentFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTNAVSEEDO: {
          if ("layout/layout_fragment_nav_see_do_0".equals(tag)) {
            return new LayoutFragmentNavSeeDoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_nav_see_do is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTNODATAFOUND: {
          if ("layout/layout_fragment_no_data_found_0".equals(tag)) {
            return new LayoutFragmentNoDataFoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_no_data_found is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEBANNER: {
          if ("layout/layout_image_banner_0".equals(tag)) {
            return new LayoutImageBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMLANGUAGE: {
          if ("layout/layout_item_language_0".equals(tag)) {
            return new LayoutItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITINEARYDETAILDRAWCARD: {
          if ("layout/layout_itineary_detail_draw_card_0".equals(tag)) {
            return new LayoutItinearyDetailDrawCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itineary_detail_draw_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITINERARYSMARTLISTCARDITEM: {
          if ("layout/layout_itinerary_smart_list_card_item_0".equals(tag)) {
            return new LayoutItinerarySmartListCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_itinerary_smart_list_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOREGRIDCAROUSELITEM: {
          if ("layout/layout_more_grid_carousel_item_0".equals(tag)) {
            return new LayoutMoreGridCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_more_grid_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOREGRIDDETAILSITEM: {
          if ("layout/layout_more_grid_details_item_0".equals(tag)) {
            return new LayoutMoreGridDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_more_grid_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEARMECAROUSELITEM: {
          if ("layout/layout_near_me_carousel_item_0".equals(tag)) {
            return new LayoutNearMeCarouselItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_near_me_carousel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEARMELISTINGEVENTSITEM: {
          if ("layout/layout_near_me_listing_events_item_0".equals(tag)) {
            return new LayoutNearMeListingEventsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_near_me_listing_events_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEARMELISTINGITEM: {
          if ("layout/layout_near_me_listing_item_0".equals(tag)) {
            return new LayoutNearMeListingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_near_me_listing_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATAFOUND: {
          if ("layout/layout_nodatafound_0".equals(tag)) {
            return new LayoutNodatafoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nodatafound is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSMARTLISTCARDITEM: {
          if ("layout/layout_smart_list_card_item_0".equals(tag)) {
            return new LayoutSmartListCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_smart_list_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOCIALIMAGEBANNER: {
          if ("layout/layout_social_image_banner_0".equals(tag)) {
            return new LayoutSocialImageBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_social_image_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTINTDETAILITEM: {
          if ("layout/layout_tint_detail_item_0".equals(tag)) {
            return new LayoutTintDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tint_detail_item is invalid. Received: " + tag);
        }
        // This layout has four tag variants, one per qualifier prefix (layout-zh-rCN, layout-ar,
        // layout-zh and plain layout), and each is bound by its own class. Each test is an exact
        // match, so the order of the tests does not change which class is picked. For example, a
        // tag of layout-zh/layout_trip_reviews_item_0 fails the first two tests and returns
        // LayoutTripReviewsItemBindingZhImpl at the third.
        case  LAYOUT_LAYOUTTRIPREVIEWSITEM: {
          if ("layout-zh-rCN/layout_trip_reviews_item_0".equals(tag)) {
            return new LayoutTripReviewsItemBindingZhRCNImpl(component, view);
          }
          if ("layout-ar/layout_trip_reviews_item_0".equals(tag)) {
            return new LayoutTripReviewsItemBindingArImpl(component, view);
          }
          if ("layout-zh/layout_trip_reviews_item_0".equals(tag)) {
            return new LayoutTripReviewsItemBindingZhImpl(component, view);
          }
          if ("layout/layout_trip_reviews_item_0".equals(tag)) {
            return new LayoutTripReviewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_reviews_item is invalid. Received: " + tag);
        }
        // There are two variants here, the layout-ar prefix and the plain one, each with its own
        // binding class; any other tag throws with the received value in the message.
        case  LAYOUT_LAYOUTTRIPTOTALREVIEWS: {
          if ("layout-ar/layout_trip_total_reviews_0".equals(tag)) {
            return new LayoutTripTotalReviewsBindingArImpl(component, view);
          }
          if ("layout/layout_trip_total_reviews_0".equals(tag)) {
            return new LayoutTripTotalReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_total_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUMBRELAEVENTCARDITEM: {
          if ("layout/layout_umbrela_event_card_item_0".equals(tag)) {
            return new LayoutUmbrelaEventCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_umbrela_event_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSEFULAPPSINFO: {
          if ("layout/layout_useful_apps_info_0".equals(tag)) {
            return new LayoutUsefulAppsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_useful_apps_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSEFULLITEM: {
          if ("layout/layout_usefull_item_0".equals(tag)) {
            return new LayoutUsefullItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_usefull_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP. This lets a caller tell a
    // layout this mapper does not handle, which gives null, from a bad tag on a handled layout,
    // which throws.
    return null;
  }

  /**
   * The multi-view form returns null for every call that does not throw, because no branch in it
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is inspected. A missing tag throws the same
      // RuntimeException as the single-view form, and the element itself must be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: it turns a tag string into its R.layout value. Null and
   * unknown tags both give 0, the same not-found value this class uses elsewhere.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use here triggers InnerLayoutIdLookup's static block. For example, both
    // layout-ar/layout_trip_total_reviews_0 and layout/layout_trip_total_reviews_0 return the same
    // R.layout.layout_trip_total_reviews value.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, which avoids a NullPointerException for a
    // tag with no entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for localId, or null when none is stored, because
   * SparseArray.get gives null for a missing key. Ids 0 through 8 are stored, so 4 gives show and
   * 9 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Hands the library one more mapper to consult alongside this one. A fresh list with capacity 1
   * is built on each call for its single element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency mapper is created anew on each call rather than kept in a field, so each
    // returned list holds its own instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Its static block runs on first access to sKeys, which happens
   * in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized 10 though only nine entries, 0 through 8, are put. The capacity is just an initial
     * size and neither limits nor pads the contents.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Key 0 maps to _all, and keys 1 through 8 each map to one distinct name. Every key is used
      // once, so no later put overwrites an earlier one.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "tripDetail");
      sKeys.put(3, "review");
      sKeys.put(4, "show");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "language");
      sKeys.put(7, "event");
      sKeys.put(8, "info");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId. It is built lazily on that method's
   * first call, through Java's on-demand initialization of nested classes.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 41 entries: one tag per layout, plus three extra tags for layout_trip_reviews_item and
     * one extra for layout_trip_total_reviews, giving 37 + 3 + 1 = 41 keys to match the initial
     * capacity.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key is exactly the string that the matching getDataBinder case compares against, so a
      // tag accepted there is found here. Any change to a key must be made in both places.
      sKeys.put("layout/layout_banner_event_card_item_0", com.norrito.android.R.layout.layout_banner_event_card_item);
      sKeys.put("layout/layout_buy_tickets_0", com.norrito.android.R.layout.layout_buy_tickets);
      sKeys.put("layout/layout_carousal_card_item_0", com.norrito.android.R.layout.layout_carousal_card_item);
      sKeys.put("layout/layout_carousel_pager_slider_0", com.norrito.android.R.layout.layout_carousel_pager_slider);
      sKeys.put("layout/layout_common_recycler_view_0", com.norrito.android.R.layout.layout_common_recycler_view);
      sKeys.put("layout/layout_common_recycler_view_fixed_0", com.norrito.android.R.layout.layout_common_recycler_view_fixed);
      sKeys.put("layout/layout_common_view_pager_0", com.norrito.android.R.layout.layout_common_view_pager);
      sKeys.put("layout/layout_common_vp_0", com.norrito.android.R.layout.layout_common_vp);
      sKeys.put("layout/layout_common_vp_dark_0", com.norrito.android.R.layout.layout_common_vp_dark);
      sKeys.put("layout/layout_default_event_card_item_0", com.norrito.android.R.layout.layout_default_event_card_item);
      sKeys.put("layout/layout_dinning_carousal_card_item_0", com.norrito.android.R.layout.layout_dinning_carousal_card_item);
      sKeys.put("layout/layout_empty_favourites_0", com.norrito.android.R.layout.layout_empty_favourites);
      sKeys.put("layout/layout_event_filter_result_item_0", com.norrito.android.R.layout.layout_event_filter_result_item);
      sKeys.put("layout/layout_event_umbrela_filter_result_item_0", com.norrito.android.R.layout.layout_event_umbrela_filter_result_item);
      sKeys.put("layout/layout_favourites_item_0", com.norrito.android.R.layout.layout_favourites_item);
      sKeys.put("layout/layout_filter_result_item_0", com.norrito.android.R.layout.layout_filter_result_item);
      sKeys.put("layout/layout_fragment_favourites_0", com.norrito.android.R.layout.layout_fragment_favourites);
      sKeys.put("layout/layout_fragment_nav_see_do_0", com.norrito.android.R.layout.layout_fragment_nav_see_do);
      sKeys.put("layout/layout_fragment_no_data_found_0", com.norrito.android.R.layout.layout_fragment_no_data_found);
      sKeys.put("layout/layout_image_banner_0", com.norrito.android.R.layout.layout_image_banner);
      sKeys.put("layout/layout_item_language_0", com.norrito.android.R.layout.layout_item_language);
      sKeys.put("layout/layout_itineary_detail_draw_card_0", com.norrito.android.R.layout.layout_itineary_detail_draw_card);
      sKeys.put("layout/layout_itinerary_smart_list_card_item_0", com.norrito.android.R.layout.layout_itinerary_smart_list_card_item);
      sKeys.put("layout/layout_more_grid_carousel_item_0", com.norrito.android.R.layout.layout_more_grid_carousel_item);
      sKeys.put("layout/layout_more_grid_details_item_0", com.norrito.android.R.layout.layout_more_grid_details_item);
      sKeys.put("layout/layout_near_me_carousel_item_0", com.norrito.android.R.layout.layout_near_me_carousel_item);
      sKeys.put("layout/layout_near_me_listing_events_item_0", com.norrito.android.R.layout.layout_near_me_listing_events_item);
      sKeys.put("layout/layout_near_me_listing_item_0", com.norrito.android.R.layout.layout_near_me_listing_item);
      sKeys.put("layout/layout_nodatafound_0", com.norrito.android.R.layout.layout_nodatafound);
      sKeys.put("layout/layout_smart_list_card_item_0", com.norrito.android.R.layout.layout_smart_list_card_item);
      sKeys.put("layout/layout_social_image_banner_0", com.norrito.android.R.layout.layout_social_image_banner);
      sKeys.put("layout/layout_tint_detail_item_0", com.norrito.android.R.layout.layout_tint_detail_item);
      // Four different keys map to the same R.layout value, so getLayoutId cannot tell which
      // variant a tag came from; only getDataBinder tells them apart.
      sKeys.put("layout-zh-rCN/layout_trip_reviews_item_0", com.norrito.android.R.layout.layout_trip_reviews_item);
      sKeys.put("layout-ar/layout_trip_reviews_item_0", com.norrito.android.R.layout.layout_trip_reviews_item);
      sKeys.put("layout-zh/layout_trip_reviews_item_0", com.norrito.android.R.layout.layout_trip_reviews_item);
      sKeys.put("layout/layout_trip_reviews_item_0", com.norrito.android.R.layout.layout_trip_reviews_item);
      // As with trip reviews, both keys for this layout yield one R.layout value, while
      // getDataBinder picks LayoutTripTotalReviewsBindingArImpl or
      // LayoutTripTotalReviewsBindingImpl by tag.
      sKeys.put("layout-ar/layout_trip_total_reviews_0", com.norrito.android.R.layout.layout_trip_total_reviews);
      sKeys.put("layout/layout_trip_total_reviews_0", com.norrito.android.R.layout.layout_trip_total_reviews);
      sKeys.put("layout/layout_umbrela_event_card_item_0", com.norrito.android.R.layout.layout_umbrela_event_card_item);
      sKeys.put("layout/layout_useful_apps_info_0", com.norrito.android.R.layout.layout_useful_apps_info);
      sKeys.put("layout/layout_usefull_item_0", com.norrito.android.R.layout.layout_usefull_item);
    }
  }
}
