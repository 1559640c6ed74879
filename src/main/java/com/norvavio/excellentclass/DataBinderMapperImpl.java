/*
 * Turns Android layout resource ids and root-view tag strings into data-binding objects for this
 * app's layouts. getDataBinder converts a resource id into a small local number through a static
 * sparse table. That number picks a switch case, which checks the root view's tag and builds the
 * matching binding class. getLayoutId goes the other way, from tag string back to resource id,
 * through a separate hash table, and convertBrIdToString names numeric property ids from a third
 * table. All three tables are static and filled once in static initializers, so when a layout is
 * added or renamed, the resource ids, local numbers, tag literals and switch cases must all change
 * together.
 */
package com.norvavio.excellentclass;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.norvavio.excellentclass.databinding.ActivityArticleDetailLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityCouponListLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityEditArticleBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityLoginOutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityMainBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityMyWalletLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityOrderDetailLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityPermissionSettingBindingImpl;
import com.norvavio.excellentclass.databinding.ActivitySearchMainLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ActivityTradingRecordLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.AudioSnackBarLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.CourseHomeTypeLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogArticlePublishBindingImpl;
import com.norvavio.excellentclass.databinding.DialogAudioOperationLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogAudioTimeTerminalLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogClearHistoryLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogCommentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogDeleteHintBindingImpl;
import com.norvavio.excellentclass.databinding.DialogEditArticleExitBindingImpl;
import com.norvavio.excellentclass.databinding.DialogEnsureBuytBindingImpl;
import com.norvavio.excellentclass.databinding.DialogExchangeSuccessBindingImpl;
import com.norvavio.excellentclass.databinding.DialogForceUpdateBindingImpl;
import com.norvavio.excellentclass.databinding.DialogHintToBuyBindingImpl;
import com.norvavio.excellentclass.databinding.DialogIndexPopupBindingImpl;
import com.norvavio.excellentclass.databinding.DialogMemoryUnavailableBindingImpl;
import com.norvavio.excellentclass.databinding.DialogOpenNotificationLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.DialogShareBindingImpl;
import com.norvavio.excellentclass.databinding.DialogWifiHintBindingImpl;
import com.norvavio.excellentclass.databinding.EditArticleImageItemBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsDateItemBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioDetailsNormalItemBindingImpl;
import com.norvavio.excellentclass.databinding.ExclusiveRadioHeadViewBindingImpl;
import com.norvavio.excellentclass.databinding.FindMoreClassItemBindingImpl;
import com.norvavio.excellentclass.databinding.FollowListItemBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetaiPlayVideoBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentCourseDetailPlayAudioBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentFollowListBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentFreeZoneLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentHistorySearchLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentHotSearchLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentLikeListBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentSearchResultLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.FragmentUserCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.GroupItemFragmentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.GroupItemPersonCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.GroupTopicActivityLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailCommentTitleLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentImgLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailContentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemArticleDetailTitleLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemAudioContentTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemChapterListInPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCouponListLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseChapterListBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseDetailPlayerVideoTitleBindingImpl;
import com.norvavio.excellentclass.databinding.ItemCourseScheduleInVideoPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.ItemEmptyCommentBindingImpl;
import com.norvavio.excellentclass.databinding.ItemFreeColumnsLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemFreeSkillLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRadioBindingImpl;
import com.norvavio.excellentclass.databinding.ItemRichTextBindingImpl;
import com.norvavio.excellentclass.databinding.ItemShareBindingImpl;
import com.norvavio.excellentclass.databinding.ItemTradingRecordLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutCourseListPopBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutVideoBottomBarBindingImpl;
import com.norvavio.excellentclass.databinding.LayoutVideoPlayerBindingImpl;
import com.norvavio.excellentclass.databinding.LikeListItemBindingImpl;
import com.norvavio.excellentclass.databinding.NewStartLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.PublishButtonBindingImpl;
import com.norvavio.excellentclass.databinding.TanZhiGroupFollowLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.TanZhiGroupPersonCenterLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.TanzhiGroupFragmentLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemCourseInfoLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemHotCourseInfoLayoutBindingImpl;
import com.norvavio.excellentclass.databinding.WpsItemPurchasedCourseInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same way from the static tables. The
 * only link to another mapper is the list returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 77. Zero is never used because
   * SparseIntArray.get returns 0 for a missing key, so a value above zero is what marks a layout
   * as one this mapper knows.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAILLAYOUT = 1;

  /**
   * In the shown code these numbers serve only as values in INTERNAL_LAYOUT_ID_LOOKUP and as
   * switch labels in getDataBinder. The alphabetical order of resource names they follow carries
   * no meaning; a new entry just needs a unique number above zero, used in both places.
   */
  private static final int LAYOUT_ACTIVITYCOUPONLISTLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYEDITARTICLE = 3;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYMYWALLETLAYOUT = 6;

  private static final int LAYOUT_ACTIVITYORDERDETAILLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYPERMISSIONSETTING = 8;

  private static final int LAYOUT_ACTIVITYSEARCHMAINLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYTRADINGRECORDLAYOUT = 10;

  private static final int LAYOUT_AUDIOSNACKBARLAYOUT = 11;

  private static final int LAYOUT_COURSEHOMETYPELAYOUT = 12;

  private static final int LAYOUT_DIALOGARTICLEPUBLISH = 13;

  private static final int LAYOUT_DIALOGAUDIOOPERATIONLAYOUT = 14;

  private static final int LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT = 15;

  private static final int LAYOUT_DIALOGCLEARHISTORYLAYOUT = 16;

  private static final int LAYOUT_DIALOGCOMMENTLAYOUT = 17;

  private static final int LAYOUT_DIALOGDELETEHINT = 18;

  private static final int LAYOUT_DIALOGEDITARTICLEEXIT = 19;

  private static final int LAYOUT_DIALOGENSUREBUYT = 20;

  private static final int LAYOUT_DIALOGEXCHANGESUCCESS = 21;

  private static final int LAYOUT_DIALOGFORCEUPDATE = 22;

  private static final int LAYOUT_DIALOGHINTTOBUY = 23;

  private static final int LAYOUT_DIALOGINDEXPOPUP = 24;

  private static final int LAYOUT_DIALOGMEMORYUNAVAILABLE = 25;

  private static final int LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT = 26;

  private static final int LAYOUT_DIALOGSHARE = 27;

  private static final int LAYOUT_DIALOGWIFIHINT = 28;

  private static final int LAYOUT_EDITARTICLEIMAGEITEM = 29;

  private static final int LAYOUT_EXCLUSIVERADIODETAILSDATEITEM = 30;

  private static final int LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM = 31;

  private static final int LAYOUT_EXCLUSIVERADIOHEADVIEW = 32;

  private static final int LAYOUT_FINDMORECLASSITEM = 33;

  private static final int LAYOUT_FOLLOWLISTITEM = 34;

  private static final int LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO = 35;

  private static final int LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO = 36;

  private static final int LAYOUT_FRAGMENTFOLLOWLIST = 37;

  private static final int LAYOUT_FRAGMENTFREEZONELAYOUT = 38;

  private static final int LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTHOTSEARCHLAYOUT = 40;

  private static final int LAYOUT_FRAGMENTLIKELIST = 41;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTLAYOUT = 42;

  private static final int LAYOUT_FRAGMENTUSERCENTERLAYOUT = 43;

  private static final int LAYOUT_GROUPITEMFRAGMENTLAYOUT = 44;

  private static final int LAYOUT_GROUPITEMPERSONCENTERLAYOUT = 45;

  private static final int LAYOUT_GROUPTOPICACTIVITYLAYOUT = 46;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT = 47;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT = 48;

  private static final int LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT = 49;

  private static final int LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT = 50;

  private static final int LAYOUT_ITEMARTICLEDETAILTITLELAYOUT = 51;

  private static final int LAYOUT_ITEMAUDIOCONTENTTITLE = 52;

  private static final int LAYOUT_ITEMCHAPTERLISTINPLAYER = 53;

  private static final int LAYOUT_ITEMCOUPONLISTLAYOUT = 54;

  private static final int LAYOUT_ITEMCOURSECHAPTERLIST = 55;

  private static final int LAYOUT_ITEMCOURSEDETAILCOMMENT = 56;

  private static final int LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE = 57;

  private static final int LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER = 58;

  private static final int LAYOUT_ITEMEMPTYCOMMENT = 59;

  private static final int LAYOUT_ITEMFREECOLUMNSLAYOUT = 60;

  private static final int LAYOUT_ITEMFREESKILLLAYOUT = 61;

  private static final int LAYOUT_ITEMRADIO = 62;

  private static final int LAYOUT_ITEMRICHTEXT = 63;

  private static final int LAYOUT_ITEMSHARE = 64;

  private static final int LAYOUT_ITEMTRADINGRECORDLAYOUT = 65;

  private static final int LAYOUT_LAYOUTCOURSELISTPOP = 66;

  private static final int LAYOUT_LAYOUTVIDEOBOTTOMBAR = 67;

  private static final int LAYOUT_LAYOUTVIDEOPLAYER = 68;

  private static final int LAYOUT_LIKELISTITEM = 69;

  private static final int LAYOUT_NEWSTARTLAYOUT = 70;

  private static final int LAYOUT_PUBLISHBUTTON = 71;

  private static final int LAYOUT_TANZHIGROUPFOLLOWLAYOUT = 72;

  private static final int LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT = 73;

  /**
   * The resource name behind this constant is tanzhi_group_fragment_layout, spelled without the
   * underscore that the two tan_zhi layouts above carry. Its tag literal and hash key must use
   * that same spelling, or tag matching for this layout fails.
   */
  private static final int LAYOUT_TANZHIGROUPFRAGMENTLAYOUT = 74;

  private static final int LAYOUT_WPSITEMCOURSEINFOLAYOUT = 75;

  private static final int LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT = 76;

  /**
   * The highest local number equals the count of layouts, 77, which is also the initial capacity
   * given to both layout tables. Those capacities are only sizing hints, so a 78th entry still
   * fits and the table grows to hold it.
   */
  private static final int LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT = 77;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and binary-searches them, so a lookup costs O(log n) and needs no Integer
   * boxing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Runs once during class initialization, before any method of this class can read the table.
    // The order of the put calls does not matter because the array sorts by key. Each resource id
    // must appear only once, since a second put with the same key replaces the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detail_layout, LAYOUT_ACTIVITYARTICLEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_list_layout, LAYOUT_ACTIVITYCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_article, LAYOUT_ACTIVITYEDITARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_out, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_layout, LAYOUT_ACTIVITYMYWALLETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail_layout, LAYOUT_ACTIVITYORDERDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_setting, LAYOUT_ACTIVITYPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_main_layout, LAYOUT_ACTIVITYSEARCHMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_record_layout, LAYOUT_ACTIVITYTRADINGRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_snack_bar_layout, LAYOUT_AUDIOSNACKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_home_type_layout, LAYOUT_COURSEHOMETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_article_publish, LAYOUT_DIALOGARTICLEPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_operation_layout, LAYOUT_DIALOGAUDIOOPERATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_time_terminal_layout, LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clear_history_layout, LAYOUT_DIALOGCLEARHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_comment_layout, LAYOUT_DIALOGCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_hint, LAYOUT_DIALOGDELETEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_article_exit, LAYOUT_DIALOGEDITARTICLEEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ensure_buyt, LAYOUT_DIALOGENSUREBUYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exchange_success, LAYOUT_DIALOGEXCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_force_update, LAYOUT_DIALOGFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hint_to_buy, LAYOUT_DIALOGHINTTOBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_index_popup, LAYOUT_DIALOGINDEXPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_memory_unavailable, LAYOUT_DIALOGMEMORYUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_notification_layout, LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi_hint, LAYOUT_DIALOGWIFIHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_article_image_item, LAYOUT_EDITARTICLEIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exclusive_radio_details_date_item, LAYOUT_EXCLUSIVERADIODETAILSDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exclusive_radio_details_normal_item, LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exclusive_radio_head_view, LAYOUT_EXCLUSIVERADIOHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_more_class_item, LAYOUT_FINDMORECLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.follow_list_item, LAYOUT_FOLLOWLISTITEM);
    // The resource name here, fragment_course_detai_play_video, is used as it stands. The tag
    // literal in its switch case and its key in InnerLayoutIdLookup repeat exactly that spelling,
    // and all three must agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detai_play_video, LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_detail_play_audio, LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_list, LAYOUT_FRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_zone_layout, LAYOUT_FRAGMENTFREEZONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_search_layout, LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot_search_layout, LAYOUT_FRAGMENTHOTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like_list, LAYOUT_FRAGMENTLIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_layout, LAYOUT_FRAGMENTSEARCHRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center_layout, LAYOUT_FRAGMENTUSERCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_fragment_layout, LAYOUT_GROUPITEMFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item_person_center_layout, LAYOUT_GROUPITEMPERSONCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_topic_activity_layout, LAYOUT_GROUPTOPICACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail_comment_layout, LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail_comment_title_layout, LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail_content_img_layout, LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail_content_layout, LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_detail_title_layout, LAYOUT_ITEMARTICLEDETAILTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_content_title, LAYOUT_ITEMAUDIOCONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chapter_list_in_player, LAYOUT_ITEMCHAPTERLISTINPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_list_layout, LAYOUT_ITEMCOUPONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_chapter_list, LAYOUT_ITEMCOURSECHAPTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_comment, LAYOUT_ITEMCOURSEDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_player_video_title, LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_schedule_in_video_player, LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_comment, LAYOUT_ITEMEMPTYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_columns_layout, LAYOUT_ITEMFREECOLUMNSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_skill_layout, LAYOUT_ITEMFREESKILLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, LAYOUT_ITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rich_text, LAYOUT_ITEMRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trading_record_layout, LAYOUT_ITEMTRADINGRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_list_pop, LAYOUT_LAYOUTCOURSELISTPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_bottom_bar, LAYOUT_LAYOUTVIDEOBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_player, LAYOUT_LAYOUTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.like_list_item, LAYOUT_LIKELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_start_layout, LAYOUT_NEWSTARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_button, LAYOUT_PUBLISHBUTTON);
    // tan_zhi_group_follow_layout and tan_zhi_group_person_center_layout are separate resource ids
    // from tanzhi_group_fragment_layout below. They map to 72, 73 and 74 respectively, so no key
    // collides.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tan_zhi_group_follow_layout, LAYOUT_TANZHIGROUPFOLLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tan_zhi_group_person_center_layout, LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tanzhi_group_fragment_layout, LAYOUT_TANZHIGROUPFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wps_item_course_info_layout, LAYOUT_WPSITEMCOURSEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wps_item_hot_course_info_layout, LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT);
    // This is the last registration. Any R.layout id not put into this table comes back as 0 from
    // get, and getDataBinder then returns null for it without reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wps_item_purchased_course_info_layout, LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT);
  }

  /**
   * Builds the binding for one root view inflated from layoutId. It returns null when layoutId is
   * not among the 77 registered layouts. It throws when a registered layout's root has no tag, or
   * has a tag other than the one expected string. Otherwise it returns a new binding constructed
   * from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 rather than an exception, which the test below treats as "not handled
    // here".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views from layouts this
      // mapper does not handle never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout with a tagless root cannot be checked against its expected tag
        // string. This is raised as an unchecked exception rather than returned as null, so the
        // caller fails at once instead of getting no binding.
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern. It compares the tag with a single string literal,
      // returns a new binding on a match, and otherwise throws IllegalArgumentException naming the
      // layout and quoting the received tag. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARTICLEDETAILLAYOUT: {
          // Calling equals on the literal rather than on the tag works for any tag object. A
          // non-String tag, such as an Integer, never equals the literal and ends in the
          // exception. Example: a tag of "layout/activity_article_detail_layout_0" builds the
          // binding, while "layout/activity_article_detail_layout_1" throws.
          if ("layout/activity_article_detail_layout_0".equals(tag)) {
            return new ActivityArticleDetailLayoutBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message can report a tag of any
          // type.
          throw new IllegalArgumentException("The tag for activity_article_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONLISTLAYOUT: {
          if ("layout/activity_coupon_list_layout_0".equals(tag)) {
            return new ActivityCouponListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITARTICLE: {
          if ("layout/activity_edit_article_0".equals(tag)) {
            return new ActivityEditArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINOUT: {
          if ("layout/activity_login_out_0".equals(tag)) {
            return new ActivityLoginOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_out is invalid. Received: " + tag);
        }
        // Worked trace: getDataBinder(c, v, R.layout.activity_main) gets 5 from the lookup and
        // reads v's tag. If the tag is exactly "layout/activity_main_0", the call returns new
        // ActivityMainBindingImpl(c, v); any other non-null tag throws here.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLETLAYOUT: {
          if ("layout/activity_my_wallet_layout_0".equals(tag)) {
            return new ActivityMyWalletLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILLAYOUT: {
          if ("layout/activity_order_detail_layout_0".equals(tag)) {
            return new ActivityOrderDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSETTING: {
          if ("layout/activity_permission_setting_0".equals(tag)) {
            return new ActivityPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMAINLAYOUT: {
          if ("layout/activity_search_main_layout_0".equals(tag)) {
            return new ActivitySearchMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADINGRECORDLAYOUT: {
          if ("layout/activity_trading_record_layout_0".equals(tag)) {
            return new ActivityTradingRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trading_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOSNACKBARLAYOUT: {
          if ("layout/audio_snack_bar_layout_0".equals(tag)) {
            return new AudioSnackBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_snack_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEHOMETYPELAYOUT: {
          if ("layout/course_home_type_layout_0".equals(tag)) {
            return new CourseHomeTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_home_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGARTICLEPUBLISH: {
          if ("layout/dialog_article_publish_0".equals(tag)) {
            return new DialogArticlePublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_article_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIOOPERATIONLAYOUT: {
          if ("layout/dialog_audio_operation_layout_0".equals(tag)) {
            return new DialogAudioOperationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_operation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIOTIMETERMINALLAYOUT: {
          if ("layout/dialog_audio_time_terminal_layout_0".equals(tag)) {
            return new DialogAudioTimeTerminalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_time_terminal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLEARHISTORYLAYOUT: {
          if ("layout/dialog_clear_history_layout_0".equals(tag)) {
            return new DialogClearHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clear_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMENTLAYOUT: {
          if ("layout/dialog_comment_layout_0".equals(tag)) {
            return new DialogCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEHINT: {
          if ("layout/dialog_delete_hint_0".equals(tag)) {
            return new DialogDeleteHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITARTICLEEXIT: {
          if ("layout/dialog_edit_article_exit_0".equals(tag)) {
            return new DialogEditArticleExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_article_exit is invalid. Received: " + tag);
        }
        // The literal repeats the resource name dialog_ensure_buyt exactly as the two tables
        // register it. If the spelling changes in one place but not in the others, this case
        // throws for every view of the layout.
        case  LAYOUT_DIALOGENSUREBUYT: {
          if ("layout/dialog_ensure_buyt_0".equals(tag)) {
            return new DialogEnsureBuytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ensure_buyt is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXCHANGESUCCESS: {
          if ("layout/dialog_exchange_success_0".equals(tag)) {
            return new DialogExchangeSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exchange_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFORCEUPDATE: {
          if ("layout/dialog_force_update_0".equals(tag)) {
            return new DialogForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_force_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHINTTOBUY: {
          if ("layout/dialog_hint_to_buy_0".equals(tag)) {
            return new DialogHintToBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hint_to_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINDEXPOPUP: {
          if ("layout/dialog_index_popup_0".equals(tag)) {
            return new DialogIndexPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_index_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMORYUNAVAILABLE: {
          if ("layout/dialog_memory_unavailable_0".equals(tag)) {
            return new DialogMemoryUnavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_memory_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENNOTIFICATIONLAYOUT: {
          if ("layout/dialog_open_notification_layout_0".equals(tag)) {
            return new DialogOpenNotificationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_notification_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFIHINT: {
          if ("layout/dialog_wifi_hint_0".equals(tag)) {
            return new DialogWifiHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITARTICLEIMAGEITEM: {
          if ("layout/edit_article_image_item_0".equals(tag)) {
            return new EditArticleImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_article_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCLUSIVERADIODETAILSDATEITEM: {
          if ("layout/exclusive_radio_details_date_item_0".equals(tag)) {
            return new ExclusiveRadioDetailsDateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exclusive_radio_details_date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCLUSIVERADIODETAILSNORMALITEM: {
          if ("layout/exclusive_radio_details_normal_item_0".equals(tag)) {
            return new ExclusiveRadioDetailsNormalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exclusive_radio_details_normal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXCLUSIVERADIOHEADVIEW: {
          if ("layout/exclusive_radio_head_view_0".equals(tag)) {
            return new ExclusiveRadioHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exclusive_radio_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDMORECLASSITEM: {
          if ("layout/find_more_class_item_0".equals(tag)) {
            return new FindMoreClassItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_more_class_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWLISTITEM: {
          if ("layout/follow_list_item_0".equals(tag)) {
            return new FollowListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for follow_list_item is invalid. Received: " + tag);
        }
        // The expected tag uses the same fragment_course_detai_play_video spelling as the resource
        // id registered for number 35. The neighbouring case for number 36 expects the separate
        // fragment_course_detail_play_audio tag.
        case  LAYOUT_FRAGMENTCOURSEDETAIPLAYVIDEO: {
          if ("layout/fragment_course_detai_play_video_0".equals(tag)) {
            return new FragmentCourseDetaiPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detai_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSEDETAILPLAYAUDIO: {
          if ("layout/fragment_course_detail_play_audio_0".equals(tag)) {
            return new FragmentCourseDetailPlayAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_detail_play_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWLIST: {
          if ("layout/fragment_follow_list_0".equals(tag)) {
            return new FragmentFollowListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFREEZONELAYOUT: {
          if ("layout/fragment_free_zone_layout_0".equals(tag)) {
            return new FragmentFreeZoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_zone_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYSEARCHLAYOUT: {
          if ("layout/fragment_history_search_layout_0".equals(tag)) {
            return new FragmentHistorySearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSEARCHLAYOUT: {
          if ("layout/fragment_hot_search_layout_0".equals(tag)) {
            return new FragmentHotSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hot_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKELIST: {
          if ("layout/fragment_like_list_0".equals(tag)) {
            return new FragmentLikeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTLAYOUT: {
          if ("layout/fragment_search_result_layout_0".equals(tag)) {
            return new FragmentSearchResultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTERLAYOUT: {
          if ("layout/fragment_user_center_layout_0".equals(tag)) {
            return new FragmentUserCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMFRAGMENTLAYOUT: {
          if ("layout/group_item_fragment_layout_0".equals(tag)) {
            return new GroupItemFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEMPERSONCENTERLAYOUT: {
          if ("layout/group_item_person_center_layout_0".equals(tag)) {
            return new GroupItemPersonCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item_person_center_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPTOPICACTIVITYLAYOUT: {
          if ("layout/group_topic_activity_layout_0".equals(tag)) {
            return new GroupTopicActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_topic_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEDETAILCOMMENTLAYOUT: {
          if ("layout/item_article_detail_comment_layout_0".equals(tag)) {
            return new ItemArticleDetailCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_detail_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEDETAILCOMMENTTITLELAYOUT: {
          if ("layout/item_article_detail_comment_title_layout_0".equals(tag)) {
            return new ItemArticleDetailCommentTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_detail_comment_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEDETAILCONTENTIMGLAYOUT: {
          if ("layout/item_article_detail_content_img_layout_0".equals(tag)) {
            return new ItemArticleDetailContentImgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_detail_content_img_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEDETAILCONTENTLAYOUT: {
          if ("layout/item_article_detail_content_layout_0".equals(tag)) {
            return new ItemArticleDetailContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_detail_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLEDETAILTITLELAYOUT: {
          if ("layout/item_article_detail_title_layout_0".equals(tag)) {
            return new ItemArticleDetailTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article_detail_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOCONTENTTITLE: {
          if ("layout/item_audio_content_title_0".equals(tag)) {
            return new ItemAudioContentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_content_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAPTERLISTINPLAYER: {
          if ("layout/item_chapter_list_in_player_0".equals(tag)) {
            return new ItemChapterListInPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chapter_list_in_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONLISTLAYOUT: {
          if ("layout/item_coupon_list_layout_0".equals(tag)) {
            return new ItemCouponListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECHAPTERLIST: {
          if ("layout/item_course_chapter_list_0".equals(tag)) {
            return new ItemCourseChapterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_chapter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILCOMMENT: {
          if ("layout/item_course_detail_comment_0".equals(tag)) {
            return new ItemCourseDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEDETAILPLAYERVIDEOTITLE: {
          if ("layout/item_course_detail_player_video_title_0".equals(tag)) {
            return new ItemCourseDetailPlayerVideoTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_detail_player_video_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSESCHEDULEINVIDEOPLAYER: {
          if ("layout/item_course_schedule_in_video_player_0".equals(tag)) {
            return new ItemCourseScheduleInVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_schedule_in_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYCOMMENT: {
          if ("layout/item_empty_comment_0".equals(tag)) {
            return new ItemEmptyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOLUMNSLAYOUT: {
          if ("layout/item_free_columns_layout_0".equals(tag)) {
            return new ItemFreeColumnsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_columns_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREESKILLLAYOUT: {
          if ("layout/item_free_skill_layout_0".equals(tag)) {
            return new ItemFreeSkillLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_skill_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIO: {
          if ("layout/item_radio_0".equals(tag)) {
            return new ItemRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRICHTEXT: {
          if ("layout/item_rich_text_0".equals(tag)) {
            return new ItemRichTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rich_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARE: {
          if ("layout/item_share_0".equals(tag)) {
            return new ItemShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADINGRECORDLAYOUT: {
          if ("layout/item_trading_record_layout_0".equals(tag)) {
            return new ItemTradingRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trading_record_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOURSELISTPOP: {
          if ("layout/layout_course_list_pop_0".equals(tag)) {
            return new LayoutCourseListPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_course_list_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOBOTTOMBAR: {
          if ("layout/layout_video_bottom_bar_0".equals(tag)) {
            return new LayoutVideoBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOPLAYER: {
          if ("layout/layout_video_player_0".equals(tag)) {
            return new LayoutVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_LIKELISTITEM: {
          if ("layout/like_list_item_0".equals(tag)) {
            return new LikeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for like_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSTARTLAYOUT: {
          if ("layout/new_start_layout_0".equals(tag)) {
            return new NewStartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_start_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHBUTTON: {
          if ("layout/publish_button_0".equals(tag)) {
            return new PublishButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_button is invalid. Received: " + tag);
        }
        // Reached for local number 72. Its literal keeps the tan_zhi spelling, so a tag written as
        // "layout/tanzhi_group_follow_layout_0" would not match and would throw.
        case  LAYOUT_TANZHIGROUPFOLLOWLAYOUT: {
          if ("layout/tan_zhi_group_follow_layout_0".equals(tag)) {
            return new TanZhiGroupFollowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tan_zhi_group_follow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TANZHIGROUPPERSONCENTERLAYOUT: {
          if ("layout/tan_zhi_group_person_center_layout_0".equals(tag)) {
            return new TanZhiGroupPersonCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tan_zhi_group_person_center_layout is invalid. Received: " + tag);
        }
        // Reached for local number 74. Here the expected tag is spelled tanzhi with no underscore,
        // unlike the two cases just above, matching the key registered for this layout in
        // InnerLayoutIdLookup.
        case  LAYOUT_TANZHIGROUPFRAGMENTLAYOUT: {
          if ("layout/tanzhi_group_fragment_layout_0".equals(tag)) {
            return new TanzhiGroupFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tanzhi_group_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WPSITEMCOURSEINFOLAYOUT: {
          if ("layout/wps_item_course_info_layout_0".equals(tag)) {
            return new WpsItemCourseInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wps_item_course_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WPSITEMHOTCOURSEINFOLAYOUT: {
          if ("layout/wps_item_hot_course_info_layout_0".equals(tag)) {
            return new WpsItemHotCourseInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wps_item_hot_course_info_layout is invalid. Received: " + tag);
        }
        // This is the case for the highest number, 77. If a number were registered in the lookup
        // but had no case in this switch, control would leave the switch without throwing and the
        // method would return null.
        case  LAYOUT_WPSITEMPURCHASEDCOURSEINFOLAYOUT: {
          if ("layout/wps_item_purchased_course_info_layout_0".equals(tag)) {
            return new WpsItemPurchasedCourseInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wps_item_purchased_course_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every registered number 1 to 77 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Handles layouts whose binding covers several root views. A null or empty array returns null
   * before any lookup. For a registered layout, it only checks that the first view carries a tag.
   * Every path that does not throw returns null, so this overload produces no binding object for
   * any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness check must come before views[0] is read; otherwise an empty array would cause
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-number table as the single-view overload, so an unregistered layoutId
    // skips the tag check and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the other views in the array are never
      // inspected, and the tag's value is not compared with anything.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, the reverse of the tag checks in
   * getDataBinder. Both a null tag and an unknown tag return 0, so callers can treat 0 as "no
   * layout". Example: "layout/item_radio_0" gives R.layout.item_radio, while "layout/item_radio"
   * without the _0 suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first so the HashMap is never queried with a null key; HashMap would
    // accept one and simply find no entry.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's static
    // initializer. So the hash table is built on the first tag lookup, not when this mapper class
    // is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Returning tmpVal directly for a missing tag
    // would throw NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a numeric property id in InnerBrLookup. SparseArray.get
   * returns null for unregistered keys, so an id outside 0 to 23, including a negative one, yields
   * null rather than an exception. Example: 18 gives "progress" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on each call, holding a fresh instance of the base-adapter
   * library's DataBinderMapperImpl. A caller that walks dependencies therefore reaches that mapper
   * as well as this one. The capacity of 1 matches the one element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one; importing it would clash with this class's own name.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds property ids 0 to 23 and their names. Because it lives in a nested class, the table is
   * built only when convertBrIdToString first reads sKeys. The capacity of 25 is a sizing hint for
   * the 24 entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Id 0 is "_all", the name data binding uses for a change notification that covers every
      // property. The remaining ids carry the names of individual bindable properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "replyBean");
      sKeys.put(3, "isLast");
      sKeys.put(4, "hasHotData");
      sKeys.put(5, "isPublished");
      sKeys.put(6, "hasNet");
      sKeys.put(7, "detailData");
      sKeys.put(8, "hasVipCard");
      sKeys.put(9, "title");
      sKeys.put(10, "praiseData");
      // The ids run densely from 0 with no gaps or repeats. Putting a second name under an
      // existing id would silently replace the first name.
      sKeys.put(11, "content");
      sKeys.put(12, "canAsk");
      sKeys.put(13, "isLogin");
      sKeys.put(14, "isCurrent");
      sKeys.put(15, "hasSearchData");
      sKeys.put(16, "commentBean");
      sKeys.put(17, "isSelected");
      sKeys.put(18, "progress");
      sKeys.put(19, "userCenterData");
      sKeys.put(20, "text");
      sKeys.put(21, "canSwitchAudio");
      sKeys.put(22, "bean");
      // 23 is the highest registered id, so convertBrIdToString(24) and above return null until
      // new names are added here.
      sKeys.put(23, "isRadioCourse");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read in this class only by getLayoutId. It
   * registers the same 77 layouts as INTERNAL_LAYOUT_ID_LOOKUP, and its keys are the same literals
   * the getDataBinder switch compares against, so the three must be edited together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 77 matches the entry count and is only a hint for the initial table size.
     * The map is not synchronized, but in the shown code it is written only inside the static
     * initializer and read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key is "layout/", then the resource name, then a "_0" suffix. This is the same string
      // that a matching root view must carry as its tag for getDataBinder to succeed.
      sKeys.put("layout/activity_article_detail_layout_0", R.layout.activity_article_detail_layout);
      sKeys.put("layout/activity_coupon_list_layout_0", R.layout.activity_coupon_list_layout);
      sKeys.put("layout/activity_edit_article_0", R.layout.activity_edit_article);
      sKeys.put("layout/activity_login_out_0", R.layout.activity_login_out);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_wallet_layout_0", R.layout.activity_my_wallet_layout);
      sKeys.put("layout/activity_order_detail_layout_0", R.layout.activity_order_detail_layout);
      sKeys.put("layout/activity_permission_setting_0", R.layout.activity_permission_setting);
      sKeys.put("layout/activity_search_main_layout_0", R.layout.activity_search_main_layout);
      sKeys.put("layout/activity_trading_record_layout_0", R.layout.activity_trading_record_layout);
      sKeys.put("layout/audio_snack_bar_layout_0", R.layout.audio_snack_bar_layout);
      sKeys.put("layout/course_home_type_layout_0", R.layout.course_home_type_layout);
      sKeys.put("layout/dialog_article_publish_0", R.layout.dialog_article_publish);
      sKeys.put("layout/dialog_audio_operation_layout_0", R.layout.dialog_audio_operation_layout);
      sKeys.put("layout/dialog_audio_time_terminal_layout_0", R.layout.dialog_audio_time_terminal_layout);
      sKeys.put("layout/dialog_clear_history_layout_0", R.layout.dialog_clear_history_layout);
      sKeys.put("layout/dialog_comment_layout_0", R.layout.dialog_comment_layout);
      sKeys.put("layout/dialog_delete_hint_0", R.layout.dialog_delete_hint);
      sKeys.put("layout/dialog_edit_article_exit_0", R.layout.dialog_edit_article_exit);
      sKeys.put("layout/dialog_ensure_buyt_0", R.layout.dialog_ensure_buyt);
      sKeys.put("layout/dialog_exchange_success_0", R.layout.dialog_exchange_success);
      sKeys.put("layout/dialog_force_update_0", R.layout.dialog_force_update);
      sKeys.put("layout/dialog_hint_to_buy_0", R.layout.dialog_hint_to_buy);
      sKeys.put("layout/dialog_index_popup_0", R.layout.dialog_index_popup);
      sKeys.put("layout/dialog_memory_unavailable_0", R.layout.dialog_memory_unavailable);
      sKeys.put("layout/dialog_open_notification_layout_0", R.layout.dialog_open_notification_layout);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_wifi_hint_0", R.layout.dialog_wifi_hint);
      sKeys.put("layout/edit_article_image_item_0", R.layout.edit_article_image_item);
      sKeys.put("layout/exclusive_radio_details_date_item_0", R.layout.exclusive_radio_details_date_item);
      sKeys.put("layout/exclusive_radio_details_normal_item_0", R.layout.exclusive_radio_details_normal_item);
      sKeys.put("layout/exclusive_radio_head_view_0", R.layout.exclusive_radio_head_view);
      sKeys.put("layout/find_more_class_item_0", R.layout.find_more_class_item);
      sKeys.put("layout/follow_list_item_0", R.layout.follow_list_item);
      // The key keeps the fragment_course_detai_play_video spelling of the resource id it maps to.
      // getLayoutId finds this layout only when the tag spelling matches character for character.
      sKeys.put("layout/fragment_course_detai_play_video_0", R.layout.fragment_course_detai_play_video);
      sKeys.put("layout/fragment_course_detail_play_audio_0", R.layout.fragment_course_detail_play_audio);
      sKeys.put("layout/fragment_follow_list_0", R.layout.fragment_follow_list);
      sKeys.put("layout/fragment_free_zone_layout_0", R.layout.fragment_free_zone_layout);
      sKeys.put("layout/fragment_history_search_layout_0", R.layout.fragment_history_search_layout);
      sKeys.put("layout/fragment_hot_search_layout_0", R.layout.fragment_hot_search_layout);
      sKeys.put("layout/fragment_like_list_0", R.layout.fragment_like_list);
      sKeys.put("layout/fragment_search_result_layout_0", R.layout.fragment_search_result_layout);
      sKeys.put("layout/fragment_user_center_layout_0", R.layout.fragment_user_center_layout);
      sKeys.put("layout/group_item_fragment_layout_0", R.layout.group_item_fragment_layout);
      sKeys.put("layout/group_item_person_center_layout_0", R.layout.group_item_person_center_layout);
      sKeys.put("layout/group_topic_activity_layout_0", R.layout.group_topic_activity_layout);
      sKeys.put("layout/item_article_detail_comment_layout_0", R.layout.item_article_detail_comment_layout);
      sKeys.put("layout/item_article_detail_comment_title_layout_0", R.layout.item_article_detail_comment_title_layout);
      sKeys.put("layout/item_article_detail_content_img_layout_0", R.layout.item_article_detail_content_img_layout);
      sKeys.put("layout/item_article_detail_content_layout_0", R.layout.item_article_detail_content_layout);
      sKeys.put("layout/item_article_detail_title_layout_0", R.layout.item_article_detail_title_layout);
      sKeys.put("layout/item_audio_content_title_0", R.layout.item_audio_content_title);
      sKeys.put("layout/item_chapter_list_in_player_0", R.layout.item_chapter_list_in_player);
      sKeys.put("layout/item_coupon_list_layout_0", R.layout.item_coupon_list_layout);
      sKeys.put("layout/item_course_chapter_list_0", R.layout.item_course_chapter_list);
      sKeys.put("layout/item_course_detail_comment_0", R.layout.item_course_detail_comment);
      sKeys.put("layout/item_course_detail_player_video_title_0", R.layout.item_course_detail_player_video_title);
      sKeys.put("layout/item_course_schedule_in_video_player_0", R.layout.item_course_schedule_in_video_player);
      sKeys.put("layout/item_empty_comment_0", R.layout.item_empty_comment);
      sKeys.put("layout/item_free_columns_layout_0", R.layout.item_free_columns_layout);
      sKeys.put("layout/item_free_skill_layout_0", R.layout.item_free_skill_layout);
      // Worked example: getLayoutId("layout/item_radio_0") hashes to this entry and returns
      // R.layout.item_radio. Passing that id to getDataBinder then yields local number 62 and the
      // ItemRadioBindingImpl case.
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_rich_text_0", R.layout.item_rich_text);
      sKeys.put("layout/item_share_0", R.layout.item_share);
      sKeys.put("layout/item_trading_record_layout_0", R.layout.item_trading_record_layout);
      sKeys.put("layout/layout_course_list_pop_0", R.layout.layout_course_list_pop);
      sKeys.put("layout/layout_video_bottom_bar_0", R.layout.layout_video_bottom_bar);
      sKeys.put("layout/layout_video_player_0", R.layout.layout_video_player);
      sKeys.put("layout/like_list_item_0", R.layout.like_list_item);
      sKeys.put("layout/new_start_layout_0", R.layout.new_start_layout);
      sKeys.put("layout/publish_button_0", R.layout.publish_button);
      sKeys.put("layout/tan_zhi_group_follow_layout_0", R.layout.tan_zhi_group_follow_layout);
      sKeys.put("layout/tan_zhi_group_person_center_layout_0", R.layout.tan_zhi_group_person_center_layout);
      // This key differs from the two tan_zhi keys above in more than the suffix. HashMap compares
      // whole strings, so each of the three resolves to its own resource id.
      sKeys.put("layout/tanzhi_group_fragment_layout_0", R.layout.tanzhi_group_fragment_layout);
      sKeys.put("layout/wps_item_course_info_layout_0", R.layout.wps_item_course_info_layout);
      sKeys.put("layout/wps_item_hot_course_info_layout_0", R.layout.wps_item_hot_course_info_layout);
      // This is the last key. A duplicate key anywhere in this block would overwrite the earlier
      // resource id without any warning, so each tag string must stay unique.
      sKeys.put("layout/wps_item_purchased_course_info_layout_0", R.layout.wps_item_purchased_course_info_layout);
    }
  }
}
