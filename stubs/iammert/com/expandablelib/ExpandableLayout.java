/*
 * Each section becomes a vertical block whose first view is the header. The header's own click
 * listener holds the expanded flag: it inflates the child rows on expand and removes all but the
 * header on collapse.
 */
package iammert.com.expandablelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ExpandableLayout library, which no reachable registry serves. Each added
 * section shows a header inflated from the parentLayout attribute; a tap on it adds one row per
 * child, inflated from childLayout, under the header, or takes them away again, and renders the
 * header anew with its state.
 */
public class ExpandableLayout extends LinearLayout {

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private final int parentLayout;
    private final int childLayout;
    private Renderer renderer;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        parentLayout = a.getResourceId(R.styleable.ExpandableLayout_parentLayout, 0);
        childLayout = a.getResourceId(R.styleable.ExpandableLayout_childLayout, 0);
        a.recycle();
    }

    public <P, C> void setRenderer(Renderer<P, C> renderer) {
        this.renderer = renderer;
    }

    public <P, C> void addSection(final Section<P, C> section) {
        final int parentPosition = getChildCount();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(VERTICAL);
        final View header = inflater.inflate(parentLayout, block, false);
        renderer.renderParent(header, section.parent, false, parentPosition);
        header.setOnClickListener(new OnClickListener() {
            boolean expanded;

            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded) {
                    for (int i = 0; i < section.children.size(); i++) {
                        View row = inflater.inflate(childLayout, block, false);
                        renderer.renderChild(row, section.children.get(i), parentPosition, i);
                        block.addView(row);
                    }
                } else {
                    block.removeViews(1, block.getChildCount() - 1);
                }
                renderer.renderParent(header, section.parent, expanded, parentPosition);
            }
        });
        block.addView(header);
        addView(block);
    }
}
