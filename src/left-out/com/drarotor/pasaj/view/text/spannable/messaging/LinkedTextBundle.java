package com.drarotor.pasaj.view.text.spannable.messaging;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.ModelCopier;

import java.util.ArrayList;

public class LinkedTextBundle implements Parcelable {
    public static final Creator<LinkedTextBundle> CREATOR = new Creator<LinkedTextBundle>() {
        @Override
        public LinkedTextBundle createFromParcel(Parcel in) {
            return new LinkedTextBundle(in);
        }

        @Override
        public LinkedTextBundle[] newArray(int size) {
            return new LinkedTextBundle[size];
        }
    };

    @SerializedName("_listOfLinks") private ArrayList<ClickingLinkedTextView.Link> links;
    @SerializedName("_listOfNormatTexts") private ArrayList<ClickingLinkedTextView.NormalText> texts;
    @SerializedName("_linkableText") private SpannableString linkableText;

    /**
     * The lists and text are stored as given, with no copy, so later changes to them by the caller
     * show through the getters.
     */
    public LinkedTextBundle(ArrayList<ClickingLinkedTextView.Link> links, ArrayList<ClickingLinkedTextView.NormalText> texts, SpannableString linkableText) {
        this.links = links;
        this.texts = texts;
        this.linkableText = linkableText;
    }

    /**
     * Fills this instance from an already built bundle through ModelCopier, so the parcel
     * constructor can reuse a Gson result.
     */
    protected LinkedTextBundle(LinkedTextBundle bundle) {
        ModelCopier.copy(bundle, this);
    }

    public ArrayList<ClickingLinkedTextView.Link> getLinks() {
        return links;
    }

    public ArrayList<ClickingLinkedTextView.NormalText> getTexts() {
        return texts;
    }

    public SpannableString getLinkableText() {
        return linkableText;
    }

    // The parcel carries the links and texts as a JSON string, followed by the linkable text
    public LinkedTextBundle(Parcel in) {
        // Reads one JSON string, decodes it into a temporary bundle through Gson, then copies that
        // bundle's fields into this instance with the copy constructor. The linkable text follows
        // as a parcelled CharSequence. It must mirror writeToParcel exactly.
        this(new GsonBuilder().create().fromJson(in.readString(), LinkedTextBundle.class));
        CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.linkableText = text != null ? new SpannableString(text) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The links and texts are written as a single JSON string under the serialized names,
        // then linkableText is written with TextUtils. Renaming those names breaks reading of
        // parcels written before the change.
        dest.writeString(new GsonBuilder().create().toJson(new LinkedTextBundle(links, texts, null), LinkedTextBundle.class));
        TextUtils.writeToParcel(linkableText, dest, flags);
    }
}
