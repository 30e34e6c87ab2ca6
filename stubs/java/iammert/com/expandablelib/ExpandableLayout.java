package iammert.com.expandablelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the expandable layout library, written for this project from its callers. Each
 * added section is one parent row (app:parentLayout) followed by one row per child
 * (app:childLayout), all rendered at once; tapping the parent row shows or hides its child rows,
 * which stay in the layout.
 */
public class ExpandableLayout extends LinearLayout {

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private int parentLayout;
    private int childLayout;
    private Renderer renderer;
    private int sectionCount;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout, defStyleAttr, 0);
        parentLayout = a.getResourceId(R.styleable.ExpandableLayout_parentLayout, 0);
        childLayout = a.getResourceId(R.styleable.ExpandableLayout_childLayout, 0);
        a.recycle();
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    @SuppressWarnings("unchecked")
    public void addSection(final Section section) {
        final int parentPosition = sectionCount++;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View parentView = inflater.inflate(parentLayout, this, false);
        if (renderer != null) {
            renderer.renderParent(parentView, section.parent, section.expanded, parentPosition);
        }
        addView(parentView);

        final List<View> childViews = new ArrayList<>();
        for (int i = 0; i < section.children.size(); i++) {
            View childView = inflater.inflate(childLayout, this, false);
            if (renderer != null) {
                renderer.renderChild(childView, section.children.get(i), parentPosition, i);
            }
            childView.setVisibility(section.expanded ? VISIBLE : GONE);
            addView(childView);
            childViews.add(childView);
        }

        // A tap only flips the section and rerenders its parent row; this stub has no expand or
        // collapse listeners, which the library lets callers set.
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                for (View childView : childViews) {
                    childView.setVisibility(section.expanded ? VISIBLE : GONE);
                }
                if (renderer != null) {
                    renderer.renderParent(parentView, section.parent, section.expanded, parentPosition);
                }
            }
        });
    }
}
