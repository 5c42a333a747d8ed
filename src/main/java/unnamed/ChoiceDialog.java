/*
 * Bundles a content group or a content item with a fromChoice flag into a serializable value, and
 * supplies the actions that the chooser lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The group or item whose actions the user chose from; travels with the action as "InnerItem". */
public final class ChoiceDialog implements Serializable {
    private static final long serialVersionUID = 1L;

    final boolean fromChoice;
    final ContentGroup group;
    final ContentItem item;

    public ChoiceDialog(boolean fromChoice, ContentGroup group, ContentItem item) {
        this.fromChoice = fromChoice;
        this.group = group;
        this.item = item;
    }

    /** The actions to choose from: the group's, else the item's. */
    public ArrayList<ActionItem> getActions() {
        // The group wins when both are set. When neither is set, a new empty list comes back.
        return group != null ? group.actions : item != null ? item.actions : new ArrayList<ActionItem>();
    }
}
