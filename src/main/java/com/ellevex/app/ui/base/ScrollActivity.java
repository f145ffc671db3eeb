/*
 * Hosts a collapsible banner header above a tab strip and a ViewPager of scrolling pages, plus a
 * search panel that slides up over the pager. Subclasses supply the pages, their titles, the page
 * count and a header fragment, and the adapter seeds each new page with the last shared scroll
 * offset. When the visible page scrolls, onScrollChanged clamps the offset, updateHeader moves,
 * scales and fades the banner pieces and the tab strip, and propagateScroll copies the offset to
 * the other pages. The expanded flag tracks the panel and decides whether resetScroll and
 * onTabScrolled update the header.
 */
package com.ellevex.app.ui.base;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ellevex.app.PagerSlidingTabStrip;
import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.ImageLoader;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.app.widget.RollerNumLayout;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.UserInfo;

public abstract class ScrollActivity extends BaseActivity implements ScrollChangedCallBack, View.OnClickListener {

  View headerView;
  private ScrollPagerAdapter pagerAdapter;
  ViewPager viewPager;

  PagerSlidingTabStrip tabStrip;

  private TextView titleView2;
  private TextView searchText;
  private View searchButton;
  private TextView resumeText;
  private RollerNumLayout rollerNum;
  private View bottomView;
  /**
   * Mirrors whether the search panel is raised, and is updated next to each expandPanel or
   * collapsePanel call made from onResume and onClick.
   */
  private boolean expanded = false;
  /**
   * Keeps the first-resume work (applying the saved panel state and starting the update check)
   * from running again on later resumes.
   */
  private boolean loaded = false;
  private View logoView;

  /**
   * Chooses the branch in rotateArrow and restoreArrow: set true by rotateArrow and false by
   * restoreArrow.
   */
  private boolean rotated;

  View expandButton;
  View contentView;

  /**
   * Reads the theme's actionBarSize in pixels, or -1 when it is absent; recycling returns the
   * TypedArray to the pool. updateHeader calls this on every pass, so the theme is read each time.
   */
  protected int initToolbar() {
    TypedValue tv = new TypedValue();
    TypedArray arr =
        obtainStyledAttributes(tv.data, new int[] { android.support.design.R.attr.actionBarSize });
    int actionBarHeight = arr.getDimensionPixelSize(0, -1);
    arr.recycle();

    return actionBarHeight;
  }

  /**
   * Banner plus tab height in px, fixed in onCreate; for example, a 760 banner plus a 120 tab
   * gives 880.
   */
  int headerHeight;

  /**
   * Banner plus tab strip; list pages start their rows below this.
   */
  public int getHeaderHeight() {
    return headerHeight;
  }

  int tabHeight;

  /**
   * Banner takes 38% of screen height, truncated: 0.38 × 2000 = 760 px.
   */
  protected int getBannerHeight() {
    return (int) (0.38 * DisplayUtils.getScreenHeight(this));
  }

  private int toolbarHeight;

  private View imageBgView;

  @Override protected int getToolbarResId() {
    return 0;
  }

  @Override protected int getTitleResId() {
    return 0;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scroll);

    tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);

    toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);

    // Must be set first, because setHeaderHeight, the content sizing and the translations below
    // all read it.
    headerHeight = getBannerHeight() + tabHeight;

    contentView = findViewById(R.id.content);
    headerView = findViewById(R.id.header);
    logoView = findViewById(R.id.logo);
    searchButton = findViewById(R.id.search);
    // Hidden at start; updateHeader shows it only once the header is more than 80% scrolled away.
    searchButton.setVisibility(View.GONE);
    rollerNum = (RollerNumLayout) findViewById(R.id.rollerNum);
    searchText = (TextView) findViewById(R.id.search_text);
    searchText.setOnClickListener(this);

    viewPager = (ViewPager) findViewById(R.id.pager);
    titleView2 = (TextView) findViewById(android.support.coreui.R.id.title);
    resumeText = (TextView) findViewById(R.id.collapse);
    expandButton = findViewById(R.id.action_more);
    // Measured now so updateHeader can read its measured width before any layout pass.
    ViewUtils.measureView(expandButton);

    imageBgView = findViewById(R.id.main_img_bg);
    ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
    ViewGroup.LayoutParams params = imgBg.getLayoutParams();
    // Square background image half the screen wide, e.g. 540×540 on a 1080-wide screen.
    params.width = DisplayUtils.getScreenWidth(this) / 2;
    params.height = params.width;

    View layoutHeaderBg = findViewById(R.id.layout_header_bg);
    // The header background and the overlay both take the full header height.
    setHeaderHeight(layoutHeaderBg);

    bottomView = findViewById(R.id.bottom);

    View headerOverlay = findViewById(R.id.header_overlay);
    setHeaderHeight(headerOverlay);

    pagerAdapter = new ScrollPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    searchButton.setOnClickListener(this);
    expandButton.setOnClickListener(this);

    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

    tabStrip.setViewPager(viewPager);

    ViewConfiguration.get(this);

    // Scroll restoring waits until the tab strip has been laid out, when its height and position
    // are known.
    ScrollUtils.addOnGlobalLayoutListener(tabStrip, new ScrollRestoreRunnable(this));

    ViewGroup.LayoutParams contentLayoutParams = findViewById(R.id.content).getLayoutParams();
    // Content panel height is screen − header + tab − toolbar, e.g. 2000 − 880 + 120 − 150 = 1090;
    // initContentPosition replaces it when a navigation bar is present.
    contentLayoutParams.height =
        DisplayUtils.getScreenHeight(this) - headerHeight + tabHeight - toolbarHeight;
    // The header fragment goes into the content panel, which initContentPosition then parks hidden
    // below the screen.
    addFragment(R.id.content, createHeaderFragment());
    initContentPosition();

    // The roller sits midway in the banner space left between the toolbar and the tabs: (880 − 160
    // − 120) / 2 = 300 px.
    ViewHelper.setTranslationY(rollerNum, (headerHeight - initToolbar() - tabHeight) / 2);
    // Measured before the next line, which places the search text just below the roller's measured
    // height.
    ViewUtils.measureView(rollerNum);
    ViewHelper.setTranslationY(searchText, (headerHeight - initToolbar() - tabHeight) / 2 + rollerNum.getMeasuredHeight());
    ViewHelper.setTranslationY(headerView, headerHeight - tabHeight * 2 + getResources().getDimension(R.dimen.header_height) );

    findViewById(R.id.collapse).setOnClickListener(this);
    // The header view starts fully transparent.
    ViewHelper.setAlpha(headerView, 0.0F);
    ViewUtils.setTextWithFont((TextView) findViewById(R.id.collapse), null);

    findViewById(R.id.iv_user_info).setOnClickListener(this);

    findViewById(R.id.iv_filter).setOnClickListener(this);

    rollerNum.setOnClickListener(this);

    findViewById(R.id.iv_user_image).setOnClickListener(this);
    findViewById(R.id.filter_view).setOnClickListener(this);
    viewPager.setCurrentItem(0);
    initPopupMenu();
  }

  PopupWindow popupWindow;
  private int popupWidth;

  /**
   * Builds the popup once. Measuring the inflated view yields its width, which onClick needs to
   * right-align the popup before it has ever been shown.
   */
  private void initPopupMenu() {
    View popupView = LayoutInflater.from(this).inflate(R.layout.user_place_popup, null);

    popupView.findViewById(R.id.checkbox_quit).setOnClickListener(new ClosePopupListener(this));

    popupView.findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));

    ViewUtils.measureView(popupView);

    popupWidth = popupView.getMeasuredWidth();
    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Gives the focusable, outside-touchable popup a background drawable, so that touches outside
    // it can dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
  }

  @Override public void onResume() {
    super.onResume();

    // The avatar reloads on every resume so that session changes appear; with no user, the view
    // keeps its current image.
    UserInfo userInfo = UserSession.getInstance().getUserInfo(this);
    if (userInfo != null) {
      ImageView imageView = (ImageView) findViewById(R.id.iv_user_image);
      ImageLoader.loadWithPlaceholder(imageView, userInfo.getSmallUrl(), R.drawable.ic_account);
    }

    if (!loaded) {
      // Only the first resume applies the saved advanced-search preference and starts the update
      // check.
      boolean isOpenAdvanceSearch = SettingsStore.isOpenTagFlag(this);
      if (isOpenAdvanceSearch) {
        expandPanel();
      } else {
        collapsePanel();
      }
      expanded = isOpenAdvanceSearch;
      loaded = true;
      UserSession.getInstance().checkUpdate(this, new InstallApkAction(this));
    }
  }

  @Override public void onDestroy() {
    // The popup is dismissed before teardown so that it is not left attached to a destroyed
    // window.
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    super.onDestroy();
    loaded = false;
  }

  @Override public void onClick(View v) {
    // Views held in fields are matched by reference and the rest by id; expanded is changed right
    // after each panel animation starts.
    if (v == expandButton) {

      if (!expanded) {
        expandPanel();
      } else {
        collapsePanel();
      }

      expanded = !expanded;
    } else if (v == searchButton) {
      expandPanel();

      EventTracker.trackEvent(v.getContext(), EventType.MAIN_SEARCH);

      expanded = true;
    } else if (v.getId() == R.id.collapse) {
      collapsePanel();
      expanded = false;
    } else if (v.getId() == R.id.iv_filter) {
      ActivityNavigator.openSettingsMain(this);
    } else if (v == rollerNum || v == searchText) {
      onSearchClick();
    } else if (v.getId() == R.id.iv_user_image) {
      onAvatarClick();
    } else if (v.getId() == R.id.iv_user_info) {

      int[] loc = new int[2];
      v.getLocationOnScreen(loc);
      int x = loc[0];
      int y = loc[1];

      // Puts the popup's right edge at the icon's horizontal centre and its top 10dp below the
      // icon: with the icon at x=900, 80 wide, and the popup 400 wide, x = 900 − 400 + 40 = 540.
      popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
          x - popupWidth + v.getWidth() / 2,
          v.getHeight() + y + DisplayUtils.dp2px(this, 10)
      );
    } else if (v.getId() == R.id.filter_view) {
      ViewPropertyAnimator.animate(v)
          .rotation(720.0F)
          .setDuration(1500L)
          .start();
      // The panel is closed and expanded flipped only while the panel is visible; onFilterClick
      // runs either way.
      if (contentView.getVisibility() == View.VISIBLE) {
        collapsePanel();
        expanded = !expanded;
      }
      onFilterClick();
    }
  }

  /**
   * Overridable no-op that onClick calls when the avatar is tapped.
   */
  protected void onAvatarClick() {

  }

  protected void onFilterClick() {

  }

  protected void onHeaderHidden() {

  }

  protected void onNoResult() {

  }

  /**
   * Sets the collapse label through the same font helper onCreate uses on this view.
   */
  public void showCollapsed(int num) {
    ViewUtils.setTextWithFont(resumeText, "收起  \ue676");
  }

  /**
   * Loads the roller's front and back texts and its roller count, and turns the search label into
   * a plain searching status with no background.
   */
  protected void showSearching(String front, String back, int num) {
    rollerNum.setBackText(back);
    rollerNum.setFrontText(front);
    rollerNum.setRollerCount(4);
    searchText.setText("搜索中");
    searchText.setBackground(null);
  }

  /**
   * A zero count shows a no-result message with no background; any other count shows a view-now
   * prompt on a blue background. The roller then displays num.
   */
  public void showResult(String front, int num) {
    if (num == 0) {
      searchText.setText("抱歉，没有找到相关简历");
      searchText.setBackground(null);
    } else {
      searchText.setText("立即查看");
      searchText.setBackgroundResource(R.drawable.solid_blue);
    }
    rollerNum.setFrontText(front);
    rollerNum.setBackText("位人才");
    rollerNum.setNum(num);
  }

  /**
   * Caching pager adapter. getItemAt gives null for positions it has not built, so the scroll code
   * checks for null.
   */
  class ScrollPagerAdapter extends CacheFragmentStatePagerAdapter {

    /**
     * Last shared offset, so pages created later start level with the others.
     */
    private int scrollY;

    public ScrollPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public void setScrollY(int scrollY) {
      this.scrollY = scrollY;
    }

    @Override protected Fragment createItem(int position) {
      ScrollFragment f = createFragment(position);
      f.saveScrollY(scrollY);
      return f;
    }

    @Override public int getCount() {
      return getPageCount();
    }

    @Override public CharSequence getPageTitle(int position) {
      return getTitleAt(position);
    }
  }

  /**
   * The subclass supplies each page, its title, the page count and the fragment placed in the
   * content panel.
   */
  protected abstract ScrollFragment createFragment(int position);

  protected abstract String getTitleAt(int position);

  protected abstract int getPageCount();

  public abstract Fragment createHeaderFragment();

  /**
   * Parks the panel one screen height down with its pivot at bottom-left, then hides it. With a
   * navigation bar, the height becomes screen − header − tab + navBar − statusBar, e.g. 2000 − 880
   * − 120 + 130 − 70 = 1060.
   */
  protected void initContentPosition() {
    ViewHelper.setTranslationY(contentView, DisplayUtils.getScreenHeight(this));
    ViewHelper.setPivotX(contentView, 0.0F);
    ViewHelper.setPivotY(contentView, DisplayUtils.getScreenHeight(this));
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    if (DisplayUtils.getNavigationBarHeight(this) > 0) {
      layoutParams.height = DisplayUtils.getScreenHeight(this) - headerHeight - tabHeight
          + DisplayUtils.getNavigationBarHeight(this) - DisplayUtils.getStatusBarHeight(this);
    }
    contentView.setVisibility(View.INVISIBLE);
  }

  public abstract void onSearchClick();

  /**
   * Slides the panel up to just below the banner (header − tab, e.g. 760) over 300 ms, with a
   * listener attached for the animation's events.
   */
  protected void expandPanel() {
    ViewPropertyAnimator.animate(contentView)
        .translationY(headerHeight - tabHeight)
        .setListener(new CollapseAnimatorListener(this))
        .setDuration(300L)
        .start();
  }

  /**
   * Slides the panel back down to one screen height, off the bottom of the screen.
   */
  private void collapsePanel() {
    ViewPropertyAnimator.animate(contentView)
        .translationY(DisplayUtils.getScreenHeight(this))
        .setDuration(300L)
        .setListener(new ExpandAnimatorListener(this))
        .start();
  }

  protected void onHeaderClick() {

  }


  /**
   * Scales expandButton. When rotated is false, it either animates the scale to offset over 300 ms
   * or snaps to 1, then sets rotated. While rotated is true, it sets the scale straight to offset,
   * so repeated scroll updates track the tabs directly.
   */
  final void rotateArrow(boolean isAnimation, float offset) {
    if (expandButton == null) {
      return;
    }
    if (!rotated) {
      if (isAnimation) {
        ViewPropertyAnimator.animate(this.expandButton).cancel();
        ViewPropertyAnimator.animate(this.expandButton)
            .scaleX(offset)
            .scaleY(offset)
            .setDuration(300L)
            .start();
      } else {
        ViewHelper.setScaleX(this.expandButton, 1.0F);
        ViewHelper.setScaleY(this.expandButton, 1.0F);
      }
      rotated = true;
    } else {
      ViewHelper.setScaleX(expandButton, offset);
      ViewHelper.setScaleY(expandButton, offset);
    }
  }

  /**
   * Counterpart of rotateArrow. When rotated is true, it shrinks the button to 0 (animated or
   * instant) and clears the flag; otherwise it sets the scale to offset.
   */
  void restoreArrow(boolean isAnimation, float offset) {
    if (expandButton == null) {
      return;
    }
    if (rotated) {
      if (isAnimation) {
        ViewPropertyAnimator.animate(this.expandButton).cancel();
        ViewPropertyAnimator.animate(this.expandButton)
            .scaleX(0.0F)
            .scaleY(0.0F)
            .setDuration(300L)
            .start();
      } else {
        ViewHelper.setScaleX(this.expandButton, 0.0F);
        ViewHelper.setScaleY(this.expandButton, 0.0F);
      }
      rotated = false;
    } else {
      ViewHelper.setScaleX(this.expandButton, offset);
      ViewHelper.setScaleY(this.expandButton, offset);
    }
  }

  /**
   * Changes the existing layout params in place, so the new height applies at the next layout;
   * onCreate calls it before the first layout.
   */
  protected void setHeaderHeight(View layoutHeaderBg) {
    ViewGroup.LayoutParams headerLayoutParams = layoutHeaderBg.getLayoutParams();
    headerLayoutParams.height = headerHeight;
  }

  /**
   * With the panel closed, animates the header back to its unscrolled state and the arrow to full
   * size.
   */
  public void resetScroll() {
    if (!expanded) {
      updateHeader(0, true);
      rotateArrow(true, 1f);
    }
  }

  public void onTabScrolled(int scrollY) {
    if (!expanded) {
      updateHeader(scrollY, true);
    }
  }

  float flexibleScale;

  /**
   * Positions every header piece for one scroll offset, snapping when isAnimation is false and
   * tweening over 300 ms otherwise. flexibleRange is header − action bar, e.g. 880 − 160 = 720.
   */
  void updateHeader(Integer scrollY, boolean isAnimation) {
    synchronized (scrollY) {
      int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
      float flexibleRange = headerHeight - initToolbar();
      final int minOverlayTransitionY = tabHeight - headerHeight;

      // For example, scrollY 600 gives 600 / 720 ≈ 0.83, above 0.8, so the logo, the roller and
      // the search text make way for the search button.
      float percent = scrollY.intValue() / flexibleRange;

      //头部接近收起时显示搜索按钮
      if (percent > 0.8) {
        logoView.setVisibility(View.GONE);
        rollerNum.setVisibility(View.GONE);
        searchText.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
      } else {
        logoView.setVisibility(View.VISIBLE);
        rollerNum.setVisibility(View.VISIBLE);
        searchText.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
      }

      // The logo fades in step with scroll: opaque at the top and 0.2 alpha at 80%.
      ViewHelper.setAlpha(logoView, 1 - percent);

      //标题缩放，最高 1.3f
      float scale = 1f + ScrollUtils.getFloat(
          (flexibleRange - scrollY - tabHeight) / flexibleRange,
          0, 0.3f);

      // Pivot X is set for the layout direction before scaling, so the title grows from its start
      // edge.
      resetTitleLayout(titleView2);

      // The title scales from its top by 1 + clamp((720 − scrollY − 120) / 720, 0, 0.3): 1.3 at
      // scrollY 0, falling to 1.0 at scrollY 600.
      ViewHelper.setPivotY(titleView2, 0);
      ViewHelper.setScaleX(titleView2, scale);
      ViewHelper.setScaleY(titleView2, scale);

      // The title moves up one pixel per scrolled pixel from header − tab − action bar, e.g. 880 −
      // 120 − 160 = 600 at the top.
      int baseTranslationY = headerHeight - tabHeight - initToolbar();
      int titleTranslationY = baseTranslationY - scrollY;

      ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0);

      // Background and logo move at half speed, kept between tab − header (e.g. −760) and 0.
      float imgBgTranslationY =
          ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0);

      // The roller also moves at half speed from its onCreate position: 300 − 400 / 2 = 100 at
      // scrollY 400.
      float rollerNumTop = (headerHeight - initToolbar() - this.tabHeight) / 2 - scrollY / 2;

      if (!isAnimation) {
        ViewHelper.setTranslationY(titleView2, titleTranslationY);
        ViewHelper.setTranslationY(imageBgView, imgBgTranslationY);
        ViewHelper.setTranslationY(rollerNum, rollerNumTop);
        ViewHelper.setTranslationY(searchText, rollerNumTop + rollerNum.getMeasuredHeight());
        ViewHelper.setTranslationY(logoView, imgBgTranslationY);
      } else {
        ViewPropertyAnimator.animate(titleView2)
            .translationY(titleTranslationY)
            .setDuration(300L).start();

        ViewPropertyAnimator.animate(imageBgView)
            .translationY(imgBgTranslationY)
            .setDuration(300L).start();

        ViewPropertyAnimator.animate(rollerNum)
            .translationY(rollerNumTop)
            .setDuration(300L).start();

        ViewPropertyAnimator.animate(searchText)
            .translationY(rollerNumTop + rollerNum.getMeasuredHeight())
            .setDuration(300L).start();

        ViewPropertyAnimator.animate(logoView)
            .translationY(imgBgTranslationY)
            .setDuration(300L).start();
      }

      // The title and background are hidden once the title has moved at least the header minus the
      // tab strip height.
      if (Math.abs(titleTranslationY) < headerHeight - tabStrip.getHeight()) {
        titleView2.setVisibility(View.VISIBLE);
        imageBgView.setVisibility(View.VISIBLE);
      } else {
        titleView2.setVisibility(View.GONE);
        imageBgView.setVisibility(View.GONE);
      }

      // Cancels any running tab animation, so that a new target does not race an older one.
      ViewPropertyAnimator.animate(tabStrip).cancel();

      // The tabs rest at header − tab and rise until pinned at 0: scrollY 300 gives 760 − 300 =
      // 460, and scrollY 900 gives 0.
      float tabsTranslationY = ScrollUtils.getFloat(
          -scrollY + headerHeight - this.tabHeight, 0, headerHeight - this.tabHeight);

      if (isAnimation) {
        ViewPropertyAnimator.animate(tabStrip)
            .translationY(tabsTranslationY).setDuration(300L)
            .start();
      } else {
        ViewHelper.setTranslationY(tabStrip, tabsTranslationY);
      }

      // The arrow scale is the tab position as a fraction, e.g. 460 / 760 ≈ 0.6. With the panel
      // closed rotateArrow runs; with it open, restoreArrow runs only while the tabs are above
      // their rest position.
      if (ViewHelper.getTranslationY(tabStrip) < headerHeight - this.tabHeight
          && expanded) {
        restoreArrow(isAnimation, tabsTranslationY / (headerHeight - this.tabHeight));
      } else if (!expanded) {
        rotateArrow(isAnimation, tabsTranslationY / (headerHeight - this.tabHeight));
      }

      // The button is pinned to the right edge less the horizontal margin and centred vertically
      // on the tab strip's top edge.
      ViewHelper.setTranslationX(expandButton, DisplayUtils.getScreenWidth(this) - expandButton.getMeasuredWidth()
          - getResources().getDimension(R.dimen.activity_horizontal_margin));

      ViewHelper.setTranslationY(expandButton, tabsTranslationY - expandButton.getHeight() / 2);
    }
  }

  /**
   * Layout direction is queried only on API 17 and up, where getLayoutDirection exists. In RTL,
   * the pivot moves to the content width so scaling anchors at the right.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) private void resetTitleLayout(View layoutHeaderBg) {
    TextView mTitleView =
        (TextView) layoutHeaderBg.findViewById(android.support.coreui.R.id.title);
    Configuration configuration1 = getResources().getConfiguration();
    if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
        && configuration1.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
      ViewHelper.setPivotX(mTitleView, findViewById(android.R.id.content).getWidth());
    } else {
      ViewHelper.setPivotX(mTitleView, 0);
    }
  }

  /**
   * Only scrolls from the current page's own scrollable move the header; a missing page or
   * scrollable, or any other source, returns with no effect.
   */
  @Override public void onScrollChanged(int scrollY, Scrollable scrollable) {
    ScrollFragment fragment = (ScrollFragment) pagerAdapter.getItemAt(viewPager.getCurrentItem());
    if (fragment == null) {
      return;
    }

    // Passes the page header − tab strip height − current tab translation, e.g. 880 − 120 − 460 =
    // 300.
    fragment.setTabHeight((int) (headerHeight - tabStrip.getHeight() - ViewHelper.getTranslationY(tabStrip )));
    Scrollable currentScrollable = fragment.createEventListener();
    if (currentScrollable == null) {
      return;
    }
    if (currentScrollable == scrollable) {

      // Clamped so the header stops once the tabs are pinned: any offset past header − tab (760)
      // counts as 760.
      scrollY = Math.min(scrollY, headerHeight - tabHeight);

      updateHeader(scrollY, false);

      propagateScroll(scrollY);
    }
  }

  /**
   * Stores the offset for pages built later, then moves each other built page that has a view to
   * the same offset, so switching tabs shows a matching header.
   */
  private void propagateScroll(int scrollY) {
    pagerAdapter.setScrollY(scrollY);
    for (int i = 0; i < pagerAdapter.getCount(); ++i) {
      if (i == viewPager.getCurrentItem()) {
        continue;
      }

      ScrollFragment f = (ScrollFragment) pagerAdapter.getItemAt(i);
      if (f == null) {
        continue;
      }

      View view = f.getView();
      if (view == null) {
        continue;
      }

      f.restoreScrollPosition(scrollY, headerHeight);

      f.notifyScrollChanged(scrollY);
    }
  }

  /**
   * Returns the onHidden result of the page at the given position.
   */
  public boolean isItemAtTop(int posi) {
    ScrollFragment itemAt = (ScrollFragment) pagerAdapter.getItemAt(posi);
    return itemAt.onHidden();
  }

  /**
   * Page currently shown, or null if the adapter has not built it.
   */
  ScrollFragment currentFragment() {
    return (ScrollFragment) pagerAdapter.getItemAt(viewPager.getCurrentItem());
  }
}
