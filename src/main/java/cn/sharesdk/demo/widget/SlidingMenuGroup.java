/*
 * Keeps an ordered list of menu items under one group id. Adding an item sets its group to this
 * group's id, and an item whose id is already present replaces the old one in place.
 */
package cn.sharesdk.demo.widget;

import java.util.ArrayList;

final class SlidingMenuGroup {
    int groupId;
    String groupName;
    private ArrayList<SlidingMenuItem> items = new ArrayList<>();

    int getCount() {
        return items == null ? 0 : items.size();
    }

    SlidingMenuItem findItem(int id) {
        if (items != null) {
            for (SlidingMenuItem item : items) {
                if (item == null) {
                    continue;
                }
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    void addItem(SlidingMenuItem item) {
        if (item != null) {
            SlidingMenuItem found = findItem(item.id);
            item.group = groupId;
            if (found == null) {
                items.add(item);
            } else {
                // Putting the new item at the old index keeps its position; for example, ids 1,2,3
                // plus a new id 2 give 1, new 2, 3.
                int index = items.indexOf(found);
                items.remove(index);
                items.add(index, item);
            }
        }
    }

    /**
     * The index is not checked here, so ArrayList throws IndexOutOfBoundsException when it is out
     * of range.
     */
    SlidingMenuItem getItem(int index) {
        return items.get(index);
    }
}
