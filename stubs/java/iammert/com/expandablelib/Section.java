package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the expandable layout library, written for this project from its callers. One
 * parent row and its child rows.
 */
public class Section<P, C> {

    public P parent;
    public List<C> children = new ArrayList<>();
    public boolean expanded;

    public Section() {
    }
}
