// One page of the club's banner row: the banner's picture, title and subtitle; a tap follows the
// banner (BannerClickListener).
package app.club.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import app.club.model.BannerEntity;
import app.club.presenter.ClubPresenter;
import app.di.component.ActivityComponent;
import app.di.providers.scope.AppComponent;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Acts as its own presenter's view: the presenter holds the banner, the analytics tracker and the
 * navigator, and the fragment's callbacks read the banner back through getItem.
 */
public class BannerPageFragment extends Fragment implements ClubPresenter.ClubView {

    /** The banner (a BannerEntity as JSON). */
    public static final String ARG_BANNER = "arg_banner";

    public ClubPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = ViewUtils.getAppComponent();
        presenter = new ClubPresenter();
        presenter.view = this;
        // The banner arrives as JSON under ARG_BANNER; requireArguments throws when the fragment
        // was made without arguments. The parse has to happen here, before onViewCreated reads
        // presenter.item.
        presenter.item = new Gson().fromJson(requireArguments().getString(ARG_BANNER), BannerEntity.class);
        presenter.analyticsInteractor = appComponent.analyticsInteractor();
        // The navigator is built for the hosting activity from the app component and its user
        // details; showLoginPrompt and showBannerImage both go through it.
        presenter.navigator = ActivityComponent.createNavigator(requireActivity(), appComponent, appComponent.userDetails());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_banner_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has already run, so presenter.item is set, and the view now exists for setTitle
        // and showSubtitle, which use requireView.
        BannerEntity banner = getItem();
        setTitle(banner.title);
        showSubtitle(banner.subtitle);
        // An empty image URL skips loading, leaving the image view as the layout draws it.
        if (!banner.imageUrl.isEmpty()) {
            ViewUtils.getAppComponent().imageLoader().loadUrl(banner.imageUrl).centerCrop()
                    .into((ImageView) view.findViewById(ViewIds.banner_img));
        }
        // The whole page is the tap target, and the listener is given the fragment itself.
        view.setOnClickListener(new BannerClickListener(this));
    }

    @Override
    public BannerEntity getItem() {
        return presenter.item;
    }

    /** Banners of this kind invite a guest to log in. */
    @Override
    public void showLoginPrompt() {
        presenter.navigator.openAccess(null, false);
    }

    @Override
    public void showLoading() {
        // requireView throws outside the window between onCreateView and onDestroyView, and so
        // does hideLoading.
        requireView().findViewById(R.id.banner_progress).setVisibility(View.VISIBLE);
    }

    /** Follows the banner's link, in the app's web page screen. */
    @Override
    public void showBannerImage(String imageUrl) {
        // The URL passed in opens as a web page titled with the banner's title.
        presenter.navigator.openWebPage(imageUrl, presenter.item.title);
    }

    @Override
    public void hideLoading() {
        requireView().findViewById(R.id.banner_progress).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        ((TextView) requireView().findViewById(ViewIds.banner_title)).setText(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        TextView view = requireView().findViewById(R.id.banner_subtitle);
        view.setText(subtitle);
        // An empty subtitle hides the line, so a banner with only a title gets no blank row: ""
        // gives GONE, "Open today" gives VISIBLE.
        view.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets only the subtitle's text, not its visibility, so the error shows only if showSubtitle
     * left the line visible.
     */
    @Override
    public void showError() {
        ((TextView) requireView().findViewById(R.id.banner_subtitle)).setText(R.string.home_banner_error);
    }

    @Override
    public void showEmptyState() {
        // Hides the page's root view but keeps it in place in the banner row.
        requireView().setVisibility(View.GONE);
    }
}
