/*
 * Draws each resume tag as a row with a glyph and its key, and routes the row's three click
 * targets to the item click, delete and rename actions. Rename and delete come from the host's
 * controller, fetched once in attachPresenter. Each target finds its tag through the view tag set
 * when the row is bound. filterTags is the hook through which a subclass can narrow what is shown.
 */
package com.ellevex.app.ui.resumetag;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.ViewUtils;
import com.ellevex.domain.model.ResumeTag;

import java.util.Collection;
import java.util.List;

public class TagListWrapperDelegate extends SimpleListDelegate {

    @Override
    protected Collection toDataCollection(Object data) {
        // The data must be a List of ResumeTag, or the cast fails. The collection returned by
        // filterTags is what gets shown.
        List dataList = (List) data;
        return filterTags(dataList);
    }

    protected Collection<ResumeTag> filterTags(List<ResumeTag> resumeTags) {
        return resumeTags;
    }

    private TagActionListener presenter2;

    @Override
    public void attachPresenter(DelegateHost presenter) {
        super.attachPresenter(presenter);
        // The controller comes from createController and is cast to TagActionListener; a host
        // whose controller is any other type makes this cast throw.
        presenter2 = (TagActionListener) presenter.createController();
    }

    @Override
    protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType, SimpleRecyclerAdapter.OnItemEventListener presenter) {
        return new TagItemViewHolder(parent, presenter);
    }

    class TagItemViewHolder extends ClickableViewHolder<ResumeTag> {

        public TagItemViewHolder(ViewGroup parent, SimpleRecyclerAdapter.OnItemEventListener<ResumeTag> responsor) {
            super(parent, R.layout.tag_item, null, responsor);
            setClickListeners(R.id.click_area, R.id.resume_option1, R.id.resume_option2);
        }

        @Override
        protected void bindItem(final ResumeTag item) {

            TextView title = (TextView) findView(R.id.content);
            // A grey private-use character, four non-breaking spaces, then the key, all rendered
            // from HTML.
            String str = "<font color=#999999>\ue6ca</font>&nbsp;&nbsp;&nbsp;&nbsp;" + item.getKey();
            ViewUtils.setTextWithFont(title, Html.fromHtml(str));


            // Every target gets the bound item, because onClick reads the tag from the clicked
            // view instead of using a position.
            ViewUtils.findView(itemView, R.id.click_area).setTag(item);
            ViewUtils.findView(itemView, R.id.resume_option1).setTag(item);
            ViewUtils.findView(itemView, R.id.resume_option2).setTag(item);


        }

        @Override
        public void onClick(View v) {

            final int id = v.getId();
            // Before attachPresenter has run, every click is dropped, including the row click.
            if (presenter2 == null)
                return;
            if (id == R.id.click_area)
                TagListWrapperDelegate.this.onItemClick(getLayoutPosition(), (ResumeTag) v.getTag());
            else if (id == R.id.resume_option1) {
                presenter2.onDelete((ResumeTag) v.getTag());
            } else if (id == R.id.resume_option2) {
                presenter2.onRename((ResumeTag) v.getTag());
            }
        }
    }

    public interface TagActionListener extends AbsCommonListWrapperDelegate.ListEventListener<ResumeTag> {
        void onRename(ResumeTag tag);

        void onDelete(ResumeTag tag);
    }
}
