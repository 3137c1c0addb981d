/*
 * Supplies user and hashtag search suggestions to an Android list or autocomplete widget from a
 * list of SearchResult entries. getView inflates one of two layouts by the entry's type and wraps
 * it in a ViewHolder. The ViewHolder binds a name, a verified badge, a post count or an avatar
 * loaded through the listener's Glide request manager. The filter does no matching: it hands back
 * the list set by the constructor or by updateData. It only turns a picked entry into the text to
 * insert. The list reference is shared by getCount, getView and the filter, so replacing it must
 * be followed by a change notification.
 */
package com.drarotor.pasaj.user.suggestion;

import android.view.LayoutInflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;

public class SuggestionsAdapter extends BaseAdapter implements Filterable
{
    private Context mContext;
    private Listener mListener;
    /**
     * Replaced as a whole by updateData and publishResults; the list is not copied, so the adapter
     * reads the caller's own list.
     */
    private ArrayList<SearchResult> mDataProvider;

    public interface Listener extends BaseRecyclerAdapterListener
    {}

    public SuggestionsAdapter(Context context, Listener listener, ArrayList<SearchResult> dataProvider)
    {
        mContext = context;
        mListener = listener;
        mDataProvider = dataProvider;
    }

    /**
     * Avatar loading depends on the listener passed to the constructor; a null listener fails when
     * the first user row is bound.
     */
    private RequestManager getImageRequestManager()
    {
        return mListener.getImageRequestManager();
    }

    @Override
    public int getCount()
    {
        return mDataProvider.size();
    }

    @Override
    public Object getItem(int position)
    {
        return mDataProvider.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids do not stay attached to an entry across
        // updateData calls.
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // ListView recycles views per type and requires getItemViewType to return a value from 0
        // to 5, so the value() of any type placed in the list has to fall in that range.
        return 6;
    }

    @Override
    public int getItemViewType(int position)
    {
        SearchResult data = mDataProvider.get(position);
        return data.getType().value();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        SearchResult data = mDataProvider.get(position);
        UsernameTypes type = data.getType();

        // ListView passes back a recycled view only from a row of the same view type, so its
        // holder already matches this entry's layout and fields.
        if (convertView == null)
        {
            // Only TAG rows get the tag layout; users and every other type share the user layout.
            if(UsernameTypes.TAG.is(type))
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestions_tag_item, parent, false);
            else convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestions_user_item, parent, false);
            holder = new ViewHolder(convertView, type);
            convertView.setTag(holder);
        }
        else holder = (SuggestionsAdapter.ViewHolder) convertView.getTag();

        holder.bindView(data);
        return convertView;
    }

    /**
     * Looks up child views once per inflated row. For types other than USER and TAG all fields
     * stay null, and bindView leaves such rows untouched.
     */
    public class ViewHolder
    {
        private View itemView;

        private CircleImageView mAvatarImage;

        private TextView mTitleText;
        private TextView mUsernameText;
        private TextView mLogoPlaceholderText;

        public ViewHolder(View view, UsernameTypes type)
        {
            itemView = view;
            if(UsernameTypes.USER.is(type))
            {
                mAvatarImage = (CircleImageView) itemView.findViewById(R.id.avatar_image);
                mTitleText = (TextView) itemView.findViewById(R.id.title_text);
                mUsernameText = (TextView) itemView.findViewById(R.id.username_text);
            }
            else if(UsernameTypes.TAG.is(type))
            {
                mTitleText = (TextView) itemView.findViewById(R.id.title_text);
                mUsernameText = (TextView) itemView.findViewById(R.id.username_text);
            }
        }

        public void bindView(SearchResult data)
        {
            if(UsernameTypes.USER.is(data.getType()))
            {
                // Shows the placeholder avatar until the full image loads, and Glide replaces any
                // earlier load when a recycled row is rebound.
                getImageRequestManager()
                    .load(data.getImageFull())
                    .placeholder(DrawableBuilder.ofResource(mAvatarImage.getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatarImage);
            }
            if(UsernameTypes.USER.is(data.getType()))
            {
                mTitleText.setText(data.getName());
                // A resource id of 0 means no drawable, so an unverified user's row clears a badge
                // left over from a recycled verified row.
                mTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(data.getUserFlags().has(UserFlags.VERIFIED) ? R.drawable.verified_badge : 0, 0, 0, 0);
                mUsernameText.setText(data.getUsername());
            }
            else if(UsernameTypes.TAG.is(data.getType()))
            {
                mTitleText.setText(data.getTag());
                int postCount = data.getTagCount();
                // The count both picks the plural form and fills the format argument; in English,
                // 1 selects the singular entry and 12 the plural one with 12 filled in.
                mUsernameText.setText(mContext.getResources().getQuantityString(R.plurals.posts_count, postCount, postCount));
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new ArrayFilter();
    }
    /**
     * The completion list is whatever the constructor or updateData last supplied; this filter
     * only converts a chosen entry to text.
     */
    private class ArrayFilter extends Filter
    {
        @Override
        public CharSequence convertResultToString( Object resultValue){
            SearchResult data = (SearchResult) resultValue;
            // Text placed into the input when a suggestion is picked: the tag text from
            // getTagWithoutHashTag for tags, otherwise the username.
            return UsernameTypes.TAG.is(data.getType()) ? data.getTagWithoutHashTag() : data.getUsername();
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix)
        {
            // Runs on the filter's worker thread and returns the current list as is, so the result
            // count equals the list size.
            FilterResults results = new FilterResults();
            results.values = mDataProvider;
            results.count = mDataProvider.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults)
        {
            mDataProvider = (ArrayList<SearchResult>) filterResults.values;
            // An empty result marks the data as invalid rather than merely changed; otherwise the
            // rows are redrawn.
            if (filterResults.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }

    /**
     * Swaps in the new list reference and redraws the rows.
     */
    public void updateData(ArrayList<SearchResult> data)
    {
        mDataProvider = data;
        notifyDataSetChanged();
    }
}
