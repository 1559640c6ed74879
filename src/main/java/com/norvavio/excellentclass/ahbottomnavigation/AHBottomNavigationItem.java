package com.norvavio.excellentclass.ahbottomnavigation;

/**
 * One tab of AHBottomNavigation: its title and its icons when unselected and selected.
 */
public class AHBottomNavigationItem {

    /**
     * What the tab stands for; set by the host.
     */
    public int type;

    final String title;
    final int iconUnselected;
    final int iconSelected;

    public AHBottomNavigationItem(String title, int iconUnselected, int iconSelected) {
        this.title = title;
        this.iconUnselected = iconUnselected;
        this.iconSelected = iconSelected;
    }
}
