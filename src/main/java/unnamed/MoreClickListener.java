/*
 * Click handler tied to one person-detail section: it hands that section's moreAction to
 * ActionDispatcher, with the binder's activity and a null third argument.
 */
package unnamed;

import android.view.View;

/** "More" under the person page's entries runs the section's more action. */
final class MoreClickListener implements View.OnClickListener {
    private final PersonDetailBinder binder;
    private final SectionInfo section;

    MoreClickListener(PersonDetailBinder binder, SectionInfo section) {
        this.binder = binder;
        this.section = section;
    }

    public void onClick(View v) {
        ActionDispatcher.runAction(binder.activity, section.moreAction, null);
    }
}
