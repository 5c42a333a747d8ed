/*
 * Load callback whose refresh reloads the person detail through PersonDetailPageView.loadDetail,
 * using the page's own activity.
 */
package unnamed;

import cn.zhui.client2349120.view.PersonDetailPageView;

public final class PersonDetailLoader implements LoadCallback {
    private PersonDetailPageView view;

    public PersonDetailLoader(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        PersonDetailPageView.loadDetail(this.view, PersonDetailPageView.getActivity(this.view));
    }
}
