/*
 * One header model plus the models of its child rows.
 */
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ExpandableLayout library's Section, which no reachable registry serves: one
 * header model and the models of its child rows.
 */
public class Section<P, C> {
    public P parent;
    public List<C> children = new ArrayList<>();
}
