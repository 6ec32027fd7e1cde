/*
 * Shows a paging carousel: one full-screen image per drawable stacked in a holder, one dot per
 * image, and a ViewPager of text pages built from the matching titles and subtitles. onViewCreated
 * builds the images, dots, adapter, page transformer and listener. As the pager scrolls,
 * PageChangeListener records the left-hand page in currentPosition and hides other images, while
 * CarouselPageTransformer cross-fades the next image and slides the filled dot. A five-second
 * main-thread timer is armed on resume and re-armed on every page selection, and it moves the
 * pager back and forth; onPause cancels it.
 */
package carousel.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.component.ConverterProvider;
import app.util.CommonUtils;
import app.format.DpConverter;
import app.ui.extensions.ViewUtils;
import app.ui.listeners.BottomMarginInsetsListener;
import app.di.providers.FragmentHost;
import app.di.providers.FragmentHostActivityFactory;
import app.di.providers.FragmentLifecycleFactory;
import app.res.color.ViewIds;
import app.res.color.LayoutRes;
import app.di.providers.scope.AppComponent;

import kotlin.Unit;

import dagger.internal.Preconditions;

/**
 * Subclasses fill drawables, titles and subtitles before the view is created. titles and subtitles
 * need at least as many entries as drawables, because the adapter's count comes from the images
 * and getItem reads both lists at that index.
 */
public abstract class CarouselFragment extends Fragment {
    public List<? extends Drawable> drawables;
    public List<String> titles;
    public List<String> subtitles;
    /**
     * Direction of auto-scroll: true steps back one page and false steps forward. AutoScrollAction
     * flips it at the first and last page.
     */
    public boolean reversing;
    /**
     * When true, page 0 uses TextPageFragment's big layout.
     */
    public boolean firstPageBig;
    /**
     * Set in onCreate; positionIndicator throws if it is still null.
     */
    public DpConverter dimensionConverter;

    public CarouselPagerAdapter pagerAdapter;
    /**
     * Spacing in dp between neighbouring dot centres, converted to pixels on every
     * positionIndicator call.
     */
    public final float indicatorSizeDp;
    /**
     * Holds the pending auto-scroll timer so that onPause and page selection can cancel it.
     */
    public final rx.subscriptions.CompositeSubscription disposables ;
    /**
     * Index of the page at the left edge of the pager during a scroll. PageChangeListener writes
     * it, and the transformer and auto-scroll read it.
     */
    public int currentPosition;
    /**
     * Parallel with indicatorViews: index i holds the background image of page i, and the other
     * list holds the i-th dot.
     */
    public List<View> imageViews ;
    public List<View> indicatorViews ;
    /**
     * When false, scheduleAutoScroll arms nothing, so the carousel moves only by swiping.
     */
    public boolean autoScroll ;
    
    public CarouselFragment () {
        this.imageViews = new ArrayList<>() ;
        this.indicatorViews = new ArrayList<>() ;
        this.indicatorSizeDp = 17.5f;
        this.disposables = new rx.subscriptions.CompositeSubscription();
        this.autoScroll = true ;
        this.titles = new ArrayList();
        this.subtitles = new ArrayList();
        this.drawables = new ArrayList();
        this.firstPageBig = true ;
    }
    
    /**
     * Fetches the dimension converter from the application component. A component that does not
     * implement ConverterProvider throws ClassCastException here, and a null converter fails here
     * rather than later in positionIndicator.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = ViewUtils.getApplicationComponent();
        FragmentHost fragmentHost = new FragmentHost(this ) ;
        Preconditions.checkBuilderRequirement(fragmentHost, FragmentHost.class);
        Preconditions.checkBuilderRequirement(component, AppComponent.class);
        dagger.internal.DoubleCheck.provider(new FragmentLifecycleFactory(fragmentHost));
        dagger.internal.DoubleCheck.provider(new FragmentHostActivityFactory(fragmentHost));
        DpConverter converter = ((ConverterProvider) component).dimensionConverter();
        Preconditions.checkNotNull(converter, "Cannot return null from a non-@Nullable component method");
        this.dimensionConverter = converter;
    }
      
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(LayoutRes.fragment_carousel, container, false);
    }
    
    /**
     * Cancels any pending auto-scroll so no page change fires while paused; onResume arms a fresh
     * timer.
     */
    public void onPause() {
        super.onPause();
        this.disposables.clear();
    }
    
    public void onResume() {
        super.onResume();
        this.scheduleAutoScroll();
    }
     
     
    /**
     * Both lists are cleared first because the view can be recreated for the same fragment
     * instance. Without this, old views would stay in the lists and the page count would grow.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.imageViews.clear();
        this.indicatorViews.clear();
        Iterator<? extends Drawable> use = this.drawables.iterator();
        int i = 0;
        boolean isFirst = true;
        while (use.hasNext()) {
            Drawable drawable = use.next();
            FragmentActivity activity = this.getActivity();
            ImageView imageView = new ImageView( activity );
            // Images start invisible; the transformer and PageChangeListener set their alpha as
            // pages scroll.
            imageView.setAlpha(0.0f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            imageView.setImageDrawable(drawable);
            
            FragmentActivity activity1 = this.getActivity();
            ImageView indicatorView = new ImageView(  activity1 );
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            indicatorView.setLayoutParams(params);
            int indicatorDrawableRes = app.res.color.Drawables.empty_indicator;
            // Only the first dot is filled. The transformer later moves this same view from slot
            // to slot instead of swapping drawables.
            if (isFirst) {
                indicatorDrawableRes = app.res.color.Drawables.filled_indicator;
            }
            Context context = this.getContext();
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            indicatorView.setImageDrawable( ContextCompat.getDrawable(context, indicatorDrawableRes) );

            isFirst = false;
            this.imageViews.add(imageView);
            this.indicatorViews.add(indicatorView);
            ((RelativeLayout) this._$_findCachedViewById(ViewIds.images_holder)).addView(imageView);
            ((RelativeLayout) this._$_findCachedViewById(ViewIds.indicator_holder)).addView(indicatorView);
        }
          // An offset of 1.0 cancels the fixed one-dot shift in positionIndicator, so dot i sits
          // at slot i of a row centred on the holder.
          int length = this.indicatorViews.size();
          while (i < length) {
              this.positionIndicator(this.indicatorViews.get(i), i, 1.0f);
              i++;
          }
          FragmentActivity activity2 = this.getActivity();
          if (activity2 == null) {
              kotlin.jvm.internal.Intrinsics.throwNpe();
              throw null;
          }
          kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
          // The child fragment manager ties the text pages to this fragment's lifecycle.
          FragmentManager fragmentManager = this.getChildFragmentManager();
          kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
          CarouselPagerAdapter carouselPagerAdapter = new CarouselPagerAdapter(fragmentManager);
          this.pagerAdapter = carouselPagerAdapter;
          DisableableViewPager disableableViewPager = (DisableableViewPager) this._$_findCachedViewById(ViewIds.pager);
          kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(disableableViewPager, "pager");
          if (carouselPagerAdapter != null) {
              disableableViewPager.setAdapter(carouselPagerAdapter);
              ((DisableableViewPager) this._$_findCachedViewById(ViewIds.pager)).setPageTransformer(true, new CarouselPageTransformer());
              ((DisableableViewPager) this._$_findCachedViewById(ViewIds.pager)).addOnPageChangeListener(new PageChangeListener(this));
              // Swap the pager's private scroller for one with a fixed 300 ms duration.
              try {
                  // If the private field is missing or inaccessible, the exception is swallowed
                  // below and the pager keeps its own scroller and durations.
                  Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                  kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(declaredField, "ViewPager::class.java.ge\u2026eclaredField(\"mScroller\")");
                  declaredField.setAccessible(true);
                  DisableableViewPager pager = (DisableableViewPager) this._$_findCachedViewById(ViewIds.pager);
                  Context context2 = pager.getContext();
                  kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context2, "pager.getContext()");
                  DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                  FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(context2, decelerateInterpolator, 300);
                  declaredField.set((DisableableViewPager) this._$_findCachedViewById(ViewIds.pager), fixedDurationScroller);
              } catch (Exception unused) {
              }
              // The dot row and the pager each get their own insets listener, so each responds to
              // window insets separately.
              RelativeLayout indicator_holder = (RelativeLayout) this._$_findCachedViewById(ViewIds.indicator_holder);
              kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(indicator_holder, "indicator_holder");
              kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(indicator_holder, "$this$addTappableBottomMargin");
              indicator_holder.setOnApplyWindowInsetsListener(new BottomMarginInsetsListener(indicator_holder));
              DisableableViewPager pager2 = (DisableableViewPager) this._$_findCachedViewById(ViewIds.pager);
              kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(pager2, "pager");
              kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(pager2, "$this$addTappableBottomMargin");
              pager2.setOnApplyWindowInsetsListener(new BottomMarginInsetsListener(pager2));
              return;
          }
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
          throw null;
      }
    /**
     * Sets a dot's horizontal offset from the centre of its holder as (position - offset - n/2 +
     * 1.5) times the dot spacing. With n = 3 and a spacing of 35 px, offset 1 puts position 0 at
     * -35, position 1 at 0 and position 2 at 35, a row centred on zero. Lowering offset toward 0
     * slides the dot one spacing to the right.
     */
    public final void positionIndicator( final View indicator, final int position, final float offset) {
    DpConverter dpConverter = this.dimensionConverter;
    if (dpConverter == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        throw null;
    } else {
        float indicatorSizePx = dpConverter.dpToPx(this.indicatorSizeDp);
        indicator.setTranslationX(((float) position) * indicatorSizePx - offset * indicatorSizePx - ((float) this.indicatorViews.size()) * 0.5f * indicatorSizePx + 0.5f * indicatorSizePx + indicatorSizePx);
    }
}
    
    /**
     * Arms a one-shot five-second timer on the main thread that runs AutoScrollAction. Page
     * selection clears the subscription and calls this again, so every automatic or manual page
     * change restarts the five seconds and keeps the chain going.
     */
    public final void scheduleAutoScroll() {
        if (this.autoScroll) {
            rx.Observable<Long> b = rx.Observable.timer(5L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(b, "Observable\n             \u2026dSchedulers.mainThread())");
            rx.Subscription subscription = ViewUtils.subscribe(b, new AutoScrollAction());
            this.disposables.add(subscription);
        }
    }
    
  /**
   * Looks up a view of the carousel's layout and caches it until the view is destroyed. Private, so
   * that a Kotlin subclass's own generated view cache doesn't override it.
   */
  private View _$_findCachedViewById(int id) {
      // A null entry is looked up again on the next call, as long as a view exists.
      View view = this.cachedViews.get(id);
      if (view == null && getView() != null) {
          view = getView().findViewById(id);
          this.cachedViews.put(id, view);
      }
      return view;
  }

  /**
   * Cleared in onDestroyView so views from a destroyed layout are never returned after the view is
   * recreated.
   */
  private final java.util.HashMap<Integer, View> cachedViews = new java.util.HashMap<>();
    
      @Override
      public void onDestroyView() {
          super.onDestroyView();
          this._$_clearFindViewByIdCache();
         
      }
      
      private void _$_clearFindViewByIdCache() {
          this.cachedViews.clear();
      }
      
     
     /**
      * Makes the incoming page fade in place over the current one instead of sliding in, and moves
      * the background images and dots in step with it.
      */
     public final class CarouselPageTransformer implements ViewPager.PageTransformer {
    @Override 
    public void transformPage( View view,  float offset) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        int width = view.getWidth();
        // Pages fully off screen are hidden, while the current background image stays fully
        // opaque.
        if (offset < -1) {
            view.setAlpha(0.0f);
            CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
        } else if (offset <= 0) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
        } else if (offset <= 1) {
            view.setAlpha(1 - offset);
            CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition + 1).setAlpha(1 - offset);
            // The filled dot 0 slides from slot currentPosition toward currentPosition + 1. The
            // dot at currentPosition + 1 is computed from currentPosition - 1 with -offset, so it
            // moves the other way into the vacated slot, reaching it at offset 0.
            CarouselFragment.this.positionIndicator( CarouselFragment.this.indicatorViews.get(0), CarouselFragment.this.currentPosition,  offset);
            CarouselFragment.this.positionIndicator( CarouselFragment.this.indicatorViews.get(CarouselFragment.this.currentPosition + 1), CarouselFragment.this.currentPosition - 1, -offset);
            view.setTranslationX(((float) width) * (-offset));
        } else {
            view.setAlpha(0.0f);
            CarouselFragment.this.imageViews.get(CarouselFragment.this.currentPosition).setAlpha(1.0f);
        }
    }
}
 
     
     /**
      * Creates one TextPageFragment per image. FragmentStatePagerAdapter keeps only nearby page
      * fragments alive and saves the rest as state.
      */
     public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
    public CarouselPagerAdapter( FragmentManager fragmentManager) {
        super(fragmentManager);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(fragmentManager, "fm");
    }

    @Override 
    public Fragment getItem(int i) {
        TextPageFragment page = new TextPageFragment();
        // Only index 0 can use the big layout, and only when firstPageBig is set.
        page.bigLayout = i == 0 && CarouselFragment.this.firstPageBig;
        page.title = CarouselFragment.this.titles.get(i);
        page.subtitle = CarouselFragment.this.subtitles.get(i);
        return page;
    }

    @Override 
    public int getCount() {
        // The count follows the images, not the title lists, so it is 0 until onViewCreated has
        // run for the current view.
        return CarouselFragment.this.imageViews.size();
    }

    @Override 
    public void restoreState( Parcelable parcelable, ClassLoader classLoader) {
        try {
            // A failed restore of saved page state is logged, with a fallback text when the
            // exception has no message, and otherwise ignored so the fragment keeps going.
            super.restoreState(parcelable, classLoader);
        } catch (Exception e) {
             String message = e.getMessage();
             CommonUtils.logDebug("CustomFragmentStatePagerAdapter " + (message != null ? message : "restoreState failed"));
         }
     }

}
      
     
     /**
      * Steps back and forth: at or past the last index it turns backward, at 0 it turns forward,
      * and otherwise it keeps its direction. With three pages the pager visits 0, 1, 2, 1, 0, 1
      * and so on.
      */
     private final class AutoScrollAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    
    public AutoScrollAction() {
        super(0);
    }
    
    @Override
    public Unit invoke() {
        if (CarouselFragment.this.currentPosition >= CarouselFragment.this.imageViews.size() - 1) {
            CarouselFragment.this.reversing = true;
        } else if (CarouselFragment.this.currentPosition == 0) {
            CarouselFragment.this.reversing = false;
        }
        DisableableViewPager disableableViewPager = (DisableableViewPager) CarouselFragment.this._$_findCachedViewById(ViewIds.pager);
        boolean isReversing = CarouselFragment.this.reversing;
        int currentItem = CarouselFragment.this.currentPosition;
        // The scroll is smooth, so it uses the 300 ms scroller when that was installed, and the
        // resulting onPageSelected re-arms the timer.
        disableableViewPager.setCurrentItem(isReversing ? currentItem - 1 : currentItem + 1, true );
        return Unit.INSTANCE;
    }
    
}
     
     
     
}
