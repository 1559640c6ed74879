/*
 * Builds the account screen: the user's avatar, profile fields, wallet balance and VIP-card state,
 * plus a row of entries that each open another screen. Data flows one way. loadData asks
 * UserCenterViewModel for the profile and the VIP flag, and the two LiveData observers set up in
 * onInitView push each result into the data-binding layout. Clicks all pass through onClick. Most
 * entries send a logged-out user to LoginActivity instead of their target. A broadcast receiver
 * registered in onInitView and removed in onDestroy reloads the screen on login or purchase and
 * blanks it on logout. The logout button clears local session state and sends that same logout
 * broadcast.
 */
package com.norvavio.excellentclass.ui.usercenter;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;

import com.bumptech.glide.request.RequestOptions;
import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.EventType;
import com.norvavio.excellentclass.About;
import com.norvavio.excellentclass.GlideApp;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyDownloadsActivity;
import com.norvavio.excellentclass.MyExchangeActivity;
import com.norvavio.excellentclass.R;
import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.databinding.FragmentUserCenterLayoutBinding;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.mvpsupport.BasePresenter;
import com.norvavio.excellentclass.mvpsupport.MvpSupportFragment;
import com.norvavio.excellentclass.tanzhigroup.GroupPersonCenterActivity;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.service.MediaSessionConnection;
import com.norvavio.excellentclass.ui.wallet.CouponListActivity;
import com.norvavio.excellentclass.ui.wallet.MyWalletActivity;
import com.norvavio.excellentclass.util.KsoStatic;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Uses data binding and has no presenter. Data comes from the ViewModel instead, and the base
 * class supplies rootView and the lifecycle hooks used below.
 */
public class UserCenterFragment extends MvpSupportFragment implements View.OnClickListener {

    /**
     * Kept in a field so onDestroy can unregister the same instance that onInitView registered.
     */
    private LoginReceiver loginReceiver;
    private FragmentUserCenterLayoutBinding binding;
    private Button btn_log_out;
    private UserCenterViewModel centerViewModel;
    /**
     * The last profile received from the server, or null until the first response arrives. The
     * user-id copy action depends on it.
     */
    private UserCenterBean userCenterBean;

    @Override
    protected View dataBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center_layout;
    }

    @Override
    protected void onInitView() {
        btn_log_out = rootView.findViewById(R.id.btn_user_center_log_out);
        btn_log_out.setOnClickListener(this);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the LiveData and
        // its last value survive a configuration change.
        centerViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        centerViewModel.getLiveData().observe(this, model -> {
            // When logged out, the default avatar is shown even if a profile arrives. When logged
            // in, the remote image loads with the default as placeholder, and both are cropped to
            // a circle.
            if(!Utils.isLogin()){
                GlideApp.with(getContext())
                        .load(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            }else{
                GlideApp.with(getContext())
                        .load(model.data.image)
                        .placeholder(R.drawable.icon_user_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivUserCenterHead);
            }
            // Stored so the user-id row can copy the id later.
            userCenterBean = model.data;
            binding.setUserCenterData(userCenterBean);
            // An empty or null balance hides the right-hand text of the wallet row.
            binding.viewUserCenterMyWallet.setRightText(model.data.getBalanceText());
        });
        centerViewModel.getVipCardLiveData().observe(this, model -> {
            // Only the value 1 means the user has a VIP card. Any other value shows the "open"
            // state, including the 0 that the ViewModel produces when the field is missing.
            if (model.data == 1) {
                binding.setHasVipCard(true);
            } else {
                binding.setHasVipCard(false);
            }
        });

        binding.viewUserCenterMySpace.setOnClickListener(this);
        binding.viewUserCenterHeadArea.setOnClickListener(this);
        binding.viewUserCenterDownload.setOnClickListener(this);
        binding.viewUserCenterService.setOnClickListener(this);
        binding.viewUserCenterFeedback.setOnClickListener(this);
        binding.viewUserCenterCoupon.setOnClickListener(this);
        binding.viewUserCenterOpenVipCard.setOnClickListener(this);
        binding.viewUserCenterMyVipCard.setOnClickListener(this);
        binding.viewUserCenterExchange.setOnClickListener(this);
        binding.viewUserid.setOnClickListener(this);
        binding.viewUserCenterMyWallet.setOnClickListener(this);
        // These three actions are exactly the ones LoginReceiver checks for.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wps_course_login_success");
        intentFilter.addAction("wps_buy_success");
        intentFilter.addAction("wps_course_logout");

        loginReceiver = new LoginReceiver();
        // Registered on the host context, so it must be unregistered in onDestroy to avoid leaking
        // the fragment.
        getContext().registerReceiver(loginReceiver, intentFilter);
        // A fling on the scroll view passes its vertical velocity to MainActivity, which animates
        // the bottom audio sheet. The guards skip this when the fragment is detached or hosted by
        // another activity.
        binding.scrollView.setOnFlingListener((velocityX, velocityY) -> {
            if (!UserCenterFragment.this.isAdded()) return;
            if (getActivity() == null) {
                return;
            }

            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showBottomAudioSheetAnim((int) velocityY);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never initialised, so there is nothing to unregister.
        if (loginReceiver != null) {
            getContext().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the page becomes visible. The isAdded check avoids touching the
        // context and binding while detached.
        if (isVisibleToUser && isAdded()) {
            loadData();
        }
    }

    private void loadData() {
        // Set first so the layout switches between its logged-in and logged-out states before
        // either request returns.
        binding.setIsLogin(Utils.isLogin());
        if (Utils.isLogin()) {
            // The profile is requested only when logged in. The VIP check always runs, with
            // whatever id getWpsId returns.
            centerViewModel.loadUserCenterData(Utils.getWpsId(getContext()));
        }
        centerViewModel.checkUserHasVipCard(Utils.getWpsId(getContext()));
    }

    @Override
    protected void onLoadRemoteData() {

    }

    @Override
    public void onClick(View v) {
        // Most cases follow one pattern: a logged-out user goes to LoginActivity, and a logged-in
        // user goes to the entry's own screen.
        switch (v.getId()) {
            case R.id.view_user_center_head_area:
                // 跳转登录页
                statistic("login");
                // A logged-in user's tap on the header only records the event and opens nothing.
                if (!Utils.isLogin()) {

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.view_user_center_my_space:
                // 我的空间
                if (!Utils.isLogin()) {

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), GroupPersonCenterActivity.class);
                    // The extra key is spelled "useId". The receiving activity must read the same
                    // key.
                    intent.putExtra("useId", Utils.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.view_user_center_download:

                statistic("cache");

                if (!Utils.isLogin()) {

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), MyDownloadsActivity.class));
                }
                break;
            case R.id.view_user_center_service:
                statistic("service");

                if (!Utils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Utils.startQiYu(getActivity(), getString(R.string.ai_service_title));
                }
                break;

            case R.id.view_user_center_feedback:
                startActivity(new Intent(getActivity(), About.class));
                break;

            // Both VIP rows open the same web page. The session id goes in the query string, along
            // with request code 100 and the "from_user_center" tag.
            case R.id.view_user_center_my_vip_card:
            case R.id.view_user_center_open_vip_card:
                //跳转畅学卡页面
                statistic("learningcard");

                if (!Utils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    InnerWebViewActivity.startToLoadWebUrlWithResultWithType(getActivity(), "https://m.course.example/h5/vip?from=edu_app_android&wpsSid=" + Utils.getWpsId(getContext())
                            , "畅学卡", 100, "from_user_center");
                }
                break;
            case R.id.view_user_center_my_wallet:
                //我的钱包页
                if (!Utils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }
                break;

            case R.id.view_user_center_coupon:
                statistic("coupon");

                if (!Utils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    CouponListActivity.jump(getContext());

                }

                break;
            case R.id.view_user_center_exchange:
                if (!Utils.isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyExchangeActivity.class));
                }
                break;
            case R.id.view_userid:
                // Before the first profile response there is no id to copy, so the tap is ignored.
                if (userCenterBean == null) {
                    break;
                }
                Utils.setClipboard(Utils.getClipboard(getContext()), userCenterBean.userId, getContext(), true);
                break;

            case R.id.btn_user_center_log_out:
                statistic("logout");
                // Logging out while already logged out does nothing beyond recording the event.
                if (Utils.isLogin()) {
                    // Sends the server request asynchronously and ignores its outcome. Local state
                    // below is cleared without waiting for it.
                    logout();
                    try {
                        // CookieSyncManager is created before CookieManager is used, then every
                        // WebView cookie is removed so later web pages do not carry the old
                        // session.
                        CookieSyncManager.createInstance(getActivity());
                        CookieManager.getInstance().removeAllCookie();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Utils.removeLoginData();
                    {
                        Intent logout = new Intent();
                        logout.setAction("wps_course_logout");
                        try {
                            // Stops audio only when the media session is prepared, then broadcasts
                            // the back-playing action so playback UI can react. Exceptions are
                            // caught so the rest of logout still runs.
                            MediaSessionConnection mediaSessionConnection = WpsApp.getApplication().getSessionConnection();
                            if (mediaSessionConnection != null) {
                                MediaControllerCompat mediaController = mediaSessionConnection.getMediaController();
                                if (mediaController != null) {
                                    if (MediaSessionConnection.checkPrepared(mediaSessionConnection)) {
                                        mediaController.getTransportControls().stop();
                                        Intent intent_stop = new Intent();
                                        intent_stop.setAction("wps_audio_back_playing_action");
                                        getActivity().sendBroadcast(intent_stop);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The logout broadcast also reaches this fragment's own LoginReceiver,
                        // which clears the avatar and calls reset again.
                        getContext().sendBroadcast(logout);
                        // Cancels any pending avatar load so the previous user's image does not
                        // appear after logout.
                        GlideApp.with(getContext()).clear(binding.ivUserCenterHead);
                        reset();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds an empty UserCenterBean so bound fields show no data from the previous user. The empty
     * string hides the wallet balance.
     */
    private void reset() {
        binding.setHasVipCard(false);
        binding.setIsLogin(false);
        binding.setUserCenterData(new UserCenterBean());
        binding.viewUserCenterMyWallet.setRightText("");
    }

    /**
     * Every entry logs the same event name, "mine_type". The "type" parameter tells the entries
     * apart, for example "coupon" or "logout".
     */
    private void statistic(String category) {
        KsoStatic.onEvent(EventParcel.newBuilder()
                .eventName("mine_type")
                .eventType(EventType.GENERAL)
                .eventParam("type", category)
                .build());

    }

    private void logout() {
        // A GET request with the shared common parameters. The callback parses nothing and ignores
        // both success and error.
        OkHttpUtils.get().url("https://api.course.example/API_V2/logout").params(Utils.createCommonParams(getContext())).build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * An inner class so it can call loadData and reset and reach the binding of the enclosing
     * fragment.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Login and purchase both trigger a full reload. Logout clears the view without any
            // network call.
            if ("wps_course_login_success".equals(intent.getAction())) {
                //刷新
                loadData();
            } else if ("wps_buy_success".equals(intent.getAction())) {
                //刷新
                loadData();
            } else if ("wps_course_logout".equals(intent.getAction())) {
                //clear view
                GlideApp.with(getContext()).clear(binding.ivUserCenterHead);
                reset();
            }
        }
    }
}
