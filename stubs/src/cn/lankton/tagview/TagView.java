// Stand-in for the lankton TagView library, which no registry serves: shows the tags a TagProvider
// makes, in rows that wrap like FlowLayout.
package cn.lankton.tagview;

import android.content.Context;
import android.util.AttributeSet;

import cn.lankton.flowlayout.FlowLayout;

public class TagView extends FlowLayout {
    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the shown tags with one per item of the provider. */
    public <T> void setTagProvider(TagProvider<T> provider) {
        removeAllViews();
        for (int i = 0; i < provider.getTagCount(); i++) {
            addView(provider.onCreateTag(this, provider.getData(i), i));
        }
    }

    public abstract static class TagProvider<T> {
        public abstract int getTagCount();

        protected abstract Tag onCreateTag(TagView parent, T data, int index);

        public abstract T getData(int index);
    }
}
