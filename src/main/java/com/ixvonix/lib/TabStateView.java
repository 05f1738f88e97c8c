package com.ixvonix.lib;

/**
 * A tab label that draws its own indicator; told after its selected state changes.
 */
public interface TabStateView {

    boolean isSelected();

    void onTabSelected();

    void onTabUnselected();
}
