/*
 * Defines a fixed set of story reactions. Each pairs the integer value used as its JSON name, "0"
 * to "10", with a drawable name suffix. getResourceId turns that suffix into a drawable id at
 * runtime. Parceling writes the reaction as a JSON string with a new Gson instance, and reading
 * parses that string and copies the parsed fields into a new instance.
 */
package com.drarotor.pasaj.model.content.story;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.Clone;

@JsonAdapter(StoryReaction.class)
public class StoryReaction extends com.drarotor.pasaj.component.gson.Enum<StoryReaction> implements Parcelable {
    @SerializedName("0") public final static StoryReaction NONE = new StoryReaction(0, "heart"); //equals to heart outline
    @SerializedName("1") public final static StoryReaction HAPPY = new StoryReaction(1, "happy");
    @SerializedName("2") public final static StoryReaction LAUGH = new StoryReaction(2, "laugh");
    @SerializedName("3") public final static StoryReaction SAD = new StoryReaction(3, "sad");
    @SerializedName("4") public final static StoryReaction AMAZED = new StoryReaction(4, "amazed");
    @SerializedName("5") public final static StoryReaction MEH = new StoryReaction(5, "meh");
    @SerializedName("6") public final static StoryReaction LIKE = new StoryReaction(6, "like");
    @SerializedName("7") public final static StoryReaction DISLIKE = new StoryReaction(7, "dislike");
    @SerializedName("8") public final static StoryReaction HEART = new StoryReaction(8, "heart");
    @SerializedName("9") public final static StoryReaction YES = new StoryReaction(9, "yes");
    @SerializedName("10") public final static StoryReaction NO = new StoryReaction(10, "no");

    private String mResourceName;

    /**
     * Copies the fields of the given reaction into this one through Clone.copyFields, after
     * passing it to the base constructor.
     */
    private StoryReaction(StoryReaction reaction) {
        super(reaction);
        Clone.copyFields(reaction, this);
    }

    private StoryReaction(int value, String resourceName) {
        super(value);
        mResourceName = resourceName;
    }

    /**
     * Looks up "reaction_" plus the name, adding "_outline" for NONE or when the reaction is not
     * the user's own. HAPPY gives reaction_happy when own and reaction_happy_outline otherwise;
     * NONE always gives reaction_heart_outline. A null context falls back to the application
     * context, and getIdentifier returns 0 when no such drawable exists.
     */
    @DrawableRes public int getResourceId(Context context, boolean isOwn) {
        if (context == null)
            context = MainApplication.getAppContext();

        return context.getResources().getIdentifier("reaction_" + mResourceName + ((this.equals(NONE) || !isOwn) ? "_outline" : ""),  "drawable", context.getPackageName());
    }

    private StoryReaction(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), StoryReaction.class));
    }

    public static final Creator<StoryReaction> CREATOR = new Creator<StoryReaction>() {
        @Override
        public StoryReaction createFromParcel(Parcel in) {
            return new StoryReaction(in);
        }

        @Override
        public StoryReaction[] newArray(int size) {
            return new StoryReaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, StoryReaction.class));
    }
}
