/*
 * Plain public holder for a menu entry's id, group id and body object.
 */
package cn.sharesdk.demo.widget;

public final class SlidingMenuItem {
    public int id;
    public int group;
    public Object body;
}
