/*
 * Holds one chat group's summary (id, name, picture, member and online counts, member list,
 * permission bits and an extra JSON payload) and moves it between server JSON, a Conversation and
 * Android Parcels. As a Gson JsonDeserializer it builds a fresh instance from the short-keyed
 * server object. Where the payload leaves out a count or the permissions, it stores -1, so merge
 * can tell an absent field from a real value. merge then copies only the present fields onto an
 * existing instance. The Parcel constructor and writeToParcel must read and write fields in the
 * same order.
 */
package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.config.ApiEndpoints;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupInfo implements Parcelable, JsonDeserializer<GroupInfo> {
    @SerializedName("c")
    private long groupId;
    @SerializedName("n")
    private String groupName;
    @SerializedName("p")
    private String picture;
    @SerializedName("mc")
    private int memberCount;

    @SerializedName("oc")
    private int onlineCount;

    @SerializedName("m")
    private List<GroupMember> members;

    @SerializedName("pe")
    private int permissions;

    /**
     * Raw text taken from the "nmo" key. Being transient keeps Gson's field mapping away from it,
     * but it is still written to and read from the Parcel.
     */
    private transient String jsonData;

    /**
     * Set to true only by the Conversation constructor, and not written to the Parcel.
     */
    private transient boolean local = false;

    public GroupInfo() {
    }

    protected GroupInfo(Parcel in) {
        groupId = in.readLong();
        groupName = in.readString();
        picture = in.readString();
        memberCount = in.readInt();
        onlineCount = in.readInt();


        // readTypedList fills a list that already exists rather than creating one, so a list must
        // be in place before the call.
        if (members == null) {
            members = new ArrayList<>();

        }
        in.readTypedList(members, GroupMember.CREATOR);
        permissions=in.readInt();
        jsonData=in.readString();
    }

    public GroupInfo(Conversation conversation) {
        groupId=conversation.getId();
        groupName=conversation.getName();
        picture=conversation.getPicture();
        memberCount=(int)conversation.getMemberCount();
        try{
            // The conversation supplies the online count as text. Anything Integer.parseInt
            // rejects, including null or "", falls back to 0.
            onlineCount=Integer.parseInt(conversation.getOnlineCount());
        }catch(NumberFormatException e){
            e.printStackTrace();
            onlineCount=0;
        }
        permissions=conversation.getPermissions();
        // Marks the instance as built from local data, so isRemote() returns false for it.
        local=true;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPictureUrl() {
        // A path beginning with "/" is relative to the API host and gets the base URL prepended,
        // e.g. "/g/1.jpg" becomes base URL + "/g/1.jpg". Full URLs and null pass through
        // unchanged.
        if (picture != null && picture.startsWith("/"))
            return ApiEndpoints.getInstance().BASE_API_URL + picture;

        return picture;
    }

    public String getPicture() {
        return picture;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getPermissions() {
        return permissions;
    }

    public List<GroupMember> getMembers() {
        return members;
    }

    public GroupMember getMember(int i) {
        return members.get(i);
    }

    public boolean hasMembers() {
        return members != null && !members.isEmpty();
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean hasPermission(int f) {
        // Tests whether any bit of f is set in the mask, e.g. permissions 6 (binary 110) gives
        // true for f = 2 and false for f = 1. A value of -1, which parseGroupInfo stores when "pe"
        // is missing, has every bit set, so any nonzero f tests true.
        return (f & permissions) != 0;
    }

    public JSONObject getJson() {
        try {

            // If jsonData can't be parsed, the exception is logged and an empty object is returned
            // instead of null. Use hasJson() first to tell "no payload" from "empty payload".
            return new JSONObject(jsonData);
        } catch (Exception e) {
            e.printStackTrace();

            return new JSONObject();
        }
    }


    public boolean hasJson() {

        // Besides null and empty, the literal text "null" also counts as having no payload.
        return (jsonData != null && !jsonData.isEmpty() && !jsonData.equals("null"));
    }

    public boolean isRemote() {
        return !local;
    }


    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setMembers(List<GroupMember> members) {
        this.members = members;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }

    public void setJson(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Only fields present in info overwrite this one: a null string or list and a -1 number mean
     * absent, which is how parseGroupInfo marks missing keys. An empty picture, which
     * parseGroupInfo stores for an explicit JSON null, clears the picture to null. groupId is
     * never changed here.
     */
    public void merge(GroupInfo info) {
        if (info.groupName != null) {
            this.groupName = info.groupName;
        }
        if (info.picture != null) {
            this.picture = (info.picture.isEmpty()) ? null : info.picture;
        }
        if (info.memberCount != -1) {
            this.memberCount = info.memberCount;
        }
        if (info.onlineCount != -1) {
            this.onlineCount = info.onlineCount;
        }
        if (info.members != null) {
            this.members = info.members;
        }
        if (info.permissions != -1) {
            this.permissions = info.permissions;
        }
        if (info.jsonData != null) {
            this.jsonData = info.jsonData;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(picture);
        dest.writeInt(memberCount);
        dest.writeInt(onlineCount);
        dest.writeTypedList(members);
        dest.writeInt(permissions);
        dest.writeString(jsonData);

    }

    @Override
    public GroupInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
       // Delegates to parseGroupInfo, which returns a new object and leaves this deserializer
       // instance untouched.
       return parseGroupInfo(element,type,context);
    }


    public GroupInfo parseGroupInfo(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject object=element.getAsJsonObject();
        GroupInfo info = new GroupInfo();

        // "c" is the one required key: when it is missing, get returns null and getAsLong throws.
        info.setGroupId(object.get("c").getAsLong());
        info.setGroupName(object.has("n") ? object.get("n").getAsString() : null);
        // The picture has three states: a missing key gives null (merge keeps the old picture),
        // JSON null gives "" (merge clears it), and any other value is its string.
        info.setPicture(object.has("p") ? (!object.get("p").isJsonNull() ? object.get("p").getAsString() : "") : null);
        info.setMemberCount(object.has("mc") ? object.get("mc").getAsInt() : -1);
        info.setOnlineCount(object.has("oc") ? object.get("oc").getAsInt() : -1);
        if (object.has("m")) {
            Gson g = new GsonBuilder().create();
            // The members are parsed with a separate plain Gson instance and a TypeToken, so the
            // generic ArrayList<GroupMember> type is kept despite erasure.
            info.setMembers(g.fromJson(object.get("m"), new TypeToken<ArrayList<GroupMember>>() {
            }.getType()));
        } else {
            info.setMembers(null);
        }
        info.setPermissions(object.has("pe") ? object.get("pe").getAsInt() : -1);
        // The payload is read by hand from "nmo" because jsonData is transient and has no key
        // annotation.
        info.setJson(object.has("nmo") ? object.get("nmo").getAsString() : null);

        return info;
    }

}
