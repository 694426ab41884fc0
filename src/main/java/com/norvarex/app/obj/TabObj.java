/*
 * Record of a tab id, a title and an icon id, all set in one constructor call.
 */
package com.norvarex.app.obj;

public class TabObj {
    public int idTab;
    public String titleTab;
    public int idIcon;

    public TabObj(int idTab, String titleTab, int idIcon) {
        this.idTab = idTab;
        this.titleTab = titleTab;
        this.idIcon = idIcon;
    }
}
