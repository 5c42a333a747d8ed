package unnamed;

import cn.zhui.client2349120.view.PersonDetailPageView;

/**
 * Redraws the person page from data already loaded, with no new fetch.
 */
public final class PersonDetailRefresher implements RefreshCallback {
    private PersonDetailPageView view;

    public PersonDetailRefresher(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void refresh() {
        PersonDetailPageView.getActivity(this.view).showPage(PersonDetailPageView.getPageData(this.view));
    }
}
